/*
 * Builds the home screen's game cards, with the name upper-cased and the card colours picked by
 * game name. Only "Power Ball" and "Mega Millions" get colours. A tap casts the listener to
 * MainActivity and maps the tapped position through its own two-name list. It stores that name in
 * the activity's selectedGame and in AppDatabaseProvider.currentGame, then starts GameActivity
 * with the name under the "gameName" extra. The tap ignores games, so games must list Power Ball
 * first and Mega Millions second for the tapped card and the opened game to match.
 */
package game.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obtemex.lotteryusa.R;
import com.obtemex.lotteryusa.activities.GameActivity;
import com.obtemex.lotteryusa.activities.MainActivity;
import com.obtemex.lotteryusa.database.AppDatabaseProvider;

import java.util.ArrayList;
import java.util.Objects;

public final class HomeGameAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Overwritten on every bind with the bound card's name, so it holds the last bound card, not
     * the tapped one.
     */
    public String selectedGame;
    public final HomeGameAdapter.GameSelectListener listener;
    /**
     * Card names in display order. The list starts empty, so no cards show until names are added.
     */
    public ArrayList<String> games = new ArrayList<>();

    public HomeGameAdapter(Context context, GameSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HomeGameViewHolder gameViewHolder = (HomeGameViewHolder) viewHolder;
        gameViewHolder.nameText.setText(games.get(position).toUpperCase());
        selectedGame = games.get(position);
        // The card background must be a LayerDrawable with a GradientDrawable at cardBackground1
        // and a RotateDrawable at cardBackground2, or these casts fail. mutate() gives this card
        // its own layer states; unmutated, all cards share them and show the last bound colours.
        LayerDrawable layerDrawable = (LayerDrawable) gameViewHolder.cardLayout.getBackground().mutate();
        GradientDrawable gradientDrawable =
                (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.cardBackground1);
        RotateDrawable rotateDrawable =
                (RotateDrawable) layerDrawable.findDrawableByLayerId(R.id.cardBackground2);
        // The card text colour first, also on a holder that last showed Mega Millions.
        gameViewHolder.nameText.setTextColor(ContextCompat.getColor(context, R.color.cardText));
        // Names other than these two leave both layers with the colours they already had.
        switch (selectedGame) {
            case "Power Ball": {
                gradientDrawable.setColor(ContextCompat.getColor(context, R.color.powerBallPlusBallSelected));
                rotateDrawable.setTint(ContextCompat.getColor(context, R.color.powerBallBallsSelected));
                break;
            }
            case "Mega Millions": {
                gradientDrawable.setColor(ContextCompat.getColor(context, R.color.megaMillionsPlusBallSelected));
                rotateDrawable.setTint(ContextCompat.getColor(context, R.color.megaMillionsBallsSelected));
                gameViewHolder.nameText.setTextColor(ContextCompat.getColor(context, R.color.megaMillionsBlack));
                break;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every holder gets the same listener, which its tap handler casts to MainActivity.
        return new HomeGameViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_game_card, viewGroup, false), this.listener);
    }

    @Override
    public final int getItemCount() {
        return this.games.size();
    }

    public static final class HomeGameViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameText;
        public final ConstraintLayout cardLayout;

        public HomeGameViewHolder(View view, GameSelectListener listener) {
            super(view);

            this.nameText = (TextView) view.findViewById(R.id.gameNameTxt);
            this.cardLayout = (ConstraintLayout) view.findViewById(R.id.cardConstrain);
            cardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clickedView) {
                    int position = HomeGameViewHolder.this.getAdapterPosition();
                    // The listener must be the MainActivity, or this cast throws. requireNonNull
                    // then throws on a null listener.
                    MainActivity activity = (MainActivity) listener;
                    Objects.requireNonNull(activity);
                    ArrayList<String> gameNames = new ArrayList<>();
                    gameNames.add("Power Ball");
                    gameNames.add("Mega Millions");
                    activity.selectedGame = gameNames.get(position);
                    Intent intent = new Intent(activity, GameActivity.class);
                    intent.putExtra("gameName", activity.selectedGame);
                    // The chosen name is kept both in the intent extra and in the static
                    // AppDatabaseProvider.currentGame.
                    AppDatabaseProvider.currentGame = activity.selectedGame;
                    activity.startActivity(intent);
                }
            });
        }
    }

    /**
     * Declares no methods. It serves only as the type of the reference that the tap handler casts
     * to MainActivity.
     */
    public interface GameSelectListener {

    }
}
