package picker;

import androidx.recyclerview.widget.RecyclerView;

import game.ui.MultiplierAdapter;

/**
 * The multiplier dialog's state: the chosen multiplier and the grid that shows it.
 */
public final class MultiplierPicker {
    // Chosen multiplier, 0 when none
    public int selected;
    public MultiplierAdapter adapter;
    public RecyclerView recyclerView;

    // Redraws the grid with the chosen multiplier highlighted
    public void refresh() {
        adapter.selectedMultiplier = selected;
        adapter.notifyDataSetChanged();
    }

    // Receives the chosen multiplier when the dialog closes
    public interface MultiplierOptionListener {
        void onOptionChosen(int value);
    }
}
