/*
 * Shows one played line of lottery balls in a RecyclerView: each chosen number as a ball, then one
 * plus ball in the last position. The owner sets numbers, plusBallNumber, selectedNumbers and
 * selectedPlusBall and then notifies the adapter, and onBindViewHolder reads them at bind time.
 * Each ball's background is tinted with a per-game color id from AppDatabaseProvider.getSetting,
 * using the selected color for matches. The item count is always one more than numbers, so an
 * empty numbers list still yields the plus ball alone.
 */
package game.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obtemex.lotteryusa.R;

import java.util.ArrayList;
import java.util.List;

import com.obtemex.lotteryusa.database.AppDatabaseProvider;
import androidx.core.content.ContextCompat;

public final class BallAdapter extends RecyclerView.Adapter<BallAdapter.BallViewHolder> {
    /**
     * Shown at the extra last position, after all chosen numbers.
     */
    public int plusBallNumber;
    public List<Integer> numbers=new ArrayList<>();
    /**
     * Numbers to highlight. It may be null, which the bind treats as nothing matched.
     */
    public List<Integer> selectedNumbers=new ArrayList<>();
    /**
     * Compared with plusBallNumber by value. Left at its default 0, it matches only a plus ball of
     * 0.
     */
    public int selectedPlusBall;
    public String gameType;
    public Context context;

    public static final class BallViewHolder extends RecyclerView.ViewHolder {

        public final TextView numberView;
        public Drawable background;

        public BallViewHolder(View v) {
            super(v);
            numberView = v.findViewById(R.id.ballNumber);
        }
    }


    public BallAdapter(Context context,String gameType) {
        this.context=context;
        this.gameType=gameType;
    }



    @Override
    public void onBindViewHolder(@NonNull BallViewHolder holder, int position) {


        if (position < numbers.size()) {
            holder.numberView.setText(String.valueOf(numbers.get(position)));
            // Kept on the holder so the tint below applies to this view's current background
            // drawable.
            holder.background=holder.numberView.getBackground();
            // White text, also on a holder that last showed a matching plus ball's dark text.
            holder.numberView.setTextColor(ContextCompat.getColor(context,R.color.white));
            if (selectedNumbers != null && selectedNumbers.contains(numbers.get(position))) {

                // The setting is cast to int and used as a color resource id, so each gameType
                // must store ballSelectedColor that way.
                holder.background.setTint(ContextCompat.getColor(context,(int)AppDatabaseProvider.getSetting(gameType,"ballSelectedColor")));


            } else {
                holder.background.setTint(ContextCompat.getColor(context,(int)AppDatabaseProvider.getSetting(gameType,"ballColor")));

            }
        }else{

            // the last position shows the plus ball
            holder.numberView.setText(String.valueOf(plusBallNumber));
            holder.background=holder.numberView.getBackground();
            holder.numberView.setTextColor(ContextCompat.getColor(context,R.color.white));
            // Example: plusBallNumber 7 and selectedPlusBall 7 give the selected tint and dark
            // text; with selectedPlusBall 3 the white text set above stays.
            if(selectedPlusBall==plusBallNumber){
                holder.background.setTint(ContextCompat.getColor(context,(int)AppDatabaseProvider.getSetting(gameType,"plusBallBallSelectedColor")));
                holder.numberView.setTextColor(ContextCompat.getColor(context,R.color.megaMillionsBlack));
            }else{
                holder.background.setTint(ContextCompat.getColor(context,(int)AppDatabaseProvider.getSetting(gameType,"plusBallBallColor")));

            }
        }

    }



    @NonNull
    @Override
    public BallViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ball, parent, false);

        return new BallViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // one extra item for the plus ball
        return numbers.size()+1;
    }
}
