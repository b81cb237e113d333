package picker;

import androidx.recyclerview.widget.RecyclerView;

import game.ui.PlusBallAdapter;

/**
 * The plus ball dialog's state: the chosen ball and the grid that shows it.
 */
public final class PlusBallPicker {
    // Chosen plus ball, 0 when none
    public int selected;
    public PlusBallAdapter adapter;
    public RecyclerView recyclerView;

    // Redraws the grid with the chosen ball highlighted
    public void refresh() {
        adapter.selectedPlusBall = selected;
        adapter.notifyDataSetChanged();
    }

    // Receives the chosen ball when the dialog closes
    public interface PlusBallOptionListener {
        void onOptionChosen(int value);
    }
}
