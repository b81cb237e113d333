package app.message;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.obtemex.lotteryusa.database.AppDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.lottery.db.DrawResult;
import app.lottery.db.NextDraw;

/**
 * Talks to the API server: gives the splash loaders their handler and context, and fetches a
 * game's draw results and next draw into the database, then tells the listener.
 */
public final class AppMessageHost {

    /**
     * Hears "draw_result" after fetchDrawResults and "next_draws" after fetchNextDraws, on any
     * thread, whether the fetch succeeded or not.
     */
    public interface DrawResultFetchListener {
        void onEvent(String message);
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Context context;
    public AppDatabase database;
    public DrawResultFetchListener listener;

    public AppMessageHost(Context context) {
        this.context = context;
    }

    public AppMessageHost(AppDatabase database, Context context, DrawResultFetchListener listener) {
        this(context);
        this.database = database;
        this.listener = listener;
    }

    // The one setting for the server's address: the Java system property api.base.
    public static String apiBase() {
        return System.getProperty("api.base", "https://app.example/api/");
    }

    public final void fetchDrawResults(String game) {
        request("draw-results.php", game, "draw_result");
    }

    public final void fetchNextDraws(String game) {
        request("next-draws.php", game, "next_draws");
    }

    /**
     * The answer is a JSON array of rows of the game. It replaces the stored rows on a worker
     * thread; an error or a malformed answer leaves them. The listener hears the event either way.
     */
    final void request(String endpoint, final String game, final String event) {
        String url = apiBase() + endpoint + "?game=" + Uri.encode(game);
        RequestManager.getInstance(context).addToQueue(new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    store(event, game, new JSONArray(response));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                listener.onEvent(event);
                            }
                        }).start();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        listener.onEvent(event);
                    }
                }));
    }

    final void store(String event, String game, JSONArray rows) throws JSONException {
        if (event.equals("draw_result")) {
            final DrawResult[] results = new DrawResult[rows.length()];
            for (int i = 0; i < results.length; i++) {
                JSONObject row = rows.getJSONObject(i);
                DrawResult r = results[i] = new DrawResult();
                r.gameName = row.getString("gameName");
                r.drawDate = row.getString("drawDate");
                r.drawNumber = row.getInt("drawNumber");
                r.multiplier = row.getInt("multiplier");
                r.plusBall = row.getInt("plusBall");
                r.ballsList = row.getString("ballsList");
                r.drawJackpot = row.getString("drawJackpot");
                r.winners = row.getInt("winners");
                r.nextDrawJackpot = row.getString("nextDrawJackpot");
                r.accumulated = row.getBoolean("accumulated");
            }
            database.runInTransaction(new Runnable() {
                @Override
                public void run() {
                    database.gameDao().deleteDrawResults(game);
                    database.gameDao().insertDrawResults(results);
                }
            });
        } else {
            final NextDraw[] draws = new NextDraw[rows.length()];
            for (int i = 0; i < draws.length; i++) {
                JSONObject row = rows.getJSONObject(i);
                NextDraw d = draws[i] = new NextDraw();
                d.gameName = row.getString("gameName");
                d.drawDate = row.getString("drawDate");
                d.drawNumber = row.getInt("drawNumber");
                d.drawJackpot = row.getString("drawJackpot");
                d.drawJackpotCash = row.getString("drawJackpotCash");
            }
            // The DAO's deleteNextDraw clears the whole table: only the fetched game's next draw
            // stays stored.
            database.runInTransaction(new Runnable() {
                @Override
                public void run() {
                    database.gameDao().deleteNextDraw();
                    database.gameDao().insertNextDraw(draws);
                }
            });
        }
    }
}
