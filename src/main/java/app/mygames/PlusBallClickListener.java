/*
 * When the plus ball is tapped, builds and shows a dialog for picking the plus ball. The
 * fragment's single PlusBallPicker is seeded with the current plus ball and given a fresh adapter
 * and grid. A generate button, colored for the game, is handed to the picker. A dismiss listener
 * built from the picker and an option listener hands the result back, and the screen changes only
 * for a nonzero ball. Save, and a tap on the dialog's root view, just close the dialog.
 */
package app.mygames;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtemex.lotteryusa.R;

import game.ui.PlusBallAdapter;
import picker.PlusBallDismissListener;
import picker.PlusBallGenerateListener;
import picker.PlusBallPicker;
import picker.PlusBallSelectListener;
import app.dialog.DialogDismissListener;
import com.obtemex.lotteryusa.database.AppDatabaseProvider;

// Class to listen for plus ball click events

public final class PlusBallClickListener implements View.OnClickListener {
    // Reference to parent fragment
    public final GameGeneratorFragment generatorFragment;
    // View to show PlusBall dialog on
    public final View view;

    public PlusBallClickListener(GameGeneratorFragment fragment, View view) {
        this.generatorFragment = fragment;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        PlusBallPicker plusBallPicker = generatorFragment.plusBallPicker;
        Context context = generatorFragment.getContext();
        String lottery = generatorFragment.lotteryName;
        // The value is read once, so the seed below reflects the plus ball at tap time.
        int plusBallValue = generatorFragment.plusBallValue;
        // Hands the picked ball back to the screen when the dialog closes.
        PlusBallPicker.PlusBallOptionListener optionListener = new PlusBallPicker.PlusBallOptionListener() {
            @Override
            public void onOptionChosen(int value) {
                // Zero means no ball was picked, so the screen keeps its plus ball.
                if (value != GameGeneratorFragment.NO_SELECTION) {
                    // This also sets plusBallValue, which the save button requires to be nonzero
                    // before it builds a game.
                    generatorFragment.showPlusBallValue(value);
                }
            }
        };
        // Build the plus ball dialog
        View dialogView = LayoutInflater.from(context)
                .inflate(R.layout.choose_a_plus_ball, (ViewGroup) view.findViewById(R.id.chooseAPlusBallConstraintLayout));
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);
        // The dialog must exist before the save button and root view listeners that close it are
        // attached.
        AlertDialog dialog = builder.create();
        // With no plus ball yet, the shared picker keeps the selected value it already holds.
        if (plusBallValue != GameGeneratorFragment.NO_SELECTION) {
            plusBallPicker.selected = plusBallValue;
        }
        ((TextView) dialogView.findViewById(R.id.plusBallTitleTextView)).setText((String) AppDatabaseProvider.getSetting(lottery, "plusBallName"));
        Button generateButton = dialogView.findViewById(R.id.generatePlusBallBtn);
        Button saveButton = dialogView.findViewById(R.id.savePlusBallBtn);
        // The setting is a color resource id, resolved against the context for the button fill.
        int color = (int) AppDatabaseProvider.getSetting(lottery, "ballSelectedColor");
        generateButton.setBackgroundColor(ContextCompat.getColor(context, color));
        generateButton.setOnClickListener(new PlusBallGenerateListener(plusBallPicker, lottery));
        // Save only closes the dialog; the pick arrives through the dismiss listener on any kind
        // of close.
        saveButton.setOnClickListener(new DialogDismissListener(dialog));
        dialog.setOnDismissListener(new PlusBallDismissListener(plusBallPicker, optionListener));
        // Each tap inflates new views, so the picker's adapter and recycler view are replaced
        // every time.
        plusBallPicker.adapter = new PlusBallAdapter(context, lottery, new PlusBallSelectListener(plusBallPicker, lottery));
        plusBallPicker.recyclerView = dialogView.findViewById(R.id.allBallsPlusBallRecyclerView);
        // The span set next is not capped by the ball count: 1080px at density 2.625 is 411.4dp,
        // divided by 55 that is 7.48, so 7 columns.
        plusBallPicker.recyclerView.setAdapter(plusBallPicker.adapter);
        // As many 55dp columns as fit the screen width
        plusBallPicker.recyclerView.setLayoutManager(new GridLayoutManager(context,
                (int) Math.floor(Resources.getSystem().getDisplayMetrics().widthPixels
                / Resources.getSystem().getDisplayMetrics().density / 55.0F)));
        // Called only once adapter and recyclerView are assigned on the picker.
        plusBallPicker.refresh();
        dialog.show();
        // Set after show(), a click on the dialog's root view closes it as well.
        dialogView.setOnClickListener(new DialogDismissListener(dialog));
    }
}
