/*
 * Checks that launching fills the news table from the response set by serve(), and that a refresh
 * replaces the table. refresh() drives News's refresh and waits for its spinner.
 */
package info.Accolade.nammatv;

import static org.junit.Assert.assertEquals;

import android.support.v4.widget.SwipeRefreshLayout;

import info.Accolade.nammatv.db.DbHandler;
import info.Accolade.nammatv.fragments.News;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SyncTest extends AppTest {

    @Test
    public void splashFillsTheTableAndRefreshReplacesIt() throws Exception {
        serve(row(1, "Rain", "regional-news", true), row(2, "Film", "entertainment", false));
        launch();
        DbHandler db = new DbHandler(RuntimeEnvironment.getApplication());
        assertEquals("Rain", db.getNews("regional-news").get(0).get("title"));
        assertEquals("http://app-backend.example/images/sample.png", db.getNews("regional-news").get(0).get("image_path"));
        assertEquals(1, db.getNews("entertainment").size());

        // The new response has no entertainment row, and that category ends up empty, so a refresh
        // drops old rows rather than merging.
        serve(row(3, "Flood", "regional-news", false));
        refresh();
        assertEquals("Flood", db.getNews("regional-news").get(0).get("title"));
        assertEquals(1, db.getNews("regional-news").size());
        assertEquals(0, db.getNews("entertainment").size());
    }

    @Test
    public void failedRefreshStopsTheSpinner() throws Exception {
        // There is no assertion here; the test relies on refresh() seeing the spinner stop while
        // the backend is down.
        backend.stop();
        refresh();
    }

    private static void refresh() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        News news = (News) StartTest.screen(main);
        final SwipeRefreshLayout swipe = (SwipeRefreshLayout) news.getView().findViewById(R.id.swipe);
        // Turning the spinner on first makes the wait observe News clearing it; otherwise it would
        // already be off and the wait would end at once.
        swipe.setRefreshing(true);
        news.onRefresh();
        waitFor(() -> !swipe.isRefreshing());
    }
}
