/*
 * Shows every main number of a game for picking. Selected balls use "ballSelectedColor", others
 * use "ballColor", and exclusion overrides both with ballUnknown. The listener is cast to
 * GameGeneratorFragment. A tap toggles the number in the fragment's selection, up to minQuantity.
 * A long press excludes it while enough numbers remain. Both handlers point
 * fragment.allBallsAdapter's selected and excluded at the fragment's lists, redraw only that
 * position and call updateChosenBalls. After the first touch, the adapter's lists are the
 * fragment's lists.
 */
package game.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.obtemex.lotteryusa.R;

import java.util.ArrayList;
import java.util.List;

import app.mygames.GameGeneratorFragment;
import androidx.core.content.ContextCompat;
import com.obtemex.lotteryusa.database.AppDatabaseProvider;

public final class NumberPickerAdapter
        extends RecyclerView.Adapter {

    /**
     * Both start as this adapter's own empty lists until a handler replaces them with the
     * fragment's lists.
     */
    public List<Integer> selected;
    public List<Integer> excluded;
    public final NumberPickerAdapter.NumberSelectionListener listener;

    public ArrayList numbers;
    public Context context;
    public String game;

    public NumberPickerAdapter(Context context, String game, NumberSelectionListener listener) {
        this.game = game;
        // numbers is read once for labels. Binds and taps read getNumbers again by position, so
        // both must keep the same order.
        this.numbers = AppDatabaseProvider.getNumbers(game);
        this.context = context;
        this.selected = new ArrayList<>();
        this.excluded = new ArrayList<>();
        this.listener = listener;

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        NumberViewHolder numberViewHolder = (NumberViewHolder) viewHolder;
        numberViewHolder.background = numberViewHolder.numberText.getBackground();
        numberViewHolder.numberText.setText(String.valueOf(this.numbers.get(position)));
        int number = AppDatabaseProvider.getNumbers(this.game).get(position);
        if (this.selected.contains(Integer.valueOf(number))) {
            numberViewHolder.background.setTint(ContextCompat.getColor(this.context, ((Integer) AppDatabaseProvider.getSetting(this.game, "ballSelectedColor")).intValue()));
        } else {
            numberViewHolder.background.setTint(ContextCompat.getColor(this.context, ((Integer) AppDatabaseProvider.getSetting(this.game, "ballColor")).intValue()));
        }
        // Exclusion is applied after the selection tint, so an excluded ball shows ballUnknown
        // whatever its selection.
        if (this.excluded.contains(Integer.valueOf(number))) {
            numberViewHolder.background.setTint(ContextCompat.getColor(this.context, R.color.ballUnknown));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup viewGroup, int viewType) {
        return new NumberViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ball, viewGroup, false), this.listener);
    }

    @Override
    public final int getItemCount() {
        // The count comes from the "quantity" setting, not numbers.size(), so numbers must have at
        // least that many entries.
        return ((Integer) AppDatabaseProvider.getSetting(this.game, "quantity")).intValue();
    }

    public static final class NumberViewHolder
            extends RecyclerView.ViewHolder {
        public final TextView numberText;
        public Drawable background;

        public NumberViewHolder(View view, NumberSelectionListener listener) {
            super(view);
            this.numberText = (TextView) view.findViewById(R.id.ballNumber);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clickedView) {
                    int position = NumberViewHolder.this.getAdapterPosition();
                    GameGeneratorFragment fragment = (GameGeneratorFragment) listener;
                    Integer number = AppDatabaseProvider.getNumbers(fragment.lotteryName).get(position);
                    // number is an Integer, so remove(number) removes that value rather than the
                    // element at that index.
                    if (fragment.selectedNumbers.contains(number)) {
                        fragment.selectedNumbers.remove(number);
                        // chosenNumbers is rebuilt as a fresh copy after every change to the
                        // selection.
                        fragment.chosenNumbers = new ArrayList<>(fragment.selectedNumbers);
                    } else if (fragment.selectedNumbers.size() < fragment.minQuantity) {
                        fragment.selectedNumbers.add(number);
                        fragment.chosenNumbers = new ArrayList<>(fragment.selectedNumbers);
                    } else {
                        Toast.makeText(fragment.getContext(), R.string.quantity_limit_reached, Toast.LENGTH_SHORT).show();
                    }
                    // A tap always clears the number's exclusion, even when the limit toast
                    // refused the selection.
                    fragment.excludedNumbers.remove(number);
                    NumberPickerAdapter numberAdapter = fragment.allBallsAdapter;
                    numberAdapter.selected = fragment.selectedNumbers;
                    numberAdapter.excluded = fragment.excludedNumbers;
                    // Only the tapped ball is redrawn. updateChosenBalls then refreshes the
                    // fragment's chosen row.
                    numberAdapter.notifyItemChanged(position);
                    fragment.updateChosenBalls();
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View clickedView) {
                    int position = NumberViewHolder.this.getAdapterPosition();
                    GameGeneratorFragment fragment = (GameGeneratorFragment) listener;
                    Integer number = AppDatabaseProvider.getNumbers(fragment.lotteryName).get(position);
                    int quantity = (Integer) AppDatabaseProvider.getSetting(fragment.lotteryName, "quantity");
                    int maxSelection = fragment.minQuantity;
                    // Enough numbers must stay available to fill a full selection
                    if (quantity - fragment.excludedNumbers.size() <= maxSelection) {
                        Toast.makeText(fragment.getContext(), R.string.min_excluded_reached, Toast.LENGTH_LONG).show();
                    } else {
                        // An excluded number may not stay selected, so it is dropped from the
                        // selection first.
                        if (fragment.selectedNumbers.contains(number)) {
                            fragment.selectedNumbers.remove(number);
                            fragment.chosenNumbers = new ArrayList<>(fragment.selectedNumbers);
                        }
                        // The contains check keeps a repeated long press from adding the same
                        // number twice.
                        if (!fragment.excludedNumbers.contains(number)) {
                            fragment.excludedNumbers.add(number);
                        }
                        NumberPickerAdapter numberAdapter = fragment.allBallsAdapter;
                        numberAdapter.selected = fragment.selectedNumbers;
                        numberAdapter.excluded = fragment.excludedNumbers;
                        numberAdapter.notifyItemChanged(position);
                    }
                    // updateChosenBalls also runs when the exclusion was refused.
                    fragment.updateChosenBalls();
                    // Returning true consumes the long press, so no tap is delivered after it.
                    return true;
                }
            });
        }
    }

    /**
     * Has one method. The handlers only use it as a reference that they cast to
     * GameGeneratorFragment.
     */
    public interface NumberSelectionListener {
        void onNumberSelected(int ballNumber, boolean isSelected);
    }

}
