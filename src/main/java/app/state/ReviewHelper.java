/*
 * Holds two fixed lists of amount presets and starts the Play in-app review flow, handing its
 * result to a TaskCompletionListener on the main thread.
 */
package app.state;

import android.app.Activity;
import android.content.Context;

import callbacks.TaskCompletionListener;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.Arrays;
import java.util.List;

public final class ReviewHelper {

    /**
     * Arrays.asList lists have a fixed size: set works, but add or remove throws
     * UnsupportedOperationException.
     */
    public static List<Integer> presetAmounts, amounts = Arrays.asList(50, 100,150,200,250,300,350,
            400,450,500,550,600,700,800,900,1000,2000,3000);

    static {
        presetAmounts = Arrays.asList(30,100,150,180,250,400,500,700,800,900,1000);
    }

    public static void requestInAppReview(Context ctx, Activity activity) {
        // Uses the application context when there is one, otherwise the context passed in.
        ctx = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        ReviewManager reviewManager = ReviewManagerFactory.create(ctx);

        // Without the Play Store app the task fails, and the listener below then launches nothing.
        Task<ReviewInfo> task = reviewManager.requestReviewFlow();
        TaskCompletionListener listener = new TaskCompletionListener(reviewManager, activity, 3);
        // The MAIN_THREAD executor runs the listener on the main thread once the request
        // completes, whether it succeeded or failed.
        task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
    }
}
