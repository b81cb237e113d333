/*
 * Static store for app state in SharedPreferences. Most values sit in their own preferences file
 * under a key of the same name, while all the app message fields share the "APP_MSG" file. Every
 * static method except getMaxItems is synchronized on the class. Writes use apply, which commits
 * to disk asynchronously. userId and firebaseToken are cached in static fields after the first
 * lookup, so later calls skip the preferences.
 */
package app.state;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.UUID;

import messages.AppMessage;

public final class AppPrefs {

    /**
     * Both are null until getUserId or getFirebaseToken fills them in.
     */
    public static String userId, firebaseToken;
    public static int state, maxItems;
    // Counts of generated and saved games; GameGeneratorFragment loads and raises them.
    public static int gamesGenerated, gamesSaved;

    public static synchronized void saveLastGameName(Context ctx, String gameName){
        SharedPreferences pref = ctx.getSharedPreferences("LAST_GAME_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("LAST_GAME_NAME", gameName);
        editor.apply();
    }

    public static synchronized String getLastGameName(Context ctx){
        SharedPreferences pref = ctx.getSharedPreferences("LAST_GAME_NAME", Context.MODE_PRIVATE);
        // Returns null when no value has been stored by saveLastGameName.
        return pref.getString("LAST_GAME_NAME", null);
    }

    /**
     * Loads the id lazily. If none is stored, it generates a random UUID and persists it, so later
     * calls and later launches return the same id.
     */
    public static synchronized String getUserId(Context ctx) {
        if(userId == null){
            SharedPreferences pref = ctx.getSharedPreferences("USER_ID", Context.MODE_PRIVATE);
            userId = pref.getString("USER_ID", null);
            if(userId == null) {
                userId = UUID.randomUUID().toString();
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("USER_ID", userId);
                editor.apply();
            }
        }

        // userId is non-null here, so valueOf returns the same text.
        return String.valueOf(userId);
    }

    /**
     * Returns the constant "10" regardless of the maxItems field.
     */
    public static String getMaxItems() {
        return String.valueOf(10);
    }

    /**
     * The lock flag and the message go into two separate preference files. putBoolean takes a
     * primitive, so a null isLocked throws NullPointerException on unboxing.
     */
    public static synchronized void setAppLocked(Context ctx, Boolean isLocked, String msg){
        SharedPreferences pref = ctx.getSharedPreferences("APP_LOCKED", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("APP_LOCKED", isLocked);
        editor.apply();

        pref = ctx.getSharedPreferences("APP_LOCKED_MSG", Context.MODE_PRIVATE);
        editor = pref.edit();
        editor.putString("APP_LOCKED_MSG", msg);
        editor.apply();
    }

    public static synchronized Boolean isAppLocked(Context ctx){
        SharedPreferences pref = ctx.getSharedPreferences("APP_LOCKED", Context.MODE_PRIVATE);
        // Returns false when setAppLocked has never run.
        return pref.getBoolean("APP_LOCKED", false);
    }

    public static synchronized void saveUpdateState(Context ctx, boolean state){
        SharedPreferences pref = ctx.getSharedPreferences("APP_UPDATE_STATE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("APP_UPDATE_STATE", state);
        editor.apply();
    }

    public static synchronized boolean loadUpdateState(Context ctx){
        SharedPreferences pref = ctx.getSharedPreferences("APP_UPDATE_STATE", Context.MODE_PRIVATE);
        // Returns false when saveUpdateState has never run.
        return pref.getBoolean("APP_UPDATE_STATE", false);
    }

    // ---------------------- App msg-----------------------

    public static synchronized void saveAppMessage(Context ctx, AppMessage msg){
        // msg must be non-null. All six fields go into one editor and are applied together.
        SharedPreferences pref = ctx.getSharedPreferences("APP_MSG", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("APP_MSG_ACTIVE", msg.active);
        editor.putString("APP_MSG_TITLE", msg.title);
        editor.putString("APP_MSG_BODY", msg.body);
        editor.putString("APP_MSG_TYPE", msg.type);
        editor.putString("APP_MSG_PAYLOAD", msg.payload);
        editor.putBoolean("APP_MSG_CLOSE_APP", msg.closeApp);
        editor.apply();
    }

    public static synchronized AppMessage loadAppMessage(Context ctx) {
        SharedPreferences pref = ctx.getSharedPreferences("APP_MSG", Context.MODE_PRIVATE);
        // Missing keys yield an inactive message with empty strings and closeApp set to false.
        AppMessage msg = new AppMessage();
        msg.active = pref.getBoolean("APP_MSG_ACTIVE", false);
        msg.title = pref.getString("APP_MSG_TITLE", "");
        msg.body = pref.getString("APP_MSG_BODY", "");
        msg.type = pref.getString("APP_MSG_TYPE", "");
        msg.payload = pref.getString("APP_MSG_PAYLOAD", "");
        msg.closeApp = pref.getBoolean("APP_MSG_CLOSE_APP", false);
        return msg;
    }

    public static synchronized String getFirebaseToken(Context ctx){
        if(firebaseToken == null){
            final SharedPreferences pref = ctx.getSharedPreferences("USER_FIREBASE_TOKEN", Context.MODE_PRIVATE);
            firebaseToken = pref.getString("USER_FIREBASE_TOKEN", null);
            if(firebaseToken == null){
                try{
                    // The fetch is asynchronous, so the call that starts it returns before the
                    // callback sets firebaseToken. Only a call made after a successful callback
                    // sees the token.
                    FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(Task<String> task) {
                            // When task.isSuccessful() is false nothing is cached, so the next call starts
                            // another fetch.
                            if (!task.isSuccessful()) {
                                return;
                            }

                            // Cache the fetched token
                            firebaseToken = task.getResult();
                            // Persisting the token lets a new process read it from preferences
                            // without fetching again.
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putString("USER_FIREBASE_TOKEN", firebaseToken);
                            editor.apply();
                        }
                    });
                }catch (Exception e){
                    // Errors from starting the fetch are only printed, and the method still
                    // returns.
                    e.printStackTrace();
                }
            }
        }

        // String.valueOf of a null reference gives the text "null", which is what callers get
        // while no token is cached.
        return String.valueOf(firebaseToken);
    }
}
