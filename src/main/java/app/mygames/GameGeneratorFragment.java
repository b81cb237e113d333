package app.mygames;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtemex.lotteryusa.R;
import com.obtemex.lotteryusa.database.AppDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import game.ui.ChosenBallAdapter;
import game.ui.NumberPickerAdapter;
import app.lottery.db.GameRecord;
import app.message.AppMessageHost;
import picker.MultiplierPicker;
import picker.PlusBallPicker;
import com.obtemex.lotteryusa.database.AppDatabaseProvider;
import app.state.AppPrefs;
import app.state.ReviewHelper;
import util.CollectionUtils;

// This class allows users to pick or generate random numbers and then save them

public class GameGeneratorFragment extends Fragment implements View.OnClickListener, NumberPickerAdapter.NumberSelectionListener, AppMessageHost.DrawResultFetchListener {
    /**
     * Zero marks an unset plus ball or multiplier; the checks of this screen and of its plus ball
     * and multiplier dialogs compare against it.
     */
    public static final int NO_SELECTION = 0;
    // Numbers the user had picked before generating, kept for the next generation
    public ArrayList chosenNumbers;
    // List of all balls that are chosen to NOT be included in the generation draw
    public ArrayList excludedNumbers;
    // This is the list of balls maintained throughout the generating process
    public List<Integer> selectedNumbers = new ArrayList<>();
    // Use this to lookup local draw and game details
    public AppDatabase database = AppDatabaseProvider.database;
    // Use to detect game to display info on
    public String lotteryName = AppDatabaseProvider.currentGame;
    // Use to push UI updates
    public Handler handler = new Handler();
    // Reference to adapter of all balls
    public NumberPickerAdapter allBallsAdapter;
    // Reference to the adapter of the chosen balls
    public ChosenBallAdapter chosenBallsAdapter;
    // Shows how many numbers are chosen out of the required amount
    public TextView quantityText;
    // How many of the given ball type is required
    public int minQuantity;
    // Active plus ball as a number
    public int plusBallValue;
    // Active multiplier as a number
    public int multiplierValue;
    // Displayed plus ball
    public View plusBallView;
    // Display plus ball layout
    public RelativeLayout plusBallContainer;
    // Plus ball picker
    public PlusBallPicker plusBallPicker;
    // Multiplier picker
    public MultiplierPicker multiplierPicker;
    // Displayed multiplier
    public View multiplierView;
    // Display multiplier in this container
    public RelativeLayout multiplierContainer;
    // Show all balls in this view
    public RecyclerView ballsRecyclerView;
    // Show the chosen balls in a row
    public RecyclerView chosenBallsRecyclerView;
    public AppMessageHost drawPresenter;

    public GameGeneratorFragment() {
        super(R.layout.game_generator_fragment);
    }

