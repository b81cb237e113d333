/*
 * Fetches a server-driven in-app message and stores it in private preferences. run posts work to
 * the host's handler, which builds a form-encoded POST to the app-message endpoint with source,
 * user ID and token parameters and hands it to the shared RequestManager queue. The response is
 * parsed as JSON, and the six fields are written only when active is true, so an inactive reply
 * leaves any stored message untouched. Network errors are dropped and malformed JSON is only
 * logged.
 */
package app.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.state.AppPrefs;

import com.android.volley.Request;
import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

public final class AppMessageLoader implements Runnable {

	public final AppMessageHost host;

	public AppMessageLoader(AppMessageHost host) {
		this.host = host;
	}

	@Override
	public final void run() {
		host.handler.post(new Runnable() {
			@Override
			public final void run() {
				StringRequest stringRequest = new StringRequest(Request.Method.POST,
						AppMessageHost.apiBase() + "app-message.php",
						new Response.Listener<String>() {
							@Override
							public final void onResponse(String response) {
								try {
									JSONObject res = new JSONObject(response);

									// getBoolean and getString throw JSONException if any of the
									// six keys is missing or has the wrong type, so a partial
									// response stores nothing.
									Boolean active = res.getBoolean("active");
									String title = res.getString("title");
									String body = res.getString("body");
									String type = res.getString("type");
									String payload = res.getString("payload");
									Boolean closeApp = res.getBoolean("closeApp");

									if (active) {
                                        Context context = host.context;
                                        // Synchronizes on AppPrefs.class so edits made by code
                                        // holding the same lock don't interleave; apply commits to
                                        // disk asynchronously.
                                        synchronized (AppPrefs.class) {
                                            SharedPreferences sharedPreferences = context.getSharedPreferences("APP_MSG", Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = sharedPreferences.edit();
                                            editor.putBoolean("APP_MSG_ACTIVE", active);
                                            editor.putString("APP_MSG_TITLE", title);
                                            editor.putString("APP_MSG_BODY", body);
                                            editor.putString("APP_MSG_TYPE", type);
                                            editor.putString("APP_MSG_PAYLOAD", payload);
                                            editor.putBoolean("APP_MSG_CLOSE_APP", closeApp);
                                            editor.apply();
                                        }
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}, new NoOpErrorListener()) {
					@Override
					protected Map<String, String> getParams() {
						Map<String, String> params = new HashMap<>();
						// source appends the current getMaxItems value to a fixed prefix; a value
						// of 20, for example, gives app-com.example.app-20.
						params.put("source", "app-com.example.app-" + AppPrefs.getMaxItems());
						params.put("userId", AppPrefs.getUserId(host.context));
						params.put("userToken", AppPrefs.getFirebaseToken(host.context));
						return params;
					}
				};

				// getInstance creates the shared manager from host.context only on the first call
				// anywhere in the process.
				RequestManager rm = RequestManager.getInstance(host.context);
				rm.addToQueue(stringRequest);
			}
		});
	}

}
