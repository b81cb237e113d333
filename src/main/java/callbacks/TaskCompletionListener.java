package callbacks;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

/**
 * Launches the in-app review flow when the review request succeeds. A failed request (no Play
 * Store app) launches nothing.
 */
public final class TaskCompletionListener implements OnCompleteListener<ReviewInfo> {

    public final ReviewManager reviewManager;
    public final Activity activity;

    // The third argument is the caller's callback number; only the review launch uses this class.
    public TaskCompletionListener(ReviewManager reviewManager, Activity activity, int callback) {
        this.reviewManager = reviewManager;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            reviewManager.launchReviewFlow(activity, task.getResult());
        }
    }
}
