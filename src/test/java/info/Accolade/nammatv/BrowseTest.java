/*
 * Tests browsing with six stored rows: four regional, one gulf and one saudi. Setup serves them,
 * runs the start-up sync through launch and builds MainActivity from the returned intent; only
 * that intent's extras matter, because the activity class is fixed here. The tests cover the News
 * tabs and header, the switch to Gulf and how it survives recreation, opening and paging an
 * article, and search.
 */
package info.Accolade.nammatv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.TransitionDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import info.Accolade.nammatv.views.AnimatedDrawble;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class BrowseTest extends AppTest {

    ActivityController<MainActivity> controller;
    MainActivity main;

    @Before
    public void syncAndOpenMain() throws Exception {
        serve(row(1, "Rain", "regional-news", true), row(2, "Roads", "regional-news", true),
                row(3, "Market", "regional-news", false), row(4, "School", "regional-news", false),
                row(5, "Flights", "gulf-news", false), row(6, "Riyadh", "saudi-arabia", false));
        controller = Robolectric.buildActivity(MainActivity.class, launch()).setup();
        main = controller.get();
        StartTest.screen(main);
    }

    @Test
    public void newsTabsListTheirCategoriesUnderATintedCyclingHeader() throws Exception {
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("entertainment", tabs.getTabAt(1).getText());
        RecyclerView list = (RecyclerView) main.findViewById(R.id.id_recycleview);
        // Four served rows carry the regional-news category, which the first tab lists.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("01 Jun 2016", text(list.getChildAt(0), R.id.txt_date));
        // Rows 1 and 2 were served with an image path and row 3 without one, so child 0 shows its
        // image and child 2 hides it.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.image).getVisibility());
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.image).getVisibility());
        // entertainment, the next page, has no rows
        assertEquals("No news to show", ((TextView) ((ViewPager) main.findViewById(R.id.viewpager)).getChildAt(1)).getText().toString());

        final AnimatedDrawble header = (AnimatedDrawble) main.findViewById(R.id.iv_thumb);
        waitFor(() -> header.getDrawable() != null);
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) header.getDrawable().getColorFilter()).getColorMatrix(matrix);
        // Entries 0 and 5 of the header's colour matrix are compared with the expected products,
        // to within 0.001.
        assertEquals(0.213f * 0x1B / 255, matrix.getArray()[0], 0.001f);
        assertEquals(0.213f * 0x5E / 255, matrix.getArray()[5], 0.001f);
        // Two rows have photos, so the cycle starts after SHOW_MILLIS; at 50 ms of looper time per
        // waitFor round, that takes about 80 rounds.
        waitFor(() -> header.getDrawable() instanceof TransitionDrawable);

        ((ListView) main.findViewById(R.id.drawer_list)).performItemClick(null, 1, 1);
        // Drawer position 1, clicked just above, picks the Gulf screen.
        StartTest.screen(main);
        TabLayout gulf = (TabLayout) main.findViewById(R.id.id_tabs);
        assertEquals(6, gulf.getTabCount());
        assertEquals("saudi arabia", gulf.getTabAt(0).getText());
        assertEquals("Riyadh", shownTitle());
        // the tab pages leave with their screen, and come back when the system recreates it
        assertEquals(1, main.getSupportFragmentManager().getFragments().size());
        // Recreation passes a saved state, so onCreate leaves the restored Gulf screen in place
        // instead of showing News.
        main = controller.recreate().get();
        assertEquals("Riyadh", shownTitle());
    }

    private String shownTitle() {
        RecyclerView list = (RecyclerView) StartTest.screen(main).getView().findViewById(R.id.id_recycleview);
        return text(list.getChildAt(0), R.id.txt_title);
    }

    @Test
    public void tappedRowOpensItsArticleAndSwipingShowsTheNext() {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.id_recycleview);
        // Child 1 is Roads, the second regional row.
        list.getChildAt(1).performClick();
        ViewPager pages = article(shadowOf(main).getNextStartedActivity());
        View article = page(pages);
        assertEquals("Roads", text(article, R.id.txt_title));
        // The served content wraps the title in bold markup, and the page shows it without the
        // tags.
        assertEquals("Roads in full", text(article, R.id.txt_content));
        assertEquals("02 Jun 2016", text(article, R.id.txt_date));
        assertEquals(View.VISIBLE, article.findViewById(R.id.iv_thumbnail).getVisibility());
        // Jumps to position 2 without animation; idling the looper lets the pager lay out that
        // page before it is read.
        pages.setCurrentItem(2, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Market is the third regional row, so the pager holds the whole tab list in order and was
        // opened at the tapped row.
        assertEquals("Market", text(page(pages), R.id.txt_title));
    }

    @Test
    public void searchListsMatchesThatOpenTheirArticle() {
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        SearchView search = (SearchView) MenuItemCompat.getActionView(toolbar.getMenu().findItem(R.id.menu_search));
        // Passing true submits the query, which starts SearchResult with the word in the "content"
        // extra.
        search.setQuery("saudi", true);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("saudi", intent.getStringExtra("content"));

        SearchResult result = Robolectric.buildActivity(SearchResult.class, intent).setup().get();
        RecyclerView list = (RecyclerView) result.findViewById(R.id.id_recycleview);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        assertEquals("Riyadh", text(page(article(shadowOf(result).getNextStartedActivity())), R.id.txt_title));

        // Reuses the intent with a word that matches nothing, so SearchResult shows its no-data
        // page and has no recycler view.
        intent.putExtra("content", "nothing like it");
        result = Robolectric.buildActivity(SearchResult.class, intent).setup().get();
        assertNull(result.findViewById(R.id.id_recycleview));
    }

    static ViewPager article(Intent intent) {
        // NewsContent sets the pager itself as its content view, so the content view is the
        // ViewPager.
        return (ViewPager) shadowOf(Robolectric.buildActivity(NewsContent.class, intent).setup().get()).getContentView();
    }

    static View page(ViewPager pages) {
        // Child order is not page order, so the shown page is the child whose left edge equals the
        // pager's scroll position; if none lines up, the method returns null.
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                return pages.getChildAt(i);
            }
        }
        return null;
    }

    static String text(View view, int id) {
        // Throws ClassCastException if the id does not belong to a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
