/*
 * Base of the Robolectric tests. Before each test it copies the sample rows to a temp file, starts
 * NewsBackend on that file and points the JVM's HTTP proxy at it, then stops it after the test.
 * serve rewrites the rows during a test, row builds a single row, waitFor drives the main looper
 * until a condition holds, and launch runs the app's start-up path.
 */
package info.Accolade.nammatv;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.concurrent.Callable;

import stubs.NewsBackend;

/** Runs each test against the backend stand-in on the sample data, reached through the JVM's proxy setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected NewsBackend backend;
    protected Path data;

    @Before
    public void startBackend() throws Exception {
        data = Files.createTempFile("news", ".json");
        Files.copy(Paths.get("stubs/news.json"), data, StandardCopyOption.REPLACE_EXISTING);
        backend = new NewsBackend(0, data, Paths.get("stubs/images"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The proxy port is read back from backend.port() after construction, not taken from the 0
        // passed in.
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    protected void serve(String... rows) throws Exception {
        // Replaces the whole file: serve(a, b) writes [a,b], and calling it with no rows writes an
        // empty array.
        Files.write(data, ("[" + String.join(",", rows) + "]").getBytes(StandardCharsets.UTF_8));
    }

    /** A row of the backend; with an image, that image is the stand-in's sample. */
    protected static String row(int id, String title, String category, boolean image) {
        // Title and category are inserted unescaped, so they must not contain quotes. The day is
        // "0" followed by the id, so only ids 1 to 9 give a two-digit day.
        return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"category\":\"" + category
                + "\",\"content\":\"<b>" + title + "</b> in full\",\"publish_date\":\"2016-06-0" + id
                + " 09:15:00\",\"image_path\":\"" + (image ? "http://app-backend.example/images/sample.png" : "")
                + "\",\"link\":\"\"}";
    }

    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Each round advances the main looper by 50 ms of clock time and sleeps 5 ms of real time
        // so background network threads can deliver. The loop gives up after 10 s of real time.
        for (long end = System.currentTimeMillis() + 10000; !condition.call() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
        // The condition is checked once more so that a timeout fails the test here.
        assertTrue(condition.call());
    }

    /** Launches Splash as the launcher does and returns the screen it opens once it has finished. */
    protected static Intent launch() throws Exception {
        final Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
        // openNext starts the next screen before it calls finish, so once finishing is seen the
        // started intent is already recorded.
        waitFor(() -> splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }
}
