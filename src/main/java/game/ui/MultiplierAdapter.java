/*
 * Shows a game's multiplier options as balls labelled like "2x". The options are loaded once from
 * the "multiplierOptionList" setting. An option is tinted "ballSelectedColor" when its value
 * equals selectedMultiplier, and "ballColor" otherwise. A tap leaves this adapter untouched: it
 * casts the listener to MultiplierSelectListener, writes the tapped value into that listener's
 * target.selected and calls target.refresh(). The owner must set selectedMultiplier for the
 * highlight to follow.
 */
package game.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtemex.lotteryusa.R;

import java.util.List;

import androidx.core.content.ContextCompat;
import com.obtemex.lotteryusa.database.AppDatabaseProvider;
import picker.MultiplierSelectListener;

public final class MultiplierAdapter
        extends RecyclerView.Adapter {

    /**
     * Starts at 0, so no option is highlighted until it is set, unless an option is 0.
     */
    public int selectedMultiplier;
    public final MultiplierAdapter.MultiplierListener listener;

    public List<Integer> multipliers;
    public Context context;
    public String gameName;

    public MultiplierAdapter(Context context, String gameName, MultiplierListener listener) {
        this.gameName = gameName;
        // Unchecked cast of the setting; its items are later read as Integer.
        this.multipliers = (List) AppDatabaseProvider.getSetting(gameName, "multiplierOptionList");
        this.context = context;
        this.listener = listener;

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MultiplierViewHolder multiplierViewHolder = (MultiplierViewHolder) viewHolder;
        multiplierViewHolder.background = multiplierViewHolder.numberText.getBackground();
        multiplierViewHolder.numberText.setText(new StringBuilder().append(String.valueOf(multipliers.get(position)) + "x"));
        // The comparison reads getMultipliers, while the label reads multipliers, so both lists
        // must share one order. Example: options [2, 3, 4] with selectedMultiplier 3 highlight
        // position 1.
        if (((Integer) AppDatabaseProvider.getMultipliers(this.gameName).get(position))
                .intValue() == this.selectedMultiplier) {
            multiplierViewHolder.background.setTint(ContextCompat.getColor(this.context, ((Integer) AppDatabaseProvider.getSetting(this.gameName, "ballSelectedColor")).intValue()));
        } else {
            multiplierViewHolder.background.setTint(ContextCompat.getColor(this.context, ((Integer) AppDatabaseProvider.getSetting(this.gameName, "ballColor")).intValue()));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup viewGroup, int viewType) {
        return new MultiplierViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.multiplier, viewGroup, false), this.listener);
    }

    @Override
    public final int getItemCount() {
        // One ball per configured option.
        return this.multipliers.size();
    }

    public static final class MultiplierViewHolder
            extends RecyclerView.ViewHolder {
        public final TextView numberText;
        public Drawable background;

        public MultiplierViewHolder(View view, MultiplierListener listener) {
            super(view);
            this.numberText = (TextView) view.findViewById(R.id.ballNumber);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clickedView) {
                    // The position indexes getMultipliers of the listener's gameName, which is
                    // expected to match this adapter's game.
                    int position = MultiplierViewHolder.this.getAdapterPosition();
                    MultiplierSelectListener multiplierListener = (MultiplierSelectListener) listener;
                    // This sets the picker's selection, not this adapter's
                    // selectedMultiplier.
                    multiplierListener.target.selected = (Integer) AppDatabaseProvider.getMultipliers(multiplierListener.gameName).get(position);
                    multiplierListener.target.refresh();
                }
            });
        }
    }

    /**
     * Declares no methods. It serves only as the type of the reference cast to
     * MultiplierSelectListener.
     */
    public interface MultiplierListener {

    }
}
