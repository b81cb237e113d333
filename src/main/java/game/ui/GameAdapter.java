/*
 * Lists saved games for one game type. Each row shows the draw date, the chosen balls in a nested
 * BallAdapter grid, an optional multiplier and, once checked, hit counts and a won or lost button.
 * games starts null and must be assigned before getItemCount runs. The delete and check buttons
 * each start a new thread running DeleteGameTask or CheckDrawResultTask, built from the listener
 * cast to MyGamesFragment and the row's adapter position. Binding copies GameRecord fields into
 * the views and the nested adapter, then overlays the draw result when resultStatus is set and is
 * not notChecked.
 */
package game.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lottery.db.GameRecord;
import app.mygames.CheckDrawResultTask;
import app.mygames.DeleteGameTask;
import app.mygames.MyGamesFragment;

import com.obtemex.lotteryusa.R;

import java.util.ArrayList;
import java.util.List;

import util.CollectionUtils;

import com.obtemex.lotteryusa.database.AppDatabaseProvider;
import androidx.core.content.ContextCompat;

public final class GameAdapter extends RecyclerView.Adapter<GameAdapter.GameViewHolder> {
    public final String gameType;
    public final Context context;
    public final GameActionListener listener;
    /**
     * Read by position and held by reference, so the owner's list and the adapter's notifications
     * must stay in step.
     */
    public List<GameRecord> games;

    /**
     * Declares no methods. The holder casts the listener to MyGamesFragment, so only that
     * implementation works here.
     */
    public interface GameActionListener {}

    public static final class GameViewHolder extends RecyclerView.ViewHolder {
        public final TextView drawDate;
        public final Button checkButton;
        public final TextView rightCountView;
        public final TextView wrongCountView;
        public final TextView multiplierLabel;
        public final TextView multiplierValue;
        public final BallAdapter ballAdapter;
        /**
         * Always empty. It is bound as the highlight list for rows not yet checked, so no ball
         * shows as matched.
         */
        public List<Integer> selectedNumbers=new ArrayList<>();

        public GameViewHolder(View itemView, Context context, String gameType, GameActionListener listener) {
            super(itemView);
            this.drawDate = itemView.findViewById(R.id.drawDate);
            multiplierLabel=itemView.findViewById(R.id.multiplierLabelTextView);
            multiplierValue=itemView.findViewById(R.id.multiplierValueTextView);
            // Label text and multiplier color are set once per holder, since gameType is fixed for
            // the whole adapter.
            multiplierLabel.setText((String) AppDatabaseProvider.getSetting(gameType,"multiplierName")+":");
            multiplierValue.setTextColor(ContextCompat.getColor(context,(int)AppDatabaseProvider.getSetting(gameType,"ballColor")));


            this.ballAdapter=new BallAdapter(context,gameType);
            RecyclerView myGameRecycleView =((RecyclerView) itemView.findViewById(R.id.myGameRecycleView));
            myGameRecycleView.setAdapter(ballAdapter);
            // The nested grid's column count depends only on the game type.
            myGameRecycleView.setLayoutManager(new GridLayoutManager(itemView.getContext(), CollectionUtils.getSpanCount(gameType)));
            this.checkButton = itemView.findViewById(R.id.checkGameBtn);
            Button deleteButton = itemView.findViewById(R.id.deleteGameBtn);
            rightCountView = itemView.findViewById(R.id.numberOfBallsRightTxt);
            wrongCountView = itemView.findViewById(R.id.numberOfBallsWrongTxt);

            // getAdapterPosition is read at click time, so the task gets the row's current
            // position even after rows above it moved. It is NO_POSITION (-1) while the row is
            // being removed.
            deleteButton.setOnClickListener(v -> new Thread(new DeleteGameTask((MyGamesFragment)listener, getAdapterPosition())).start());
            checkButton.setOnClickListener(v -> {
                new Thread(new CheckDrawResultTask((MyGamesFragment)listener, getAdapterPosition())).start();
            });
        }
    }

