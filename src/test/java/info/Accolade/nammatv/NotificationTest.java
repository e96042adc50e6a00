/*
 * Tests the notification switch on the Settings screen and the pushed-message screen. openSettings
 * builds a fresh MainActivity and picks Settings from the drawer. The tests check the first-use
 * default, that a change is stored and sent even after leaving Settings, that opening sends
 * nothing and an offline change is dropped, and the push screen's parts and buttons.
 */
package info.Accolade.nammatv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;

import info.Accolade.nammatv.preferences.SettingPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class NotificationTest extends AppTest {

    @Test
    public void settingIsOnAtFirstUseAndItsChangeIsStoredAndSent() throws Exception {
        Switch toggle = openSettings();
        // No status was stored beforehand, yet the switch is checked and "on" is now stored, so
        // opening Settings must write the default.
        assertTrue(toggle.isChecked());
        assertEquals("on", new SettingPreference().getStatus(toggle.getContext()));

        toggle.performClick();
        // leaving Settings before the reply
        MainActivity main = (MainActivity) toggle.getContext();
        ((ListView) main.findViewById(R.id.drawer_list)).performItemClick(null, 0, 0);
        // Drawer position 0, clicked just above, brings back News; executing the pending
        // transaction removes Settings before the backend replies.
        main.getSupportFragmentManager().executePendingTransactions();
        // The reply is still handled after Settings is gone: the backend records off and the toast
        // appears.
        waitFor(() -> "off".equals(backend.statuses.get("")));
        waitFor(() -> "Notification setting changed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("off", new SettingPreference().getStatus(toggle.getContext()));
        assertFalse(openSettings().isChecked());
    }

    @Test
    public void openingSendsNothingAndAnOfflineChangeIsNeitherStoredNorSent() throws Exception {
        // The first open stores the default and the second reads it back; neither may reach the
        // backend.
        openSettings();
        Switch toggle = openSettings();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, Utils.getNetworkStatus reports offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        toggle.performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals("on", new SettingPreference().getStatus(toggle.getContext()));
        // Gives any request time to arrive before the test checks that none did.
        Thread.sleep(300);
        assertTrue(backend.statuses.isEmpty());
    }

    @Test
    public void pushedMessageShowsItsPartsAndItsButtonsWork() throws Exception {
        // The thumbnail URL names the backend's own address and port, so this load does not depend
        // on the proxy.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushNotification.class)
                .putExtra("title", "<b>Storm</b> warning").putExtra("content", "")
                .putExtra("thumbnail", "http://127.0.0.1:" + backend.port() + "/images/sample.png");
        PushNotification push = Robolectric.buildActivity(PushNotification.class, intent).setup().get();
        // The bold tags in the title are not shown.
        assertEquals("Storm warning", BrowseTest.text(push.findViewById(android.R.id.content), R.id.txt_title));
        assertEquals(View.GONE, push.findViewById(R.id.txt_content).getVisibility());
        final ImageView thumb = (ImageView) push.findViewById(R.id.iv_thumb);
        waitFor(() -> thumb.getDrawable() != null);

        push.findViewById(R.id.btn_readmore).performClick();
        // Read more restarts the app through Splash, and exit finishes the push screen.
        assertEquals(Splash.class.getName(), shadowOf(push).getNextStartedActivity().getComponent().getClassName());
        push.findViewById(R.id.btn_exit).performClick();
        assertTrue(push.isFinishing());
    }

    private static Switch openSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ListView) main.findViewById(R.id.drawer_list)).performItemClick(null, 2, 2);
        StartTest.screen(main);
        return (Switch) main.findViewById(R.id.sw_notification);
    }
}