    /**
     * Same fallbacks and fetches as DrawFragment, then builds the pickers from the lottery's
     * settings; minQuantity is read before the chosen-ball adapter needs it.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Build DB instance if missing
        if (database == null) {
            database = AppDatabaseProvider.getDatabase(getContext());
        }
        // Fall back to the last game name viewed and remember it for the app
        if (lotteryName == null) {
            AppDatabaseProvider.currentGame = lotteryName = AppPrefs.getLastGameName(requireContext());
        }
        // Build Presenter to lookup draw details
        drawPresenter = new AppMessageHost(database, getContext(), this);
        drawPresenter.fetchDrawResults(lotteryName);
        drawPresenter.fetchNextDraws(lotteryName);

        // Find out min qtn for this lottery
        minQuantity = (int) AppDatabaseProvider.getSetting(lotteryName, "minQtn");
        // Set up card views for generation
        allBallsAdapter = new NumberPickerAdapter(getContext(), lotteryName, this);
        ballsRecyclerView = view.findViewById(R.id.allBallsRecyclerView);
        ballsRecyclerView.setAdapter(allBallsAdapter);
        ballsRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), CollectionUtils.getSpanCount()));

        chosenBallsAdapter = new ChosenBallAdapter(getContext(), lotteryName);
        // One slot per required ball in the chosen-ball row.
        chosenBallsAdapter.itemCount = minQuantity;
        chosenBallsRecyclerView = view.findViewById(R.id.chosenBallRecycleView);
        chosenBallsRecyclerView.setAdapter(chosenBallsAdapter);
        chosenBallsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // Load up the layout for plus ball display
        plusBallContainer = view.findViewById(R.id.plusBallConstantLayout);
        // Inflated without a parent and added by hand, so the container holds the view.
        plusBallView = LayoutInflater.from(getContext()).inflate(R.layout.plus_ball, null);
        plusBallContainer.addView(plusBallView);

        TextView ballLabel = plusBallView.findViewById(R.id.ballNumber);
        // Only this lottery gets a black label on its plus ball.
        if (lotteryName.equals("Mega Millions")) {
            ballLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.megaMillionsBlack));
        }
        // Load up Multiplier now
        multiplierContainer = view.findViewById(R.id.multiplierContainer);
        multiplierView = LayoutInflater.from(getContext()).inflate(R.layout.multiplier, null);
        multiplierContainer.addView(multiplierView);

        // Settings hold color resource ids; the plus ball and the multiplier take different ones.
        plusBallView.findViewById(R.id.ballNumber).getBackground().setTint(ContextCompat.getColor(requireContext(), (int) AppDatabaseProvider.getSetting(lotteryName, "plusBallBallSelectedColor")));
        multiplierView.findViewById(R.id.ballNumber).getBackground().setTint(ContextCompat.getColor(requireContext(), (int) AppDatabaseProvider.getSetting(lotteryName, "ballSelectedColor")));

        // Configure plus ball title
        TextView plusBallTitle = view.findViewById(R.id.plusBallLabel);
        // Configure multiplier title
        TextView multiplierTitle = view.findViewById(R.id.multiplierLabel);

        plusBallTitle.setText((String) AppDatabaseProvider.getSetting(lotteryName, "plusBallName"));
        multiplierTitle.setText((String) AppDatabaseProvider.getSetting(lotteryName, "multiplierName"));

        quantityText = view.findViewById(R.id.quantityChosenPerTotalTextView);

        // Both lists must exist before any click, because the generate and erase branches use
        // them.
        chosenNumbers = new ArrayList<>();
        excludedNumbers = new ArrayList<>();
        updateQuantityText();

        Button eraseBtn = view.findViewById(R.id.eraseGameBtn);
        Button generateBtn = view.findViewById(R.id.generateGameBtn);
        Button saveBtn = view.findViewById(R.id.saveGameBtn);

        // Set button colors depending on game
        generateBtn.setBackgroundColor(ContextCompat.getColor(requireContext(), (int) AppDatabaseProvider.getSetting(lotteryName, "ballSelectedColor")));
        saveBtn.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.money));
        // Allows selecting the plus ball
        plusBallPicker = new PlusBallPicker();
        // The handlers keep the fragment and root view; the dialogs read plusBallValue and
        // multiplierValue from it each time they open.
        plusBallView.setOnClickListener(new PlusBallClickListener(this, view));
        // Allows selecting the multiplier
        multiplierPicker = new MultiplierPicker();
        multiplierView.setOnClickListener(new MultiplierClickListener(this, view));
        // To listen for click events on these buttons
        eraseBtn.setOnClickListener(this);
        generateBtn.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
    }

    // Used to update state when player picks or changes a number
    @Override
    public void onNumberSelected(int ballNumber, boolean isSelected) {
        if (isSelected) {
            selectedNumbers.add(ballNumber);
        } else {
            // The Object cast makes this remove the value; with a plain int it would remove by
            // position, so deselecting 12 from a list of five would throw.
            selectedNumbers.remove((Object) ballNumber);
        }
        updateChosenBalls();
    }

    public final void updateChosenBalls() {
        // Always sort list
        Collections.sort(selectedNumbers);
        // The adapter receives the same list object, so later changes to selectedNumbers show on
        // its next refresh.
        chosenBallsAdapter.numbers = selectedNumbers;
        chosenBallsAdapter.notifyDataSetChanged();
        updateQuantityText();
    }

    // Shows the given plus ball number
    public final void showPlusBallValue(int number) {
        // Stored so the save check sees a nonzero plus ball.
        plusBallValue = number;
        ((TextView) plusBallView.findViewById(R.id.ballNumber)).setText(String.valueOf(number));
    }

    public final void updateQuantityText() {
        int chosenCurrent = selectedNumbers.size();
        // Shows picks against the requirement, e.g. "(3/5)".
        quantityText.setText(String.format(Locale.ENGLISH, "(%d/%s)", chosenCurrent, minQuantity));
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.eraseGameBtn) {
            // Clears picks, kept picks and exclusions; plusBallValue and multiplierValue stay as
            // they were.
            selectedNumbers.clear();
            chosenNumbers.clear();
            excludedNumbers.clear();
            updateChosenBalls();
            allBallsAdapter.notifyDataSetChanged();
        } else if (id == R.id.generateGameBtn) {
            generate:
            {
                // The room check runs only with two or more exclusions.
                if (excludedNumbers.size() > 1) {
                    // Now we have to make sure user can pick same amount of balls after excluding some
                    int totalNumbers = (int) AppDatabaseProvider.getSetting(lotteryName, "quantity");
                    // Balls still available: 70 in the pool with 66 excluded leaves 4, short of 5
                    // required.
                    int availableNumbers = totalNumbers - excludedNumbers.size();

                    if (availableNumbers < minQuantity) {
                        // Too many numbers are excluded to complete a game
                        Toast.makeText(getContext(), R.string.impossible_game, Toast.LENGTH_LONG).show();
                        // Leaves only the labeled block; a new plus ball is still drawn after it.
                        break generate;
                    }
                }

                // Three cases: a full game with nothing kept is redrawn from scratch, kept picks
                // are restored, and otherwise the current partial picks become the kept ones.
                // Repeated taps therefore reroll only the balls the user did not pick.
                if (selectedNumbers.size() == minQuantity && chosenNumbers.size() == 0) {
                    // A complete game without kept numbers: generate a new game
                    selectedNumbers.clear();
                } else {
                    // Both branches copy, so filling selectedNumbers never grows chosenNumbers.
                    if (chosenNumbers.size() > 0) {
                        // Start again from the numbers the user had picked
                        selectedNumbers = new ArrayList<>(chosenNumbers);
                    } else {
                        // Remember the numbers the user picked
                        chosenNumbers = new ArrayList<>(selectedNumbers);
                    }
                }

                // User can pick game or fill it up with random numbers
                // Feed numbers until quantity is met
                while (selectedNumbers.size() < minQuantity) {
                    // Here we generate the normal ball here
                    Random random = new Random();
                    int floor = (int) AppDatabaseProvider.getSetting(lotteryName, "floor");
                    int ceiling = (int) AppDatabaseProvider.getSetting(lotteryName, "ceiling");
                    // Gives floor through floor + ceiling - 1; with floor 1 and ceiling 70 that is
                    // 1 to 70.
                    int generated = random.nextInt(ceiling) + floor;

                    // Repeats and excluded balls are discarded, and the loop draws again until the
                    // count is met.
                    if (!selectedNumbers.contains(generated) && !excludedNumbers.contains(generated)) {
                        selectedNumbers.add(generated);
                    }
                }
                // Always sort list
                Collections.sort(selectedNumbers);
                updateChosenBalls();
                // The number grid shares the list too, so its highlighted balls match the chosen
                // row.
                allBallsAdapter.selected = this.selectedNumbers;
                allBallsAdapter.notifyDataSetChanged();

                // Count generated games and possibly ask for a review
                Context context = getContext();
                FragmentActivity activity = getActivity();
                // A cached count of zero means not yet read, so prefs are loaded once per process
                // unless the stored count is also 0.
                synchronized (AppPrefs.class) {
                    int generatedCount;
                    synchronized (AppPrefs.class) {
                        if (AppPrefs.gamesGenerated == 0) {
                            // The file name and the key are the same string.
                            AppPrefs.gamesGenerated = context.getSharedPreferences("QTN_GAMES_GENERATED", Context.MODE_PRIVATE)
                                    .getInt("QTN_GAMES_GENERATED", 0);
                        }
                        generatedCount = AppPrefs.gamesGenerated;
                    }
                    // The count is raised and written back with apply, which saves asynchronously;
                    // a review is requested only when the new count is in ReviewHelper.amounts.
                    AppPrefs.gamesGenerated = generatedCount + 1;
                    SharedPreferences.Editor editor = context.getSharedPreferences("QTN_GAMES_GENERATED", Context.MODE_PRIVATE).edit();
                    editor.putInt("QTN_GAMES_GENERATED", AppPrefs.gamesGenerated);
                    editor.apply();
                    if (ReviewHelper.amounts.contains(AppPrefs.gamesGenerated)) {
                        ReviewHelper.requestInAppReview(context, activity);
                    }
                }
            }
            // Generate plus ball value now
            showPlusBallValue(AppDatabaseProvider.randomPlusBall(lotteryName));
        } else if (id == R.id.saveGameBtn) {
            // This is where we save when save is clicked
            if (selectedNumbers.size() == minQuantity && plusBallValue != NO_SELECTION) {
                // Create game
                GameRecord game = new GameRecord();
                // Only a full set of numbers with a nonzero plus ball gets here; a multiplier of 0
                // is saved as is.
                game.gameName = lotteryName;
                // The list is kept sorted, so the same picks always give the same string, e.g.
                // "[4, 18, 33, 41, 60]", which SaveGameTask compares.
                game.ballsChosenList = selectedNumbers.toString();
                game.plusBallChosen = plusBallValue;
                game.multiplierChosen = multiplierValue;
                // Count saved games and possibly ask for a review
                Context context = getContext();
                FragmentActivity activity = getActivity();
                // Same cached counter scheme as generation, checked against
                // ReviewHelper.presetAmounts; the count rises on every tap that passes the check,
                // before SaveGameTask rejects duplicates.
                synchronized (AppPrefs.class) {
                    int savedCount;
                    synchronized (AppPrefs.class) {
                        if (AppPrefs.gamesSaved == 0) {
                            AppPrefs.gamesSaved = context.getSharedPreferences("QTN_GAMES_SAVED", Context.MODE_PRIVATE)
                                    .getInt("QTN_GAMES_SAVED", 0);
                        }
                        savedCount = AppPrefs.gamesSaved;
                    }
                    AppPrefs.gamesSaved = savedCount + 1;
                    SharedPreferences.Editor editor = context.getSharedPreferences("QTN_GAMES_SAVED", Context.MODE_PRIVATE).edit();
                    editor.putInt("QTN_GAMES_SAVED", AppPrefs.gamesSaved);
                    editor.apply();
                    if (ReviewHelper.presetAmounts.contains(AppPrefs.gamesSaved)) {
                        ReviewHelper.requestInAppReview(context, activity);
                    }
                }
                // Save on background thread
                new Thread(new SaveGameTask(this, game)).start();
            } else {
                // Game needs all numbers and a plus ball
                AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                String message = getString(R.string.game_is_not_complete);
                builder.setMessage(message);
                // The only button is "Ok", which closes the alert.
                DismissDialogListener dismissListener = new DismissDialogListener();
                builder.setPositiveButton("Ok", dismissListener);
                builder.create().show();
            }
        }
    }

    // Recompute the grid span when the configuration changes
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A rotation or resize changes the screen width, so the grid gets a fresh span count;
        // selections stay in the adapter.
        ballsRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), CollectionUtils.getSpanCount()));
    }

    // Take UI action depending on the message passed into this listener
    @Override
    public final void onEvent(String message) {

    }
}
