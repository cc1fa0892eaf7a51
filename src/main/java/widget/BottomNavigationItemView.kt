package widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.talvelor.app.ui.view.bottom_navigation.BottomNavigationBar
import `fun`.tickle.app.R

/**
 * One item of a BottomNavigationBar: inflates the given layout (an icon with id icon and, for plain
 * items, a title with id title) and hands its clicks to the bar. Selection shows as the selected
 * state, the highlight of the special item as the activated state.
 */
class BottomNavigationItemView(
    context: Context,
    attrs: AttributeSet?,
    @LayoutRes layout: Int
) : FrameLayout(context) {
    private val icon: ImageView
    private val title: TextView?
    private var menuItem: MenuItem? = null

    init {
        LayoutInflater.from(context).inflate(layout, this, true)
        icon = findViewById<ImageView>(R.id.icon)!!
        title = findViewById(R.id.title)
        isClickable = true
        setOnClickListener {
            val item = menuItem ?: return@setOnClickListener
            (parent as? BottomNavigationBar)?.selectItem(item)
            // Special items never become the selected one.
            if (item.order !in 196608..262144) select(true)
        }
    }

    fun bind(item: MenuItem) {
        menuItem = item
        icon.setImageDrawable(item.icon)
        title?.text = item.title
        contentDescription = item.title
    }

    /**
     * Marks this item as the selected one; animate is false when the selection is restored.
     */
    fun select(animate: Boolean) {
        isSelected = true
        if (animate) {
            icon.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150L).start()
        } else {
            icon.scaleX = 1.1f
            icon.scaleY = 1.1f
        }
    }

    fun deselect() {
        isSelected = false
        icon.animate().cancel()
        icon.scaleX = 1f
        icon.scaleY = 1f
    }

    fun setHighlighted(highlighted: Boolean) {
        isActivated = highlighted
    }
}
