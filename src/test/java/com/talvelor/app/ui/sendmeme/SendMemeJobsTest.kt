/*
 * Runs the send-meme jobs from the app's start: the storage permission request and its denial
 * dialog, picking a device picture, and the upload by SendMemeWorker through WorkManager to the
 * backend. Pictures are written as real image files into the cache and added to DevicePictures,
 * which serves the media store's authority. The app's grid therefore lists them in the order they
 * were added, and pick(index) taps that position. WorkManagerImpl's static instances are cleared
 * before each test. Failures are forced by routing POST /memes to a 500 reply, which can be held
 * on a latch so a cancel lands while an upload is in flight.
 */
package com.talvelor.app.ui.sendmeme

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import backend.BackendServer
import `fun`.tickle.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import start.AppRun
import java.io.File
import java.util.Random
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The send-meme jobs from the program's start: the bottom bar's button, the storage permission, the sheet. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SendMemeJobsTest : AppRun() {
    /**
     * Registered under MediaStore.AUTHORITY, so the app's media queries and file opens reach this
     * provider.
     */
    private val pictures = Robolectric.setupContentProvider(DevicePictures::class.java, MediaStore.AUTHORITY)

    /** WorkManager is a static of the sandbox: the one of the test before would run the workers of that test's App. */
    @Before
    fun forgetTheLastRunsWorkManager() {
        // Sets each named static of WorkManagerImpl to null by reflection, so the next getInstance
        // builds a fresh instance for this test's application. If either field name is absent,
        // getDeclaredField throws and the test fails in setup.
        for (name in listOf("sDefaultInstance", "sDelegatedInstance"))
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun theSendMemeButtonAsksForStorageAndOnDenialTheDialogAsksAgain() {
        start()
        tap(R.id.sendMeme)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toList())
        // The permission answer is delivered by hand, as denied, straight to the activity's
        // callback.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        settle()
        text("To send a meme, allow access to your pictures")

        // Granting at the application level before tapping Allow makes the second request succeed,
        // so the sheet opens.
        shadowOf(activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        tap(R.id.allow)
        waitFor("the send-meme sheet") { destination() == R.id.sendMeme }
        text("Send a meme")
    }

    @Test
    fun aPickedPictureIsSentAndTheWorkerUploadsItUntilItIsInReview() {
        picture(640, 480)
        signUpAndPickTheFirstPicture()
        text("Ready to send")
        tap(R.id.languageBlock)
        tapText("Deutsch")
        tap(R.id.sendButton)

        waitFor("the meme in review", 20) { sentMemes().isNotEmpty() }
        // The message's TextView must be at least as wide as its text measured with its own paint,
        // which rules out a cut-off line.
        text("Your meme has been sent for review").run { assertTrue("the message is cut", width >= paint.measureText(text.toString())) }
        val sent = sentMemes().single()
        // The language is "de" because Deutsch was chosen. The 640×480 picture keeps its size, and
        // the server's state is IN_REVIEW.
        assertEquals(listOf(640, 480, "de", "IN_REVIEW"), listOf(sent.width, sent.height, sent.language, sent.state))
        val image = memes.images[sent.image]!!.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertEquals(640 to 480, image.width to image.height)
        // Drains every service start the shadow application recorded until null, and keeps the
        // last one with the foreground action. last throws if the worker never started one.
        val foreground = generateSequence { shadowOf(activity.application).nextStartedService }.last { it.action == "ACTION_START_FOREGROUND" }
        assertEquals(12400, foreground.getIntExtra("KEY_NOTIFICATION_ID", 0))
    }

    @Test
    fun aFailedUploadShowsTheErrorAndTheWorkWaitsToRetry() {
        picture(640, 480)
        backend.route("POST", "/memes") { BackendServer.Reply.error(500, 0, "down") }
        signUpAndPickTheFirstPicture()
        tap(R.id.sendButton)

        text("Upload failed. Tap send to try again.")
        val work = WorkManager.getInstance(activity).getWorkInfosByTag(SendMemeWorker::class.java.name).get()
        // One attempt has run and the work is ENQUEUED again, waiting to retry rather than failed
        // for good.
        assertTrue("$work", work.any { it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount == 1 })
        assertTrue(sentMemes().isEmpty())
    }

    @Test
    fun aFailedUploadIsRetriedFromMyMemesAndCancelledWhileItUploads() {
        picture(640, 480)
        val gate = CountDownLatch(1)
        var blocking = false
        // While blocking is false the route fails at once. Once it is set, the retry's request
        // hangs on the latch, so the cancel tap is made during the upload.
        backend.route("POST", "/memes") { if (blocking) gate.await(10, TimeUnit.SECONDS); BackendServer.Reply.error(500, 0, "down") }
        signUpAndPickTheFirstPicture()
        tap(R.id.sendButton)
        text("Upload failed. Tap send to try again.")
        back()

        // The grid's first load from the server keeps the meme that is still only on the device.
        text("Upload failed")
        // The first cell of the grid is the meme whose upload failed, kept on the device.
        tap(view<RecyclerView>(R.id.memesList).getChildAt(0))
        assertEquals(R.id.profilePagedFeed, destination())
        blocking = true
        tapText("Retry")
        tap(R.id.sendProgressCancel)
        text("Retry")
        val work = WorkManager.getInstance(activity).getWorkInfosByTag(SendMemeWorker::class.java.name).get()
        // Every piece of work under the worker's tag must be CANCELLED, not just the visible one.
        assertTrue("$work", work.all { it.state == WorkInfo.State.CANCELLED })
        // Releases the server thread still parked in the route.
        gate.countDown()

        // Removing the route lets POST /memes reach the normal handling, so this retry succeeds.
        backend.unroute("POST", "/memes")
        tapText("Retry")
        waitFor("the meme in review", 20) { sentMemes().isNotEmpty() }
        text("In review")
    }

    @Test
    fun aTooLargePictureShowsTheSizeErrorAndAnUnreadableOneTheFailure() {
        // Random opaque pixels keep the PNG from compressing into a small file, unlike the flat
        // colour used elsewhere, so the 1920×1920 picture exceeds the size limit.
        picture(1920, 1920, noise = true)
        // A text file at index 1 of the grid, which cannot be decoded as a picture.
        pictures.files.add(File(RuntimeEnvironment.getApplication().cacheDir, "not-a-picture").apply { writeText("text") })
        signUpAndPickTheFirstPicture()
        text("This picture is too large to send")

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        pick(1)
        text("Could not open this picture")
        // After the failure the picker is still open.
        assertTrue("still choosing", texts().contains("Choose a picture"))
    }

    private fun picture(width: Int, height: Int, format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG, noise: Boolean = false): File {
        // A fixed seed gives the same pixels, and so the same file size, on every run.
        val random = Random(1)
        // The alpha byte is forced to 0xFF in the noise case, so every pixel is opaque, as the
        // flat colour 0xFF336699 also is.
        val pixels = IntArray(width * height) { if (noise) random.nextInt() or (0xFF shl 24) else 0xFF336699.toInt() }
        val file = File.createTempFile("picture", ".${format.name.lowercase()}", RuntimeEnvironment.getApplication().cacheDir)
        file.outputStream().use { Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888).compress(format, 100, it) }
        pictures.files.add(file)
        return file
    }

    /** From the start: signs up, opens the send sheet with storage allowed and picks the first picture. */
    private fun signUpAndPickTheFirstPicture() {
        start()
        signUpWithKit("sender")
        shadowOf(activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        tap(R.id.sendMeme)
        pick(0)
    }

    /** Picks the device picture at [index] in the sheet's grid and chooses it. */
    private fun pick(index: Int) {
        val grid = view<RecyclerView>(R.id.devicePicturesRV)
        // Waits until the grid has one child per file, so the view at each index is bound before
        // it is tapped.
        waitFor("the device's pictures") { grid.childCount == pictures.files.size }
        tap(grid.getChildAt(index))
        tap(R.id.chooseBtn)
    }
}

