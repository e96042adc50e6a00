/*
 * Fragment with one switch that turns push notifications on or off. The switch state is kept in
 * SettingPreference as "on" or "off" and sent to the server. On start the switch is read back from
 * the stored value, or set to "on" if nothing is stored yet. A user toggle is accepted only when
 * Utils reports a network. The new status is then stored and POSTed with the device id from
 * PushPreference, and a toast confirms when the server answers with status code 1.
 */
package info.Accolade.nammatv;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import info.Accolade.nammatv.preferences.PushPreference;
import info.Accolade.nammatv.preferences.SettingPreference;
import info.Accolade.nammatv.utils.AppController;
import info.Accolade.nammatv.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Settings extends Fragment implements CompoundButton.OnCheckedChangeListener {

	View rootView;
	private Switch mNotificationSwitch;
	SettingPreference settingPref;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.activity_settings, container,false);

		initialisation();

		return rootView;
	}

	/**
	 * The listener is attached only at the end, after the stored state has been applied. That way
	 * the setChecked calls here do not trigger a server request.
	 */
	private void initialisation() {
		mNotificationSwitch = (Switch) rootView.findViewById(R.id.sw_notification);
		settingPref = new SettingPreference();
		if (settingPref != null) {
			String status = settingPref.getStatus(getActivity());
			if (settingPref.getStatus(getActivity()) != null) {
				// Only "on" and "off" are recognised; any other stored value leaves the switch in
				// its layout default with no label change.
				if (status.equals("on")) {
					mNotificationSwitch.setChecked(true);
					mNotificationSwitch.setText("on");
				} else if(status.equals("off")) {
					mNotificationSwitch.setChecked(false);
					mNotificationSwitch.setText("off");
				}
			} else {
				// First run: stores "on" as the default without contacting the server. The switch
				// label is not set on this path.
				settingPref.StoreNotificationPref(getActivity(), "on");
				mNotificationSwitch.setChecked(true);
			}

		}
		mNotificationSwitch.setOnCheckedChangeListener(this);

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// With a network, the preference is written before the request, so the stored value
		// changes even if the POST later fails.
		Boolean status = Utils.getNetworkStatus(getActivity());
		if(status){
			if (isChecked) {
				settingPref.setStatus(getActivity(), "on");
				setNotification("on");
				mNotificationSwitch.setChecked(true);
				mNotificationSwitch.setText("on");
			} else {
				settingPref.setStatus(getActivity(), "off");
				mNotificationSwitch.setChecked(false);
				mNotificationSwitch.setText("off");
				setNotification("off");
			}

		} else {
			// Without a network, the switch is flipped back to its previous state and nothing is
			// stored or sent.
			mNotificationSwitch.setChecked(!isChecked);
			Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Sends form fields id and status, for example id=<push id> and status=off. On success the
	 * expected reply has the form {"status":{"code":1}}. Any other code shows nothing, and
	 * malformed JSON is only printed. The dialog is dismissed on both success and network error.
	 */
	private void setNotification(final String status) {
		// Showing progress dialog before making http request
		final ProgressDialog pDialog = new ProgressDialog(getActivity());
		pDialog.setMessage("Loading...");
		pDialog.show();
		StringRequest stringRequest = new StringRequest(Request.Method.POST,
				"http://app-backend.example/app/setNotification.php",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// Dismissing the progress dialog
						pDialog.dismiss();
						try {
							JSONObject jsonObject = new JSONObject(response);
							JSONObject object = jsonObject.getJSONObject("status");
							int code = object.getInt("code");
							if(code==1){
								Toast.makeText(rootView.getContext(), "Notification setting changed", Toast.LENGTH_LONG).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						pDialog.dismiss();
					}
				}) {
			// Volley calls this when it builds the POST body, so the push id is read at send time
			// and not when the switch is toggled.
			@Override
			protected Map<String, String> getParams() {

				//Creating parameters
				Map<String, String> params = new HashMap<String, String>();
				//Adding parameters
				PushPreference pushPref = new PushPreference();
				params.put("id",pushPref.getId(rootView.getContext()));
				params.put("status",status);
				Log.e("params", ":"+params);
				return params;
			}
		};

		//Adding request to the app's request queue
		AppController.getInstance().getRequestQueue().add(stringRequest);

	}

}
