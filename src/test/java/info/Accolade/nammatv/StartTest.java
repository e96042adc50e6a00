/*
 * Checks the first-run flow under Robolectric. launch() from AppTest must name AppTour until the
 * tour is finished or skipped, and MainActivity after that. MainActivity's drawer is then clicked,
 * and screen() shows which fragment fills the container.
 */
package info.Accolade.nammatv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import info.Accolade.nammatv.fragments.GulfFragment;
import info.Accolade.nammatv.fragments.News;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {

    @Test
    public void tourIsShownOnceThenTheDrawerReachesEachScreen() throws Exception {
        assertEquals(AppTour.class.getName(), launch().getComponent().getClassName());

        AppTour tour = Robolectric.buildActivity(AppTour.class).setup().get();
        TextView ok = (TextView) tour.findViewById(R.id.txt_ok);
        // The button reads NEXT on two pages and DONE on the third, and the DONE click opens
        // MainActivity.
        for (String label : new String[]{"NEXT", "NEXT", "DONE"}) {
            assertEquals(label, ok.getText().toString());
            ok.performClick();
        }
        assertEquals(MainActivity.class.getName(), shadowOf(tour).getNextStartedActivity().getComponent().getClassName());

        // This second launch shows that finishing the tour is remembered.
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        // Reading the title back from the toolbar shows that the toolbar serves as the action bar.
        main.getSupportActionBar().setTitle("Headlines");
        assertEquals("Headlines", toolbar.getTitle());
        assertTrue(screen(main) instanceof News);
        assertTrue(toolbar.getMenu().findItem(R.id.menu_search) != null);

        ListView drawer = (ListView) main.findViewById(R.id.drawer_list);
        // Drawer position 1 opens GulfFragment and position 2 opens Settings.
        drawer.performItemClick(null, 1, 1);
        assertTrue(screen(main) instanceof GulfFragment);
        drawer.performItemClick(null, 2, 2);
        assertTrue(screen(main) instanceof Settings);
    }

    @Test
    public void skipEndsTheTour() throws Exception {
        AppTour tour = Robolectric.buildActivity(AppTour.class).setup().get();
        tour.findViewById(R.id.txt_skip).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(tour).getNextStartedActivity().getComponent().getClassName());
        // Skipping also marks the tour as seen.
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    static Fragment screen(MainActivity main) {
        // Running pending main-looper work applies the drawer's fragment transaction before the
        // lookup, so the previous fragment is not returned.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