    public GameAdapter(Context context, String gameType,GameActionListener listener) {
        this.listener = listener;
        this.context=context;
        this.gameType=gameType;
    }

    @Override
    public void onBindViewHolder(@NonNull GameViewHolder holder, int position) {
        holder.drawDate.setText(String.valueOf(games.get(position).drawDate));

       List<Integer>numbers= CollectionUtils.toList(games.get(position).ballsChosenList);

        List<Integer>selectedNumbers=holder.selectedNumbers;
        int plusBall=games.get(position).plusBallChosen;
        // A multiplierChosen of 0 means the game was played without a multiplier, so both
        // multiplier views are hidden.
        if(games.get(position).multiplierChosen==0){
            holder.multiplierLabel.setVisibility(View.GONE);
            holder.multiplierValue.setVisibility(View.GONE);
        }else{
            // A row recycled from a game without multiplier has them hidden: show them again.
            holder.multiplierLabel.setVisibility(View.VISIBLE);
            holder.multiplierValue.setVisibility(View.VISIBLE);
            holder.multiplierValue.setText(new StringBuffer(games.get(position).multiplierChosen+"x"));
        }

        holder.ballAdapter.numbers=numbers;
        holder.ballAdapter.plusBallNumber=plusBall;
        holder.ballAdapter.selectedNumbers=selectedNumbers;
        // notifyDataSetChanged only schedules a rebind. The result list assigned below for checked
        // games therefore still reaches the nested bind.
        holder.ballAdapter.notifyDataSetChanged();


        if(games.get(position).resultStatus !=null&&!games.get(position).resultStatus.equals("notChecked")){
            // Checked rows stay out of the recycle pool, so their counts, button text and colors
            // are not carried into another game's row.
            holder.setIsRecyclable(false);
            holder.rightCountView.setText(String.valueOf(games.get(position).rightBallsQtn));
            holder.wrongCountView.setText(String.valueOf(games.get(position).wrongBallsQtn));

            // Replaces the empty list, so the drawn balls are highlighted among the chosen ones.
            // For example, chosen 5, 12, 33 against drawn 12, 40 tints only 12.
            holder.ballAdapter.selectedNumbers=CollectionUtils.toList(games.get(position).ballsResultList);
            holder.ballAdapter.selectedPlusBall=games.get(position).plusBallFromResult;

            // The multiplier takes the selected ball color only when the chosen and drawn
            // multipliers are equal, for example 2 and 2.
            if(games.get(position).multiplierChosen==games.get(position).multiplierFromResult){
                holder.multiplierValue.setTextColor(ContextCompat.getColor(context,(int)AppDatabaseProvider.getSetting(gameType,"ballSelectedColor")));
            }else{
                holder.multiplierValue.setTextColor(ContextCompat.getColor(context,(int)AppDatabaseProvider.getSetting(gameType,"ballColor")));
            }




            if(games.get(position).resultStatus.equals("won")){
                String winnings="";
                // 999888777 as winnings, or no wrong balls, is shown as the jackpot
                if(games.get(position).howMuchDidIWin!=999888777&&games.get(position).wrongBallsQtn!=0){
                    // Example: howMuchDidIWin 4 with 3 wrong balls gives the suffix " ($4)".
                    winnings=" ($" + games.get(position).howMuchDidIWin + ")";
                }else{
                    winnings=" (Jackpot)";
                }

                String buttonText = context.getString(R.string.I_won) + winnings;
                holder.checkButton.setText(buttonText);
                holder.checkButton.setBackgroundColor(ContextCompat.getColor(context, R.color.btnWon));
            }else{
                holder.checkButton.setText(R.string.I_lost);
                holder.checkButton.setBackgroundColor(ContextCompat.getColor(context, R.color.btnLost));
            }
        }


    }
    @NonNull
    @Override
    public GameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_game, parent, false);
        return new GameViewHolder(view, context,gameType, listener);
    }

    @Override
    public int getItemCount() {
        return games.size();
    }
}
