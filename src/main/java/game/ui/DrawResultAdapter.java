/*
 * Lists past draws, one card per DrawResult, with the draw date, the multiplier as text such as
 * "2x", and a nested grid of balls. Each holder creates its own BallResultAdapter and grid once.
 * Each bind then copies the draw's values into that nested adapter and refreshes it. draws must be
 * assigned before the list is laid out.
 */
package game.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtemex.lotteryusa.R;

import java.util.ArrayList;
import java.util.List;

import app.lottery.db.DrawResult;
import com.obtemex.lotteryusa.database.AppDatabaseProvider;
import util.CollectionUtils;

public final class DrawResultAdapter
        extends RecyclerView.Adapter {

    /**
     * date, plusBall, winningBalls and multiplier hold only the most recently bound draw's values,
     * overwritten on each bind. They are not per-row state.
     */
    public String date;
    public int plusBall;
    public ArrayList winningBalls;
    public int multiplier;
    public String gameName;
    public List<DrawResult> draws;
    public Context context;

    public DrawResultAdapter(Context context, String gameName) {
        this.context = context;
        this.gameName = gameName;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DrawResultViewHolder drawResultViewHolder = (DrawResultViewHolder) viewHolder;

        // Copy the values of this draw into the adapter
        DrawResult draw = this.draws.get(position);
        this.date = draw.drawDate;
        this.plusBall = draw.plusBall;
        // The draw's ballsList goes through CollectionUtils.toList, and the result is what the
        // ball adapter shows.
        this.winningBalls = CollectionUtils.toList(draw.ballsList);
        this.multiplier = draw.multiplier;
        drawResultViewHolder.dateText.setText(date);
        // Example: multiplier 3 is shown as "3x".
        drawResultViewHolder.multiplierText.setText(new StringBuilder().append(multiplier + "x"));
        BallResultAdapter ballResultAdapter = drawResultViewHolder.ballAdapter;
        // Each holder keeps its own ball adapter, and every bind replaces that adapter's balls and
        // plus ball with this draw's values, and tells it so.
        ballResultAdapter.balls = winningBalls;
        ballResultAdapter.plusBall = plusBall;
        ballResultAdapter.notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup viewGroup, int viewType) {
        // The holder needs context and gameName to build its nested ball adapter and to label the
        // multiplier.
        return new DrawResultAdapter.DrawResultViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.draw_result, viewGroup, false), this.context, this.gameName);
    }

    @Override
    public final int getItemCount() {
        // One card per draw, so draws must be non-null here.
        return this.draws.size();
    }

    public static final class DrawResultViewHolder
            extends RecyclerView.ViewHolder {
        public final TextView dateText;
        public final TextView multiplierText;
        public BallResultAdapter ballAdapter;

        public DrawResultViewHolder(View view, Context context, String gameName) {
            super(view);
            this.dateText = (TextView) view.findViewById(R.id.drawDate);
            this.multiplierText = (TextView) view.findViewById(R.id.drawMultiplierValueTextView);
            ((TextView) view.findViewById(R.id.drawMultiplierLabelTextView)).setText((String) AppDatabaseProvider.getSetting(gameName, "multiplierName"));
            this.ballAdapter = new BallResultAdapter(context, gameName);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.drawBallsResult);
            recyclerView.setAdapter(this.ballAdapter);
            // The grid's column count comes from CollectionUtils.getSpanCount for the game.
            recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), CollectionUtils.getSpanCount(gameName)));
        }

    }
}
