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
import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.data.api.MemesApi
import app.data.source.MemesRepository
import app.gateway.AccountGateway
import app.gateway.FeedGateway
import app.gateway.MemeGateway
import app.gateway.ProfileGateway
import app.gateway.ReportGateway
import app.gateway.UserSettingsGateway
import app.meme.MemeUploaderImpl
import backend.MemesRoutes
import com.talvelor.app.data.db.TalveLorDb
import com.talvelor.app.domain.entity.Language
import com.talvelor.app.ui.view.MemeStatus
import kotlinx.coroutines.runBlocking
import backend.BackendServer
import `fun`.tickle.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.util.Random

/** The device's pictures as MediaStore serves them: one row and one file per picture. */
class DevicePictures : ContentProvider() {
    val files = mutableListOf<File>()
    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(arrayOf(MediaStore.Images.Media._ID)).apply { files.indices.forEach { addRow(arrayOf(it + 1L)) } }
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(files[uri.lastPathSegment!!.toInt() - 1], ParcelFileDescriptor.MODE_READ_ONLY)
    override fun getType(uri: Uri) = "image/*"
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
        Providers.instance.baseUrl = server.baseUrl()
    }

    @After
    fun stopBackend() = server.stop()

    private fun picture(width: Int, height: Int, format: Bitmap.CompressFormat, noise: Boolean = false): File {
        val random = Random(1)
        val pixels = IntArray(width * height) { if (noise) random.nextInt() or (0xFF shl 24) else 0xFF336699.toInt() }
        val file = File.createTempFile("picture", ".${format.name.lowercase()}", context.cacheDir)
        file.outputStream().use { Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888).compress(format, 100, it) }
        pictures.files.add(file)
        return file
    }

    private lateinit var uploader: MemeUploaderImpl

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
        uploader = MemeUploaderImpl(AccountGateway(repo), FeedGateway(repo), UserSettingsGateway(repo), ReportGateway(repo), MemeGateway(repo), ProfileGateway(repo))
        SendMemeViewModel(context, SavedStateHandle(), tracker, auth, prefs, uploader)
    }

    private fun SendMemeViewModel.pick(index: Int): MemeUploadState {
        requestDevicePictures()
        val items = awaitValue(picturesData) { it.size == pictures.files.size }
        setImageUri(context, items[index].uri)
        return awaitValue(stateData) { it != MemeUploadState.Idle }
    }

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
    fun pickedPicturesAreScaledRotatedAndReencodedAndTooLargeOrUnreadableOnesRefused() {
        val photo = picture(3000, 1000, Bitmap.CompressFormat.JPEG)
        ExifInterface(photo.absolutePath).apply { setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString()); saveAttributes() }
        picture(1920, 1920, Bitmap.CompressFormat.PNG, noise = true)
        pictures.files.add(File(context.cacheDir, "not-a-picture").apply { writeText("text") })
        val viewModel = viewModel()

        val ready = (viewModel.pick(0) as MemeUploadState.Success.Pending).pendingUploadData
        assertEquals(listOf(500, 1500, "jpeg"), listOf(ready.width, ready.height, ready.format))
        val prepared = File(ready.path).inputStream().use { BitmapFactory.decodeStream(it) }
        assertEquals(500 to 1500, prepared.width to prepared.height)
        assertTrue(ready.id.startsWith("local_"))

        assertEquals(MemeUploadState.FileTooLarge, viewModel.pick(1))
        assertFalse(File(context.cacheDir, "sendMeme").listFiles()!!.any { it.name.endsWith(".png") })

        assertEquals(R.string.send_meme_select_failure, (viewModel.pick(2) as MemeUploadState.Failure).message)
    }

    @Test
    fun sendingStoresTheMemeAndTheWorkerUploadsItUntilItIsInReview() {
        picture(640, 480, Bitmap.CompressFormat.PNG)
        val viewModel = viewModel()
        WorkManager.initialize(context, Configuration.Builder().setWorkerFactory(object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
                SendMemeWorker(appContext, workerParameters, uploader)
        }).build())
        viewModel.setLanguage(Language("English", "en"))
        val ready = (viewModel.pick(0) as MemeUploadState.Success).pendingUploadData
        val bytes = File(ready.path).readBytes().also { File(ready.path).delete() }
        viewModel.uploadMeme()
        awaitValue(viewModel.stateData) { it is MemeUploadState.Success.Processing }
        val retry = WorkManager.getInstance(context).getWorkInfosByTag(ready.id).get().single()
        assertEquals(WorkInfo.State.ENQUEUED to 1, retry.state to retry.runAttemptCount)

        File(ready.path).writeBytes(bytes)
        viewModel.uploadMeme()
        awaitValue(viewModel.stateData) { it is MemeUploadState.Success.UploadCompletedState }
        val foreground = generateSequence { shadowOf(context).nextStartedService }.last { it.action == "ACTION_START_FOREGROUND" }
        assertEquals(12400, foreground.getIntExtra("KEY_NOTIFICATION_ID", 0))

        val sent = MemesRoutes.of(server).memes.values.last()
        assertEquals(listOf(640, 480, "en", "IN_REVIEW"), listOf(sent.width, sent.height, sent.language, sent.state))
        val image = MemesRoutes.of(server).images[sent.image]!!
        assertEquals(640, BitmapFactory.decodeByteArray(image, 0, image.size).width)
        val stored = runBlocking { uploader.getLocalMeme(sent.id) }!!
        assertEquals(listOf(ready.id, ready.id, MemeStatus.IN_REVIEW), listOf(stored.internalId, stored.localTag, stored.state!!.state))
        assertFalse(File(ready.path).exists())
    }
}
