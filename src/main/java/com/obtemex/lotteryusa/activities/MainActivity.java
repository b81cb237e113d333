/*
 * Home screen that lists Power Ball and Mega Millions in a vertical RecyclerView through
 * HomeGameAdapter, with this activity as the adapter's listener. Before the list is built,
 * onCreate may show a stored app message in a dialog and may show the lock screen. If the update
 * flag saved by SplashActivity is set, it asks the Play app update service for update info and
 * hands the result to UpdateSuccessListener on the main thread. onActivityResult clears that flag
 * when a result with request code 123597 comes back OK.
 */
package com.obtemex.lotteryusa.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import game.ui.HomeGameAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.obtemex.lotteryusa.R;

import com.obtemex.lotteryusa.database.AppDatabaseProvider;

import app.dialog.DialogDismissListener;

import dialogs.AppMessageActionListener;
import dialogs.AppMessageDismissListener;
import dialogs.LockScreen;

import java.util.ArrayList;
import java.util.Objects;

import app.state.AppPrefs;

import messages.AppMessage;

import callbacks.UpdateSuccessListener;

public class MainActivity extends AppCompatActivity implements HomeGameAdapter.GameSelectListener {

    public final static int DEFAULT_TAB_INDEX = 0;
    public BottomNavigationView bottomNavigationView;
    public RecyclerView gameCardsRecyclerView;
    public String selectedGame;
    public HomeGameAdapter adapter;


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 123597 together with RESULT_OK clears the flag; a cancelled or failed
        // result leaves it set.
        if (requestCode == 123597 && resultCode == RESULT_OK) {
            AppPrefs.saveUpdateState(this, false);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //Show App Message
        if (AppPrefs.loadAppMessage(this).active) {

            // The message is loaded a second time here. The first load above only read active.
            AppMessage appMessage = AppPrefs.loadAppMessage(this);

            // The dismiss listener gets the application context, while the action listener gets
            // this activity and the dialog.
            Context context = getApplicationContext();
            LayoutInflater inflater = LayoutInflater.from(this);
            ViewGroup msgScrollView = findViewById(R.id.obteMexMsgScrollView);
            // obteMexMsgScrollView is the root of inside_gx_msg, not part of this screen, so the
            // lookup gives null and inflate returns the new layout unattached, for the dialog.
            View view = inflater.inflate(R.layout.inside_gx_msg, msgScrollView);
            AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setView(view);
            // The dialog is created before its listeners so that each of them can be handed the
            // dialog.
            AlertDialog dialog = builder.create();

            TextView titleTextView = view.findViewById(R.id.insideMsgTitleTextView);
            TextView bodyTextView = view.findViewById(R.id.insideMsgBodyTextView);
            Button actionButton = view.findViewById(R.id.obteMexMsgActionButton);
            ImageButton closeButton = view.findViewById((R.id.obteMexMsgCloseImageButton));

            titleTextView.setText(appMessage.title);
            bodyTextView.setText(appMessage.body);
            actionButton.setOnClickListener(new AppMessageActionListener(appMessage, this, dialog));

            dialog.show();

            // The close button only dismisses, so AppMessageDismissListener, set below, runs on
            // this path too.
            closeButton.setOnClickListener(new DialogDismissListener(dialog));

            dialog.setOnDismissListener(new AppMessageDismissListener(appMessage, this, context));
        }

        if (AppPrefs.isAppLocked(this)) {
            LockScreen.show(this);
        }

        // SplashActivity sets this flag when its intent carries isUpdateRequired=true;
        // onActivityResult above clears it.
        if (AppPrefs.loadUpdateState(this)) {
            //check for updating an installed app
            Context context = getApplicationContext();
            AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(context);
            Task<AppUpdateInfo> task = appUpdateManager.getAppUpdateInfo();

            // Only success has a listener, and it runs on the main thread with this activity; a
            // failed info request is left unhandled here.
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new UpdateSuccessListener(appUpdateManager, this));
        }

        Objects.requireNonNull(getSupportActionBar()).hide();

        String selectedGame;
        // currentGame is a static that GameActivity sets when a game opens, so it lasts only as
        // long as the process. Until a game has been opened in this process, Power Ball is the
        // fallback.
        if (AppDatabaseProvider.currentGame != null) {
            selectedGame = AppDatabaseProvider.currentGame;
        } else {
            selectedGame = "Power Ball";
        }

        // Fixed order, Power Ball first and then Mega Millions; this list becomes the adapter's
        // games.
        ArrayList<String> gameNameList = new ArrayList<>();
        gameNameList.add("Power Ball");
        gameNameList.add("Mega Millions");

        bottomNavigationView = findViewById(R.id.bottomNavigationView);
        // Makes the items in group 0 uncheckable, so no bottom navigation item stays highlighted
        // as selected.
        bottomNavigationView.getMenu().setGroupCheckable(0, false, true);

        adapter = new HomeGameAdapter(this, this);
        gameCardsRecyclerView = findViewById(R.id.homeGameCardsRecyclerView);
        gameCardsRecyclerView.setAdapter(adapter);
        gameCardsRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter.games = gameNameList;

        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Returning true accepts every selection; no screen change happens here.
                return true;
            }
        });
    }
}
