/*
 * Volley error listener that drops every request failure without logging or reporting it.
 */
package app.message;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class NoOpErrorListener implements Response.ErrorListener {

	@Override
	public void onErrorResponse(VolleyError error) {
		// do nothing
	}

}
