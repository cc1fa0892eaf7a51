package menu

/**
 * Told the height a MemeImageView measured itself to.
 */
fun interface MemeImageViewCallback {
    fun onMeasured(height: Int)
}
