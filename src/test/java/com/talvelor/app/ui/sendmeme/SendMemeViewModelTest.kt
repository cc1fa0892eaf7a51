/*
 * Tests SendMemeViewModel without any screen. It is built on the app's own providers, repository
 * and uploader, and talks to a BackendServer started for each test. Device pictures come from
 * DevicePictures, registered under the media store's authority, and LiveData results are awaited
 * by pumping the main looper. A file's position in DevicePictures.files is its identity: query
 * hands out ids of position plus one, and openFile maps an id back to that position. The single
 * test checks that a rotated JPEG comes back rotated, scaled and re-encoded as a local pending
 * upload.
 */
package com.talvelor.app.ui.sendmeme

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import app.di2.Providers
import app.data.api.MemesApi
import app.data.source.MemesRepository
import app.gateway.AccountGateway
import app.gateway.FeedGateway
import app.gateway.MemeGateway
import app.gateway.ProfileGateway
import app.gateway.ReportGateway
import app.gateway.UserSettingsGateway
import app.meme.MemeUploaderImpl
import com.talvelor.app.data.db.TalveLorDb
import backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import upload.MemeUploadState
import java.io.File

/** The device's pictures as MediaStore serves them: one row and one file per picture. */
class DevicePictures : ContentProvider() {
    /**
     * Order matters: a file's index plus one is the id that query gives it.
     */
    val files = mutableListOf<File>()
    override fun onCreate() = true
    /**
     * Ignores the projection, selection and sort, and returns one _ID row per file; the first file
     * gets id 1.
     */
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(arrayOf(MediaStore.Images.Media._ID)).apply { files.indices.forEach { addRow(arrayOf(it + 1L)) } }
    /**
     * Reads the id from the URI's last segment and opens files[id − 1] read-only. An id of 0, or
     * one beyond the list, throws IndexOutOfBoundsException.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(files[uri.lastPathSegment!!.toInt() - 1], ParcelFileDescriptor.MODE_READ_ONLY)
    override fun getType(uri: Uri) = "image/*"
    /**
     * Writes change nothing: insert returns no URI, and delete and update report zero rows.
     */
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SendMemeViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: BackendServer
    private val pictures = Robolectric.setupContentProvider(DevicePictures::class.java, MediaStore.AUTHORITY)

    @Before
    fun startBackend() {
        server = BackendServer.start()
        // Must run before viewModel() builds Retrofit, so that every API call goes to this test's
        // server.
        Providers.instance.baseUrl = server.baseUrl()
    }

    @After
    fun stopBackend() = server.stop()

    private fun picture(width: Int, height: Int, format: Bitmap.CompressFormat): File {
        val pixels = IntArray(width * height) { 0xFF336699.toInt() }
        val file = File.createTempFile("picture", ".${format.name.lowercase()}", context.cacheDir)
        file.outputStream().use { Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888).compress(format, 100, it) }
        pictures.files.add(file)
        return file
    }

    /** The app's own graph for sending: session, MemesRepository on the backend and Room, its gateways, the view model on them. */
    private fun viewModel(): SendMemeViewModel = with(Providers.instance) {
        val abTest = createAbTestManager(context)
        val prefs = createPreferences(context, abTest)
        val tracker = createAnalyticsRepository(prefs, abTest, createAnalytics(context))
        val auth = createLocalSource(context, prefs, createApiService(createRetrofitBuilder(), createOkHttpBuilder(), createSync(abTest, tracker)), tracker)
        val token = createRemoteSource(createRetrofitBuilder(), createOkHttpBuilder(), prefs, auth, context)
        val api = createRetrofitBuilder().client(createOkHttpBuilder().addInterceptor(token).build()).build().create(MemesApi::class.java)
        val db = TalveLorDb.getDatabase(context)
        val repo = MemesRepository(context, api, auth, prefs, tracker, db.getMemeDao(), db.getLanguageDao())
        val uploader = MemeUploaderImpl(AccountGateway(repo), FeedGateway(repo), UserSettingsGateway(repo), ReportGateway(repo), MemeGateway(repo), ProfileGateway(repo))
        SendMemeViewModel(context, SavedStateHandle(), tracker, auth, prefs, uploader)
    }

    private fun SendMemeViewModel.pick(index: Int): MemeUploadState {
        requestDevicePictures()
        // Waits until the view model lists every file, so the index matches the position in
        // DevicePictures.files.
        val items = awaitValue(picturesData) { it.size == pictures.files.size }
        setImageUri(context, items[index].uri)
        // Returns the first state after Idle, which is the result of preparing the picked picture.
        return awaitValue(stateData) { it != MemeUploadState.Idle }
    }

    /**
     * Polls for up to 20 seconds of wall time. It idles the main looper so posted LiveData values
     * are delivered, then sleeps 10 ms so background work can go on. When time runs out, check
     * fails with the last value seen. The value is non-null on return, since done only passed on a
     * non-null value.
     */
    private fun <T> awaitValue(data: LiveData<T>, done: (T) -> Boolean): T {
        val until = System.currentTimeMillis() + 20_000
        while (data.value?.let(done) != true) {
            check(System.currentTimeMillis() < until) { "still ${data.value}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return data.value!!
    }

    @Test
    fun pickedPicturesAreScaledRotatedAndReencoded() {
        val photo = picture(3000, 1000, Bitmap.CompressFormat.JPEG)
        // Writes an EXIF orientation of 90° into the JPEG, without touching its pixels.
        ExifInterface(photo.absolutePath).apply { setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString()); saveAttributes() }
        val viewModel = viewModel()

        // The cast fails the test if preparation ended in any state other than a pending success.
        val ready = (viewModel.pick(0) as MemeUploadState.Success.Pending).pendingUploadData
        // The 3000×1000 photo turned 90° is 1000×3000. The expected 500×1500 is that size halved,
        // and the output is re-encoded as jpeg.
        assertEquals(listOf(500, 1500, "jpeg"), listOf(ready.width, ready.height, ready.format))
        val prepared = File(ready.path).inputStream().use { BitmapFactory.decodeStream(it) }
        assertEquals(500 to 1500, prepared.width to prepared.height)
        // The pending meme gets a local id, since the server has not assigned one yet.
        assertTrue(ready.id.startsWith("local_"))
    }
}
