/*
 * Queues a GET for the app's lock state on the shared request queue, posting the work through the
 * host's handler first. The response must be a JSON object with locked and message, which are
 * stored together for LockScreen to show. An error goes to a listener that does nothing, so the
 * stored state stays unchanged.
 */
package messages;

import org.json.JSONException;
import org.json.JSONObject;

import app.message.AppMessageHost;
import app.message.NoOpErrorListener;
import app.message.RequestManager;
import app.state.AppPrefs;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Fetches the lock state from the server and stores it with AppPrefs.setAppLocked. A malformed
 * answer or an error changes nothing.
 */
public final class AppLockFetcher implements Runnable {

    public final AppMessageHost host;

    public AppLockFetcher(AppMessageHost host) {
        this.host = host;
    }

    @Override
    public final void run() {
        // Like AppMessageLoader, the request is built on the host's handler thread.
        host.handler.post(new Runnable() {
            @Override
            public final void run() {
                StringRequest stringRequest = new StringRequest(Request.Method.GET,
                        AppMessageHost.apiBase() + "app-lock.php",
                        new Response.Listener<String>() {
                            @Override
                            public final void onResponse(String response) {
                                try {
                                    // getBoolean and getString both throw JSONException on a
                                    // missing key before setAppLocked runs, so either both values
                                    // are stored or neither is.
                                    JSONObject res = new JSONObject(response);
                                    AppPrefs.setAppLocked(host.context, res.getBoolean("locked"), res.getString("message"));
                                } catch (JSONException e) {
                                    // A body that is not such an object is only logged, leaving
                                    // the previous lock state in place.
                                    e.printStackTrace();
                                }
                            }
                        }, new NoOpErrorListener());
                RequestManager.getInstance(host.context).addToQueue(stringRequest);
            }
        });
    }
}
