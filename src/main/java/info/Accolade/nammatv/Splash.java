/*
 * Shows a spinner while it decides where to go. With a network it fetches the news rows, replaces
 * the stored table with them and moves on; offline it moves on at once with what is already
 * stored. openNext then starts either the main screen or the tour and finishes itself.
 */
package info.Accolade.nammatv;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;

import info.Accolade.nammatv.db.DbHandler;
import info.Accolade.nammatv.handlers.DbSyncOnRefresh;
import info.Accolade.nammatv.interfaces.FragmentCallback;
import info.Accolade.nammatv.utils.Preferences;
import info.Accolade.nammatv.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The launcher: syncs the news table when the network is up, then opens the app tour until it was
 * seen, else the main screen.
 */
public class Splash extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new ProgressBar(this));

		if (Utils.getNetworkStatus(this)) {
			new DbSyncOnRefresh(new FragmentCallback() {
				@Override
				public void onTaskDone(ArrayList<HashMap<String, String>> result) {
					DbHandler db = new DbHandler(Splash.this);
					// The table is cleared before the rows are added, so it holds only the rows of
					// this sync.
					db.deleteData();
					db.addData(result);
					openNext();
				}
			}, this).startSync(this);
		} else {
			openNext();
		}
	}

	private void openNext() {
		Preferences pref = new Preferences();
		// Anything but "yes", including the unset default, leads to the tour.
		if (pref.getAppTourPref(this).equals("yes")) {
			startActivity(new Intent(this, MainActivity.class));
		} else {
			startActivity(new Intent(this, AppTour.class));
		}
		// Finishing keeps Back from returning to the spinner.
		finish();
	}
}
