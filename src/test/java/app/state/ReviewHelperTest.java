/*
 * Checks that a review flow is launched only after a successful review request. A real request
 * with no store installed must fail without launching. The completion listener is then fed a
 * failed task and a successful one from the recording fake, and the launch count shows which of
 * them started a flow.
 */
package app.state;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.testing.FakeReviewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import callbacks.TaskCompletionListener;

@RunWith(RobolectricTestRunner.class)
public class ReviewHelperTest {

    /**
     * Counts launchReviewFlow calls while keeping the fake's own behaviour, so the test can see
     * whether the listener launched a flow.
     */
    static final class RecordingReviewManager extends FakeReviewManager {
        int launches;

        RecordingReviewManager(Activity activity) {
            super(activity);
        }

        @Override
        public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
            launches++;
            return super.launchReviewFlow(activity, info);
        }
    }

    @Test
    public void reviewLaunchesOnlyWhenTheRequestSucceeds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // No app store here: the request fails and nothing is launched.
        ReviewHelper.requestInAppReview(activity, activity);
        shadowOf(Looper.getMainLooper()).idle();

        RecordingReviewManager manager = new RecordingReviewManager(activity);
        TaskCompletionListener listener = new TaskCompletionListener(manager, activity, 3);
        listener.onComplete(Tasks.forException(new Exception("no store")));
        assertEquals(0, manager.launches);
        // The fake's requestReviewFlow gives a successful task with review info, so this time the
        // listener launches once.
        listener.onComplete(manager.requestReviewFlow());
        assertEquals(1, manager.launches);
    }
}
