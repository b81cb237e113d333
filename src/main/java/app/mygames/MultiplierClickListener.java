/*
 * When the multiplier ball is tapped, builds and shows a dialog for choosing the multiplier. The
 * fragment's single MultiplierPicker is seeded with the screen's current value and given a fresh
 * adapter and grid for this dialog. A dismiss listener built from the picker and an option
 * listener writes the result into the fragment's multiplierValue and label. Save, and a tap on the
 * dialog's own view, only close the dialog. Clear goes to the picker.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtemex.lotteryusa.R;

import java.util.List;

import game.ui.MultiplierAdapter;
import picker.MultiplierClearListener;
import picker.MultiplierDismissListener;
import picker.MultiplierPicker;
import picker.MultiplierSelectListener;
import app.dialog.DialogDismissListener;
import com.obtemex.lotteryusa.database.AppDatabaseProvider;

// Class to listen for multiplier ball click events

public final class MultiplierClickListener implements View.OnClickListener {
    // Reference to parent fragment
    public final GameGeneratorFragment generatorFragment;
    // View to show multiplier dialog on
    public final View view;

    public MultiplierClickListener(GameGeneratorFragment fragment, View view) {
        this.generatorFragment = fragment;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        MultiplierPicker multiplierPicker = generatorFragment.multiplierPicker;
        Context context = generatorFragment.getContext();
        String lottery = generatorFragment.lotteryName;
        // The value is read once here, so the seed below uses the multiplier as it stood when the
        // ball was tapped.
        int multiplierValue = generatorFragment.multiplierValue;
        // Hands the chosen multiplier back to the screen when the dialog closes; 0 means cleared.
        MultiplierPicker.MultiplierOptionListener optionListener = new MultiplierPicker.MultiplierOptionListener() {
            @Override
            public void onOptionChosen(int value) {
                // Zero is stored too, so clearing in the dialog also clears the multiplier that
                // the save button writes into the game record.
                generatorFragment.multiplierValue = value;
                ((TextView) generatorFragment.multiplierView.findViewById(R.id.ballNumber))
                        .setText(value != GameGeneratorFragment.NO_SELECTION ? value + "x" : generatorFragment.getString(R.string.no_choice));
            }
        };
        // Build the multiplier dialog
        View dialogView = LayoutInflater.from(context)
                .inflate(R.layout.choose_a_multiplier, (ViewGroup) view.findViewById(R.id.multiplierConstraintLayout));
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);
        // The dialog is created before its listeners are wired, so the save button and the root
        // view click can close this same instance.
        AlertDialog dialog = builder.create();
        // Only a set multiplier is copied in; when it is zero the shared picker keeps whatever
        // selected value it already holds.
        if (multiplierValue != GameGeneratorFragment.NO_SELECTION) {
            multiplierPicker.selected = multiplierValue;
        }
        Button saveButton = dialogView.findViewById(R.id.saveMultiplierBtn);
        Button clearButton = dialogView.findViewById(R.id.clearMultiplierBtn);
        ((TextView) dialogView.findViewById(R.id.multiplierTitleTextView)).setText((String) AppDatabaseProvider.getSetting(lottery, "multiplierName"));
        // Save just closes the dialog; the value reaches the screen through the dismiss listener,
        // which runs on any way of closing.
        saveButton.setOnClickListener(new DialogDismissListener(dialog));
        clearButton.setOnClickListener(new MultiplierClearListener(multiplierPicker));
        dialog.setOnDismissListener(new MultiplierDismissListener(multiplierPicker, optionListener));
        // Each tap inflates new dialog views, so the picker's adapter and recycler view are
        // replaced every time.
        multiplierPicker.adapter = new MultiplierAdapter(context, lottery, new MultiplierSelectListener(multiplierPicker, lottery));
        multiplierPicker.recyclerView = dialogView.findViewById(R.id.allMultiplierRecyclerView);
        // For the span set next, a 1080px wide screen at density 2.625 gives 411.4dp, divided by
        // 55 that is 7.48, floored to 7; with five multiplier options the span becomes min(7, 5) =
        // 5.
        multiplierPicker.recyclerView.setAdapter(multiplierPicker.adapter);
        // As many 55dp columns as fit the screen, but no more than there are options
        multiplierPicker.recyclerView.setLayoutManager(new GridLayoutManager(context,
                Math.min((int) Math.floor(Resources.getSystem().getDisplayMetrics().widthPixels
                / Resources.getSystem().getDisplayMetrics().density / 55.0F),
                ((List) AppDatabaseProvider.getSetting(lottery, "multiplierOptionList")).size())));
        // Called only after adapter and recyclerView are assigned on the picker.
        multiplierPicker.refresh();
        dialog.show();
        // Set after show(), a click on the dialog's root view also closes it and so triggers the
        // dismiss listener.
        dialogView.setOnClickListener(new DialogDismissListener(dialog));
    }
}
