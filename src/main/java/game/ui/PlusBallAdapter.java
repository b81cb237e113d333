/*
 * Shows a game's plus-ball numbers for picking one. The ball equal to selectedPlusBall is tinted
 * "plusBallBallSelectedColor", others "plusBallBallColor", and any value in excluded is overridden
 * with ballUnknown. A tap casts the listener to PlusBallSelectListener, writes the tapped number
 * into its target.selected and calls target.refresh(). This adapter's own fields are not changed,
 * so the owner must update selectedPlusBall. A long press only null-checks the listener and
 * consumes the press.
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

import java.util.ArrayList;
import java.util.Objects;

import androidx.core.content.ContextCompat;
import com.obtemex.lotteryusa.database.AppDatabaseProvider;
import picker.PlusBallSelectListener;

public final class PlusBallAdapter
        extends RecyclerView.Adapter {

    /**
     * Raw list of excluded plus-ball values. It starts empty, and nothing in this adapter adds to
     * it.
     */
    public ArrayList excluded;
    /**
     * Starts at 0, so no ball is highlighted until the owner sets it, unless a plus ball is 0.
     */
    public int selectedPlusBall;
    public final PlusBallListener listener;

    public ArrayList numbers;
    public Context context;
    public String game;

    public PlusBallAdapter(Context context, String game, PlusBallListener listener) {
        this.game = game;
        // This list is read once for labels and colours. Clicks read getPlusBallNumbers again by
        // position, so both must keep the same order.
        this.numbers = AppDatabaseProvider.getPlusBallNumbers(game);
        this.context = context;
        this.excluded = new ArrayList();
        this.listener = listener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PlusBallViewHolder plusBallViewHolder = (PlusBallViewHolder) viewHolder;
        plusBallViewHolder.background = plusBallViewHolder.numberText.getBackground();
        plusBallViewHolder.numberText.setText(String.valueOf(numbers.get(position)));
        // numbers is a raw list, so the item is cast to Integer before comparing it with
        // selectedPlusBall.
        int number = ((Integer) this.numbers.get(position)).intValue();
        if (number == this.selectedPlusBall) {
            plusBallViewHolder.background.setTint(ContextCompat.getColor(this.context, ((Integer) AppDatabaseProvider.getSetting(this.game, "plusBallBallSelectedColor")).intValue()));
        } else {
            plusBallViewHolder.background.setTint(ContextCompat.getColor(this.context, ((Integer) AppDatabaseProvider.getSetting(this.game, "plusBallBallColor")).intValue()));
        }
        // The int is boxed for contains, so it matches stored Integer values by equality.
        if (this.excluded.contains(number)) {
            plusBallViewHolder.background.setTint(ContextCompat.getColor(this.context, R.color.ballUnknown));
        }
        // gameName is fixed for the adapter, so all of its holders get the same text colour
        // treatment.
        if (this.game.equals("Mega Millions")) {
            plusBallViewHolder.numberText.setTextColor(ContextCompat.getColor(this.context, R.color.megaMillionsBlack));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup viewGroup, int viewType) {
        return new PlusBallViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ball, viewGroup, false), this.listener);
    }

    @Override
    public final int getItemCount() {
        // The count comes from the "plusBallQuantity" setting, so numbers must have at least that
        // many entries.
        return ((Integer) AppDatabaseProvider.getSetting(this.game, "plusBallQuantity")).intValue();
    }


    public static final class PlusBallViewHolder
            extends RecyclerView.ViewHolder {
        public final TextView numberText;
        public Drawable background;

        public PlusBallViewHolder(View view, PlusBallListener plusBallListener) {
            super(view);
            this.numberText = (TextView) view.findViewById(R.id.ballNumber);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clickedView) {
                    int position = PlusBallViewHolder.this.getAdapterPosition();
                    // The listener must be a PlusBallSelectListener, or this cast throws.
                    PlusBallSelectListener plusBallSelectListener = (PlusBallSelectListener) plusBallListener;
                    plusBallSelectListener.target.selected = AppDatabaseProvider.getPlusBallNumbers(plusBallSelectListener.gameName).get(position);
                    plusBallSelectListener.target.refresh();
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View clickedView) {
                    // Throws on a null listener. Otherwise the long press is only consumed, so no
                    // tap follows it.
                    Objects.requireNonNull(plusBallListener);
                    return true;
                }
            });
        }
    }

    public interface PlusBallListener {

    }
}
