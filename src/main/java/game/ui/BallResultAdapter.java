/*
 * Shows one draw's numbers as a row of balls: each position below balls.size() is a main ball
 * tinted with the game's "ballSelectedColor" setting, and the one extra position at the end shows
 * plusBall tinted with "plusBallBallSelectedColor". balls has no default, so the owner must assign
 * it (and plusBall) before the list is laid out, then call notifyDataSetChanged.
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

public final class BallResultAdapter
        extends RecyclerView.Adapter {

    /**
     * Main numbers in display order; their count plus one gives the item count.
     */
    public List<Integer> balls;
    public int plusBall;
    public Context context;
    public String gameName;

    public BallResultAdapter(Context context, String gameName) {
        this.context = context;
        this.gameName = gameName;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BallResultViewHolder ballResultViewHolder = (BallResultViewHolder) viewHolder;
        // Example: with 5 balls, positions 0 to 4 are main balls and position 5 is the plus ball.
        if (position < this.balls.size()) {
            ballResultViewHolder.background = ballResultViewHolder.numberText.getBackground();
            // The setting is cast to Integer and used as a colour resource id for
            // ContextCompat.getColor.
            ballResultViewHolder.background.setTint(ContextCompat.getColor(this.context, ((Integer) AppDatabaseProvider.getSetting(this.gameName, "ballSelectedColor")).intValue()));
            ballResultViewHolder.numberText.setText(String.valueOf(this.balls.get(position)));
            // White text, also on a holder that last showed the dark Mega Millions plus ball.
            ballResultViewHolder.numberText.setTextColor(ContextCompat.getColor(this.context, R.color.white));
            return;
        }
        // Reached only for the last position, position == balls.size().
        ballResultViewHolder.background = ballResultViewHolder.numberText.getBackground();
        ballResultViewHolder.background.setTint(ContextCompat.getColor(context, ((Integer) AppDatabaseProvider.getSetting(this.gameName, "plusBallBallSelectedColor")).intValue()));
        ballResultViewHolder.numberText.setText(String.valueOf(this.plusBall));
        // For other games the plus-ball text keeps whatever colour the layout or an earlier bind
        // gave it.
        if (this.gameName.equals("Mega Millions")) {
            ballResultViewHolder.numberText.setTextColor(ContextCompat.getColor(this.context, R.color.megaMillionsBlack));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new BallResultViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ball, viewGroup, false));
    }

    @Override
    public final int getItemCount() {
        // The plus ball always takes one slot, so an empty balls list still shows one item, the
        // plus ball.
        return this.balls.size() + 1;
    }

    public static final class BallResultViewHolder
            extends RecyclerView.ViewHolder {
        public final TextView numberText;
        /**
         * Points at numberText's background and is refetched on every bind before tinting.
         */
        public Drawable background;

        public BallResultViewHolder(View view) {
            super(view);
            this.numberText = (TextView) view.findViewById(R.id.ballNumber);
        }
    }
}
