package upload

import androidx.annotation.StringRes
import java.io.Serializable
import java.util.UUID

/**
 * State of the send-meme flow, kept in the view model's SavedStateHandle (hence Serializable).
 */
sealed class MemeUploadState : Serializable {
    object Idle : MemeUploadState()

    object FileTooLarge : MemeUploadState()

    class Failure(@StringRes val message: Int) : MemeUploadState()

    /** A picture is prepared; the subclasses tell how far its upload went. */
    sealed class Success(val pendingUploadData: PendingUploadData) : MemeUploadState() {
        class Pending(pendingUploadData: PendingUploadData) : Success(pendingUploadData)

        class Queued(val workId: UUID, pendingUploadData: PendingUploadData) : Success(pendingUploadData)

        class Processing(pendingUploadData: PendingUploadData) : Success(pendingUploadData)

        class UploadCompletedState(pendingUploadData: PendingUploadData) : Success(pendingUploadData)
    }
}
