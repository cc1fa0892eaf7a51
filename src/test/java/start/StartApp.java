/*
 * Starts the in-process HTTP backend once for the class and points the app's base URL at it. It
 * then builds the main activity under Robolectric with native graphics and runs the main looper
 * until the on-screen texts stop changing. It prints those texts, saves a PNG of the window and
 * checks that the backend saw a meme-dose request and an image download. The app's classes are
 * loaded by name, and the test is skipped, not failed, when they cannot be loaded.
 */
package start;

import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.di2.Providers;
import backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start: the backend stand-in on loopback, then App and MainActivity under Robolectric with native
 * graphics pointed at it. Lets the first screen settle, prints the texts it shows and writes target/start.png.
 * Run with: mvn -B -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
  private static BackendServer backend;

  @BeforeClass
  public static void startBackend() throws Exception {
    // start() binds an ephemeral loopback port, so the base URL is only known after it returns.
    backend = BackendServer.start();
    // The app's backend setting (Providers.baseUrl over the backend_base_url resource) points at the stand-in.
    Providers.instance.baseUrl = backend.baseUrl();
  }

  @AfterClass
  public static void stopBackend() {
    // Reset before stopping, so nothing later in the run keeps the address of a stopped server.
    Providers.instance.baseUrl = null;
    backend.stop();
  }

  @Test
  public void showsTheFeedWithMemesFromTheBackend() throws Exception {
    Class<? extends Activity> main = mainActivity();
    // assumeTrue marks the test skipped rather than failed.
    assumeTrue("App and MainActivity are not in the build yet", main != null && inBuild("com.talvelor.app.App"));
    // setup() takes the activity through create, start and resume, so the feed's first requests
    // are under way.
    Activity activity = Robolectric.buildActivity(main).setup().get();
    View root = activity.getWindow().getDecorView().getRootView();
    List<String> texts = settle(root);

    System.out.println("The screen shows:");
    for (String text : texts) System.out.println("  " + text);
    File png = screenshot(root, new File("target/start.png"));
    System.out.println("Screenshot: " + png.getAbsolutePath());
    System.out.println("Backend requests: " + backend.requests);

    assertTrue("the feed asked the backend for a dose: " + backend.requests,
        backend.requests.contains("GET /memes/next"));
    assertTrue("the feed showed a meme image the backend served: " + backend.requests,
        backend.requests.stream().anyMatch(r -> r.startsWith("GET /images/")));
  }

  private static boolean inBuild(String className) {
    try {
      Class.forName(className);
      return true;
    } catch (ClassNotFoundException e) {
      return false;
    }
  }

  @SuppressWarnings("unchecked")
  private static Class<? extends Activity> mainActivity() {
    try {
      return (Class<? extends Activity>) Class.forName("com.talvelor.app.ui.MainActivity");
    } catch (ClassNotFoundException e) {
      return null;
    }
  }

  /** Runs the main looper while the backend's answers come in, until the texts on screen stop changing. */
  private static List<String> settle(View root) throws InterruptedException {
    List<String> last = null;
    // Ends after five unchanged rounds in a row or 100 rounds; at 100 ms a round that is at least
    // half a second after the last change and about ten seconds at most. last starts null, so the
    // first round never counts as quiet.
    for (int quiet = 0, i = 0; quiet < 5 && i < 100; i++) {
      // Runs the tasks queued on the main looper; the sleep lets backend answers arrive in
      // between.
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(100);
      List<String> now = new ArrayList<>();
      collectTexts(root, now);
      quiet = now.equals(last) ? quiet + 1 : 0;
      last = now;
    }
    return last;
  }

  private static void collectTexts(View view, List<String> out) {
    // A view that is not visible is skipped along with all its children, and empty texts are
    // skipped too.
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView) {
      CharSequence text = ((TextView) view).getText();
      if (text != null && text.length() > 0) out.add(text.toString());
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), out);
    }
  }

  private static File screenshot(View root, File file) throws Exception {
    // Uses the laid-out size of the root; a zero width or height makes createBitmap throw.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      // PNG is lossless, so the quality argument has no effect.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file;
  }
}
