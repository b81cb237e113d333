/*
 * Robolectric tests for the home screen, each starting MainActivity through launch() and checking
 * what it shows and starts. The tests store an app message or the update flag in AppPrefs before
 * launching, because the activity only picks up stored state while it starts. The game cards are
 * checked for their colours and for the GameActivity they open, and a stored message is checked
 * for its dialog and buttons. The update flag is checked against activity results, where only
 * RESULT_OK with request code 123597 clears it, and UpdateSuccessListener is driven with a
 * recording FakeAppUpdateManager.
 */
package com.obtemex.lotteryusa.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.obtemex.lotteryusa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.state.AppPrefs;
import messages.AppMessage;
import callbacks.UpdateSuccessListener;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() takes the activity through create, start and resume, and idling the main looper then
     * runs the work startup posted, so the returned activity already shows any message dialog.
     */
    private static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Reads the fill colour of the cardBackground1 layer inside the LayerDrawable background of
     * the card's cardConstrain view. The holder at that position must already be laid out, or
     * findViewHolderForAdapterPosition returns null and this throws. The casts assume the
     * background is a LayerDrawable and that the layer is a GradientDrawable.
     */
    private static int cardColor(RecyclerView cards, int position) {
        RecyclerView.ViewHolder holder = cards.findViewHolderForAdapterPosition(position);
        LayerDrawable background = (LayerDrawable) holder.itemView.findViewById(R.id.cardConstrain).getBackground();
        return ((GradientDrawable) background.findDrawableByLayerId(R.id.cardBackground1)).getColor().getDefaultColor();
    }

    /**
     * Card 0 is drawn in the Power Ball colour and card 1 in the Mega Millions colour, with black
     * name text on card 1. Clicking card 1 starts GameActivity with the extra gameName set to
     * "Mega Millions".
     */
    @Test
    public void cardsShowEachGameInItsColoursAndOpenItsScreen() {
        MainActivity activity = launch();
        // No message is stored in this test, so startup opens no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        RecyclerView cards = activity.findViewById(R.id.homeGameCardsRecyclerView);
        assertEquals(ContextCompat.getColor(activity, R.color.powerBallPlusBallSelected), cardColor(cards, 0));
        assertEquals(ContextCompat.getColor(activity, R.color.megaMillionsPlusBallSelected), cardColor(cards, 1));
        TextView megaName = cards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.gameNameTxt);
        assertEquals(ContextCompat.getColor(activity, R.color.megaMillionsBlack), megaName.getCurrentTextColor());

        // The click goes to cardConstrain, not to the item root, because that view carries the
        // card's listener here.
        cards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cardConstrain).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Mega Millions", intent.getStringExtra("gameName"));

        BottomNavigationView nav = activity.findViewById(R.id.bottomNavigationView);
        // performClick returns true only when the view has a click listener, and the Games item is
        // still not left checked afterwards.
        assertTrue(nav.findViewById(R.id.navGames).performClick());
        assertFalse(nav.getMenu().findItem(R.id.navGames).isChecked());
    }

    /**
     * Writes a "url" message whose payload is a web address into the Robolectric application's
     * AppPrefs. Call it before launch() so that the activity finds the message when it starts.
     */
    private static void storeMessage(boolean active, boolean closeApp) {
        AppMessage msg = new AppMessage();
        msg.active = active;
        msg.title = "Title";
        msg.body = "Body";
        msg.type = "url";
        msg.payload = "https://app.example/promo";
        msg.closeApp = closeApp;
        AppPrefs.saveAppMessage(RuntimeEnvironment.getApplication(), msg);
    }

    /**
     * With active and closeApp both true, the action button opens the payload as an ACTION_VIEW
     * intent, dismisses the dialog and finishes the activity.
     */
    @Test
    public void activeMessageActionOpensPayloadDismissesAndClosesApp() {
        storeMessage(true, true);
        MainActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Title", ((TextView) dialog.findViewById(R.id.insideMsgTitleTextView)).getText().toString());
        assertEquals("Body", ((TextView) dialog.findViewById(R.id.insideMsgBodyTextView)).getText().toString());

        dialog.findViewById(R.id.obteMexMsgActionButton).performClick();
        // Idles the main looper so that any work the click posted has run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://app.example/promo", view.getDataString());
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    /**
     * With closeApp false, the close button only dismisses the dialog: nothing is started and the
     * activity keeps running. An inactive message then produces no dialog at all.
     */
    @Test
    public void closeButtonOnlyDismissesAndInactiveMessageIsNotShown() {
        storeMessage(true, false);
        MainActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.obteMexMsgCloseImageButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        storeMessage(false, false);
        // Clears the shadow's record of the first launch's dialog, so the null check below can see
        // only dialogs from the second launch.
        ShadowDialog.reset();
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void updateFlagRequestsUpdateAndOnlyOkForItsCodeClearsIt() {
        AppPrefs.saveUpdateState(RuntimeEnvironment.getApplication(), true);
        // No app store here: the request fails quietly.
        MainActivity activity = launch();
        // onActivityResult is called directly. A cancelled result with the right code and an OK
        // result with another code (1) must both leave the flag set.
        activity.onActivityResult(123597, Activity.RESULT_CANCELED, null);
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        assertTrue(AppPrefs.loadUpdateState(activity));
        activity.onActivityResult(123597, Activity.RESULT_OK, null);
        assertFalse(AppPrefs.loadUpdateState(activity));
    }

    /**
     * Records the request code of the last startUpdateFlowForResult call, where -1 means the flow
     * was never started. It then delegates so that the fake still marks its immediate flow as
     * visible.
     */
    static final class RecordingUpdateManager extends FakeAppUpdateManager {
        int requestCode = -1;

        RecordingUpdateManager(Activity activity) {
            super(activity);
        }

        @Override
        public boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity activity, int requestCode) {
            this.requestCode = requestCode;
            return super.startUpdateFlowForResult(info, type, activity, requestCode);
        }
    }

    /**
     * With no update available, onSuccess starts no flow and the code stays -1. After version 2 is
     * made available for IMMEDIATE updates, onSuccess starts the immediate flow with request code
     * 123597.
     */
    @Test
    public void availableUpdateStartsImmediateFlowWithItsRequestCode() {
        MainActivity activity = launch();
        RecordingUpdateManager manager = new RecordingUpdateManager(activity);
        manager.setUpdateNotAvailable();
        // The fake's task result is read straight away and handed to a new listener, so no task
        // callback has to run.
        new UpdateSuccessListener(manager, activity).onSuccess(manager.getAppUpdateInfo().getResult());
        assertEquals(-1, manager.requestCode);

        manager.setUpdateAvailable(2, AppUpdateType.IMMEDIATE);
        new UpdateSuccessListener(manager, activity).onSuccess(manager.getAppUpdateInfo().getResult());
        assertEquals(123597, manager.requestCode);
        assertTrue(manager.isImmediateFlowVisible());
    }
}
