/*
 * Sets up the screen for one game. It reads the game name from the launching intent and publishes
 * it, along with a newly built Room database, through static fields of AppDatabaseProvider. It
 * colours the status bar and action bar from that game's settings and links a TabLayout to a
 * ViewPager2. Two listeners keep tab selection and page selection in step, each passing its index
 * straight to the other side.
 */
package com.obtemex.lotteryusa.activities;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.viewpager2.widget.ViewPager2;

import game.ui.TabPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.obtemex.lotteryusa.R;
import com.obtemex.lotteryusa.database.AppDatabase;
import com.obtemex.lotteryusa.database.AppDatabaseProvider;

import dialogs.LockScreen;

import java.util.Objects;

import app.state.AppPrefs;

public class GameActivity extends AppCompatActivity {

    /**
     * The game shown here, read from the gameName intent extra. It is compared against Mega
     * Millions with exact, case-sensitive equals.
     */
    public String gameName;
    /**
     * Built fresh in onCreate and also stored in AppDatabaseProvider.database for code that
     * reaches the database from there.
     */
    public AppDatabase database;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        // Only the lock screen is shown here; the rest of onCreate still runs whether or not the
        // app is locked.
        if (AppPrefs.isAppLocked(this)) {
            LockScreen.show(this);
        }

        Intent intent = getIntent();
        // The intent must carry this extra, because gameName is used with equals and as a settings
        // key further down.
        gameName = intent.getStringExtra("gameName");
        // A static that MainActivity reads so it can prefer the game that was opened last.
        AppDatabaseProvider.currentGame = gameName;
        AppPrefs.saveLastGameName(getApplicationContext(), gameName);

        Window window = getWindow();
        // Without this flag the window does not draw its own status bar background, so the
        // setStatusBarColor call below would have no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The plusBallBallSelectedColor setting is cast to int and used as a colour resource id.
        // The action bar below reads the same key for the same game, so the two bars match.
        window.setStatusBarColor(ContextCompat.getColor(this, (int) AppDatabaseProvider.getSetting(gameName, "plusBallBallSelectedColor")));

        //Change background color of the actionBar
        Objects.requireNonNull(getSupportActionBar()).
                setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this,
                        (int) AppDatabaseProvider.getSetting(gameName, "plusBallBallSelectedColor"))));

        //Use dark status bar icons when game = Mega Millions
        if (gameName.equals("Mega Millions"))
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        //Display custom title
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);

            // The action bar's custom view must contain action_bar_title; otherwise customTextView
            // is null when setText runs.
            TextView customTextView = actionBar.getCustomView().findViewById(R.id.action_bar_title);
            customTextView.setText(gameName);

            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeButtonEnabled(true);

            // Gives the title the same dark treatment as the dark status bar icons set above for
            // this game.
            if (gameName.equals("Mega Millions"))
                customTextView.setTextColor(ContextCompat.getColor(this, R.color.megaMillionsBlack));
        }

        //Start Database
        RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(this, AppDatabase.class, AppDatabaseProvider.NAME);
        // Each time this activity is created it builds a new instance on the same file. This
        // option makes Room pass table invalidations between instances that share that file.
        builder.enableMultiInstanceInvalidation();
        database = builder.build();
        // Shared for code that reaches the database through AppDatabaseProvider rather than
        // through this activity.
        AppDatabaseProvider.database = database;

        //Set action bar title
        Objects.requireNonNull(getSupportActionBar()).setTitle(gameName);

        //Find Tab System
        tabLayout = findViewById(R.id.gameTopTabMenu);
        viewPager = findViewById(R.id.view2GameContainer);
        //Remove the second tab
        tabLayout.removeTabAt(1);

        FragmentManager fragmentManager = getSupportFragmentManager();
        TabPagerAdapter adapter = new TabPagerAdapter(fragmentManager, getLifecycle());
        viewPager.setAdapter(adapter);
        // removeTabAt(1) moves every later tab down one index, while the adapter's pages keep
        // their own indexes. Because both listeners pass indexes straight across, tab order and
        // page order must agree.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab index is used directly as the page index. Tapping the tab already
                // selected fires onTabReselected instead, which does nothing.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab row in step when the user swipes. Selecting the already selected
                // tab goes to onTabReselected, and setCurrentItem on the current page selects no
                // new page, so the two listeners do not trigger each other endlessly.
                tabLayout.selectTab(tabLayout.getTabAt(position), true);
            }
        });

    }

}
