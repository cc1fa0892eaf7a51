/*
 * Produces share intents and saved gallery copies of feed memes, reading images from bundled
 * assets or from Glide's disk cache only, never from the network. Sharing builds a chooser around
 * an ACTION_SEND intent whose content URI is granted to every matching app, while saving asks for
 * storage permission and then copies the image into DCIM/Tickle. Both paths bump a counter in
 * AppPreferences and report to AnalyticsTracker. Callbacks are always delivered on the main
 * thread, while the file work runs on Dispatchers.Default.
 */
package app.data.source

import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsTracker
import app.flowbinding.loadMemeFitWidth
import app.flowbinding.loadUrlWithKey
import com.bumptech.glide.Glide
import com.talvelor.app.domain.entity.FeedItem
import com.talvelor.app.ui.feed.ChooseBroadcastReceiver
import com.talvelor.app.util.AssetsProvider
import `fun`.tickle.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.afollestad.assent.Permission
import com.afollestad.assent.askForPermissions
import java.io.File

class MemeFileManager(val analytics: AnalyticsTracker, val prefs: AppPreferences) {

    suspend fun createShareMemeIntent(
        scope: CoroutineScope,
        context: Context,
        meme: FeedItem,
        screenSource: AnalyticsTracker.ScreenSource,
        onSuccess: () -> Unit,
    ): Intent? {
        // The body runs on Dispatchers.Default and the call suspends on await, so the caller
        // resumes with the finished chooser or null.
        return scope.async(Dispatchers.Default) {
            val uri = if (meme.isAssetMeme) {
                AssetsProvider.toContentUri("fun.tickle.app.assets", meme.imageUrl)
            } else {
                try {
                    // onlyRetrieveFromCache means an image not already in Glide's cache throws
                    // here instead of downloading, and that ends the call below.
                    Glide.with(context).asFile().onlyRetrieveFromCache(true).loadMemeFitWidth(meme).loadUrlWithKey(meme.imageUrl, meme.content.imageId).submit()
                        .get().let {
                            FileProvider.getUriForFile(context, "fun.tickle.app.files", it)
                        }
                } catch (e: Throwable) {
                    // On any retrieval error the callback runs on the main thread, and null is
                    // returned without counting a share.
                    withContext(Dispatchers.Main) { onSuccess() }
                    return@async null
                }
            }
            val intentT = Intent(Intent.ACTION_SEND).apply {
                type = "image/*"
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                putExtra(Intent.EXTRA_STREAM, uri)
            }

            val resInfoList = context.packageManager.queryIntentActivities(intentT, PackageManager.MATCH_DEFAULT_ONLY)

            // Each app that can handle the send gets an explicit grant on the URI, so whichever
            // target the user picks can open the stream.
            for (resolveInfo in resInfoList) {
                val packageName: String = resolveInfo.activityInfo.packageName
                context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            // count shares
            prefs.memeSharesCount.set(prefs.memeSharesCount.get() + 1)
            // The share is counted and reported as soon as the chooser is built, before the user
            // picks a target or cancels.
            analytics.onMemeShared(meme.memeId, "default", screenSource)

            val sender = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                // From Android 12 a mutability flag is required, and the mutable form lets the
                // system add the chosen component to the broadcast. Request code 0 with
                // FLAG_UPDATE_CURRENT reuses one PendingIntent, replacing its extras on every
                // share.
                val broadcastFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
                PendingIntent.getBroadcast(
                    context, 0, Intent(context, ChooseBroadcastReceiver::class.java)
                        .putExtra("memeId", meme.memeId)
                        .putExtra("source", screenSource.name),
                    broadcastFlags,
                ).intentSender
            } else null

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                // The three-argument createChooser with an IntentSender exists only from API 22,
                // so older devices get a chooser that reports nothing back.
                Intent.createChooser(intentT, null, sender)
            } else Intent.createChooser(intentT, null)
        }.await()
    }

    fun saveMeme(
        fragment: Fragment,
        meme: FeedItem,
        screenSource: AnalyticsTracker.ScreenSource,
        onSuccess: () -> Unit,
        onFail: (error: Throwable?, message: String) -> Unit,
    ) {
            // If the user denies permission, onFail gets the no-permission message and nothing
            // else runs.
            fragment.askForPermissions(Permission.WRITE_EXTERNAL_STORAGE) { result ->
            if (!result.isAllGranted(Permission.WRITE_EXTERNAL_STORAGE)) return@askForPermissions onFail(null, fragment.getString(R.string.meme_save_fail_no_permissions))

            val context = fragment.requireContext().applicationContext
            // The work runs in GlobalScope, so it is not cancelled when the fragment goes away.
            GlobalScope.launch(Dispatchers.Default) {
                val stream = try {
                    if (meme.isAssetMeme) context.assets.open(meme.imageUrl.replace("file:///android_asset/", ""))
                    else Glide.with(fragment).asFile().onlyRetrieveFromCache(true).loadMemeFitWidth(meme).loadUrlWithKey(meme.imageUrl, meme.content.imageId).submit().get().inputStream()
                } catch (e: Throwable) {
                    withContext(Dispatchers.Main) { onFail(e, fragment.getString(R.string.meme_save_fail_other)) }
                    return@launch
                }

                // For memeId 42 this gives "kek_42.jpeg", so saving the same meme again maps to
                // the same name.
                val fileName = "kek_${meme.memeId}.jpeg"

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    try {
                        val publicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                        val dir = File(publicDir, "Tickle")
                        if (!dir.exists()) dir.mkdirs()
                        val file = File(dir, fileName)
                        // createNewFile returns false when the file already exists; then the
                        // stream is just closed and the flow still goes on to success.
                        if (file.createNewFile()) {
                            stream.use { input ->
                                file.outputStream().use { output ->
                                    input.copyTo(output)
                                }
                            }
                            // Scanning registers the new file with MediaStore so gallery apps list
                            // it.
                            MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), arrayOf("image/jpeg"), null)
                        } else {
                            stream.close()
                        }
                    } catch (e: Exception) {
                        withContext(Dispatchers.Main) { onFail(e, fragment.getString(R.string.meme_save_fail_other)) }
                        return@launch
                    }
                } else {
                    val contentResolver = context.contentResolver

                    val values = ContentValues().apply {
                        put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                        // IS_PENDING set to 1 hides the entry from other apps until the bytes are
                        // fully written.
                        put(MediaStore.Images.Media.IS_PENDING, 1)
                        put(MediaStore.Images.Media.RELATIVE_PATH, "${Environment.DIRECTORY_DCIM}/Tickle")
                    }

                    val collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)

                    // A null row from insert ends the save with the generic failure message.
                    val item = contentResolver.insert(collection, values) ?: run {
                        withContext(Dispatchers.Main) { onFail(null, fragment.getString(R.string.meme_save_fail_other)) }
                        return@launch
                    }

                    try {
                        contentResolver.openOutputStream(item)?.use { output ->
                            stream.use { input ->
                                input.copyTo(output)
                            }
                        }
                    } catch (e: Exception) {
                        withContext(Dispatchers.Main) { onFail(e, fragment.getString(R.string.meme_save_fail_other)) }
                        return@launch
                    }

                    // The values are cleared so the update changes only IS_PENDING, which
                    // publishes the finished image.
                    values.clear()
                    values.put(MediaStore.Images.Media.IS_PENDING, 0)
                    contentResolver.update(item, values, null, null)
                }

                // The steps from here to the end run only after a save completes without error.
                meme.markSeen()

                analytics.onMemeSaved(meme.memeId, screenSource)

                // count saves
                prefs.memeDownloadsCount.set(prefs.memeDownloadsCount.get() + 1)

                withContext(Dispatchers.Main) { onSuccess() }
            }
        }
    }
}
