/*
 * Opens the game screen for a named game with Robolectric and checks what it sets up. It covers
 * the status bar and title colours taken from the game, the title text, and the database and
 * current game recorded on the provider. It also checks that three tabs stay in step with three
 * pager pages in both directions. A second game is opened to check that its title keeps white.
 */
package com.obtemex.lotteryusa.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.obtemex.lotteryusa.R;
import com.obtemex.lotteryusa.database.AppDatabaseProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    // The pages' fetches go to this server on 127.0.0.1, which has no data: nothing is stored.
    @Rule
    public StubApiServer server = new StubApiServer();

    private static GameActivity open(String game) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("gameName", game);
        // setup() drives the activity to resumed, and the extra idle then runs work the activity
        // posted to the main looper.
        GameActivity activity = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void gameScreenTakesTheGameColoursAndKeepsTabsAndPagesInStep() {
        GameActivity activity = open("Mega Millions");
        int color = ContextCompat.getColor(activity, R.color.megaMillionsPlusBallSelected);
        // The status bar takes the game's selected plus-ball colour.
        assertEquals(color, activity.getWindow().getStatusBarColor());
        TextView title = activity.getSupportActionBar().getCustomView().findViewById(R.id.action_bar_title);
        assertEquals("Mega Millions", title.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.megaMillionsBlack), title.getCurrentTextColor());
        assertEquals("Mega Millions", AppDatabaseProvider.currentGame);
        assertNotNull(activity.database);
        // The activity holds the same database instance as the provider's shared field.
        assertSame(activity.database, AppDatabaseProvider.database);

        TabLayout tabs = activity.findViewById(R.id.gameTopTabMenu);
        ViewPager2 pager = activity.findViewById(R.id.view2GameContainer);
        assertEquals(3, tabs.getTabCount());
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals("Generator", tabs.getTabAt(1).getText().toString());

        // Selecting a tab moves the pager, and setting the pager below selects the matching tab;
        // each idle lets the posted change take effect.
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tabs.getSelectedTabPosition());

        // Power Ball keeps the title's own colour.
        TextView powerTitle = open("Power Ball").getSupportActionBar().getCustomView().findViewById(R.id.action_bar_title);
        assertEquals(ContextCompat.getColor(activity, R.color.white), powerTitle.getCurrentTextColor());
    }
}
