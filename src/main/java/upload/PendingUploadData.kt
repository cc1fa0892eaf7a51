package upload

import java.io.Serializable

/**
 * The prepared picture: its size after scaling and rotation, file format ("png" or "jpeg"), path of
 * the re-encoded file, when it was made, and the local meme id it will be stored under.
 */
data class PendingUploadData(
    val width: Int,
    val height: Int,
    val format: String,
    val path: String,
    val timeMs: Long,
    val id: String
) : Serializable
