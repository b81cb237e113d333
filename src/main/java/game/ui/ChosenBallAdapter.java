/*
 * Shows a fixed number of slots for the numbers picked so far. The first numbers.size() slots show
 * a picked number on a "ballSelectedColor" ball, and the rest show the dummy string on a
 * ballUnknown ball. itemCount is set by the owner apart from numbers. It starts at 0, so nothing
 * shows until it is set.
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
import java.util.List;

import androidx.core.content.ContextCompat;
import com.obtemex.lotteryusa.database.AppDatabaseProvider;

public final class ChosenBallAdapter
        extends RecyclerView.Adapter {

    public String gameName;
    public List<Integer> numbers;
    public Context context;
    /**
     * Slot count, independent of numbers; numbers beyond this count are never shown.
     */
    public int itemCount;

    public ChosenBallAdapter(Context context, String gameName) {
        this.context = context;
        this.gameName = gameName;
        this.numbers = new ArrayList<>();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChosenBallViewHolder chosenBallViewHolder = (ChosenBallViewHolder) viewHolder;
        Drawable drawable = chosenBallViewHolder.numberText.getBackground();
        // Example: itemCount 5 and numbers [3, 17] give 3 and 17 in slots 0 and 1, and
        // placeholders in slots 2 to 4.
        if (position < this.numbers.size()) {
            chosenBallViewHolder.numberText.setText(String.valueOf(this.numbers.get(position)));
            drawable.setTint(ContextCompat.getColor(context, ((Integer) AppDatabaseProvider.getSetting(this.gameName, "ballSelectedColor")).intValue()));
            return;
        }
        // Empty slots get the dummy text and a ballUnknown tint. Both are set on every bind, so a
        // recycled slot loses its old number.
        chosenBallViewHolder.numberText.setText(R.string.dummy);
        drawable.setTint(ContextCompat.getColor(context, R.color.ballUnknown));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ChosenBallViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chosen_ball, viewGroup, false));
    }

    @Override
    public final int getItemCount() {
        return this.itemCount;
    }

    public static final class ChosenBallViewHolder
            extends RecyclerView.ViewHolder {
        public final TextView numberText;

        public ChosenBallViewHolder(View view) {
            super(view);
            this.numberText = (TextView) view.findViewById(R.id.chosenBallNumber);
        }
    }
}
