/*
 * Sends one HTTPS GET and returns its status code and text body as an HttpResponse. The query
 * string is built from params and appended to url, headers added with addHeader are sent, and the
 * body is read as UTF-8. The stream and connection are closed in a finally block whether or not
 * the request succeeds. Headers must be added before execute.
 */
package network;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import http.HttpResponse;

public final class HttpRequest {
    /**
     * Keys and values are joined into the URL as given, without URL-encoding.
     */
    public final Map<String, String> params;
    /**
     * Raw map of header names to values. addHeader with an existing key replaces its value.
     */
    public final HashMap headers;
    public final String url;

    public HttpRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap();
    }

    /**
     * Pairs are joined in the map's iteration order, and a null value becomes empty. Example: url
     * "/p" with {a=1, b=null} gives "/p?a=1&b=", and url "/p?x=1" gives "/p?x=1&a=1&b=".
     */
    public final String buildUrl(String url, Map<String, String> params) {

        StringBuilder paramStringBuilder = new StringBuilder();
        Iterator<Map.Entry<String, String>> paramIterator = params.entrySet().iterator();
        // An empty map returns url unchanged.
        if (!paramIterator.hasNext()) {
            return url;
        }
        Map.Entry<String,String> paramEntry = paramIterator.next();
        paramStringBuilder.append(paramEntry.getKey() +"=" + (paramEntry.getValue() != null ? paramEntry.getValue() : ""));
        while(paramIterator.hasNext()){
            paramEntry = paramIterator.next();
            paramStringBuilder.append("&" + paramEntry.getKey() +"=" + (paramEntry.getValue() != null ? paramEntry.getValue() : ""));
        }
        String paramString = paramStringBuilder.toString();
        if(paramString.isEmpty()){
            return url;
        }
        if(url.contains("?")){
            // A url already ending in "&" gets no second separator.
            if (!url.endsWith("&")) {
                paramString = "&" + paramString;
            }
            return url + paramString;
        }
        return url + "?" + paramString;

    }

    /**
     * HttpURLConnection's getInputStream throws on error status codes. The IOException then
     * propagates instead of a response, after the finally block has cleaned up.
     */
    public final HttpResponse execute() throws IOException {
        HttpsURLConnection urlConnection = null;
        InputStream inputStream = null;
        String responseBody = null;
        int code;
        try {
            String urlFinal = this.buildUrl(this.url, this.params);
            String message = "GET Request URL: " + urlFinal;

            // The full URL, params included, is logged only when the verbose level is enabled for
            // this tag.
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", message, null);
            }

            // The cast only holds for an https URL. Another scheme yields a different connection
            // class and a ClassCastException.
            urlConnection = (HttpsURLConnection)(new URL(urlFinal)).openConnection();
            // Read and connect timeouts are 10000 ms each.
            urlConnection.setReadTimeout(10000);
            urlConnection.setConnectTimeout(10000);
            urlConnection.setRequestMethod("GET");
            Iterator headerIterator = this.headers.entrySet().iterator();

            while(headerIterator.hasNext()) {
                Map.Entry<String, String> headerEntry = (Map.Entry)headerIterator.next();
                urlConnection.addRequestProperty(headerEntry.getKey(), headerEntry.getValue());
            }

            urlConnection.connect();
            code = urlConnection.getResponseCode();
            inputStream = urlConnection.getInputStream();
            // If no stream is returned, responseBody stays null and the response carries a null
            // body.
            if (inputStream != null) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                char[] buffer = new char[8192];
                StringBuilder response = new StringBuilder();

                while(true) {
                    int count;
                    // Reads up to 8192 chars per call and stops when read returns -1.
                    if ((count = reader.read(buffer)) == -1) {
                        responseBody = response.toString();
                        break;
                    }

                    response.append(buffer, 0, count);
                }
            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }

        }

        // Only reached when the try block completed, so code always holds the server's status.
        return new HttpResponse(code, responseBody);
    }

    /**
     * Returns this so that calls can be chained before execute.
     */
    public final HttpRequest addHeader(String key, String value){
        this.headers.put(key,value);
        return this;
    }
}
