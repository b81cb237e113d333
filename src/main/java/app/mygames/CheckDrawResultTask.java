/*
 * Scores one saved game against its draw on a worker thread and, when the draw is not stored yet,
 * starts a single fetch round instead. On a missing result, the main thread calls
 * AppMessageHost.fetchDrawResults with the fragment as listener. The fragment's onEvent for
 * "draw_result" then sets resultPending and reruns this task at pendingPosition. A found result is
 * compared ball by ball, priced by a per-lottery table and written back to the record. The
 * reloaded list is then posted to the main thread, which refreshes the row and shows a win pop-up;
 * the fragment's public fields carry all state between these threads.
 */
package app.mygames;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.obtemex.lotteryusa.R;
import com.obtemex.lotteryusa.database.AppDatabaseProvider;

import app.dialog.DialogDismissListener;
import app.lottery.db.DrawResult;
import app.lottery.db.GameRecord;
import app.message.AppMessageHost;
import app.state.AppPrefs;
import util.CollectionUtils;

import java.util.List;

/**
 * Runs off the main thread because the DAO calls block; every UI change goes through
 * fragment.handler.
 */
public final class CheckDrawResultTask implements Runnable {

    public final MyGamesFragment fragment;
    /**
     * Index into fragment.games taken when the task is made; run reads the record at this index
     * when it starts.
     */
    public final int position;

    public CheckDrawResultTask(MyGamesFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        // get user game record
        GameRecord gameRecord = fragment.games.get(position);

        // do nothing if game was already checked
        if (gameRecord.resultStatus != null) {
            // A non-null resultStatus marks a record that was already scored, so rerunning the
            // task for it writes nothing and shows nothing.
            return;
        }
        // query db
        DrawResult drawResult = fragment.database.gameDao().getDrawResult(fragment.lotteryName, gameRecord.drawNumber);
        // Null means the draw for this record's drawNumber is not in the local table yet.
        if(drawResult == null) {
            // Saved so onEvent can rerun the check for this same row once the fetch reports back.
            fragment.pendingPosition = position;

            // run on main thread
            fragment.handler.post(new Runnable() {
                @Override
                public void run() {
                    // resultPending false means no fetch has been tried in this round, so one is
                    // started. True means a fetch already ran and the draw is still absent, so a
                    // toast is shown and the flag is cleared, ending the round rather than
                    // fetching again and again.
                    if (!fragment.resultPending) {
                        // Same fallbacks as onViewCreated, so the fetch has a database and a game
                        // name even if those fields are still null.
                        if (fragment.database == null) {
                            fragment.database= AppDatabaseProvider.getDatabase(fragment.getContext());
                        }

                        if (fragment.lotteryName == null) {
                            fragment.lotteryName = AppPrefs.getLastGameName(fragment.requireContext());
                            AppDatabaseProvider.currentGame = fragment.lotteryName;
                        }

                        AppMessageHost host = new AppMessageHost(fragment.database, fragment.getContext(), fragment);
                        host.fetchDrawResults(fragment.lotteryName);
                    } else {
                        Toast.makeText(fragment.getContext(), R.string.result_not_available, Toast.LENGTH_SHORT).show();
                        fragment.resultPending = false;
                    }
                }
            });
            return;
        }

        // A found result ends the fetch-once round, so the next missing one may fetch again.
        fragment.resultPending = false;
        // get result values
        fragment.winningNumbers = CollectionUtils.toList(drawResult.ballsList);
        fragment.drawBonusNumber = drawResult.plusBall;
        fragment.drawMultiplier = drawResult.multiplier;

        // calculate new result
        int regularMatch = 0, bonusMatch = 0, multiplierMatch = 0;
        // Raw lists, so contains matches by equals: the user's and the draw's elements must be of
        // the same boxed type to count.
        List userNumbers = CollectionUtils.toList(gameRecord.ballsChosenList);
        List winningNumbers = CollectionUtils.toList(drawResult.ballsList);
        // Each chosen number found anywhere in the draw adds one, with order ignored; e.g. picks
        // 3, 5, 7, 9, 11 against a draw holding 5 and 9 give regularMatch 2.
        for (int i = 0; i < userNumbers.size(); i++) {
            // match regular numbers
            Object number = userNumbers.get(i);
            if(winningNumbers.contains(number)) {
                ++regularMatch;
            }
        }
        // match bonus number
        if (gameRecord.plusBallChosen == fragment.drawBonusNumber) {
            bonusMatch = 1;
        }
        // match multiplier
        if (gameRecord.multiplierChosen == fragment.drawMultiplier) {
            multiplierMatch = 1;
        }

        // calculate the outcome
        int prize = 0;
        // Only these two exact names have prize tables; any other name leaves prize at 0 and the
        // game is stored as lost.
        if (fragment.lotteryName.equals("Power Ball")) {
            switch (regularMatch) {
                // Zero and one regular matches share one branch through the fall-through.
                case 0:
                case 1: {
                    if (bonusMatch != 0) {
                        prize = 4;
                    }
                }
                break;
                case 2: {
                    if (bonusMatch != 0) {
                        prize = 7;
                    }
                }
                break;
                case 3: {
                    if (bonusMatch != 0) {
                        prize = 100;
                    } else {
                        prize = 7;
                    }
                }
                break;
                case 4: {
                    if (bonusMatch != 0) {
                        prize = 50000;
                    } else {
                        prize = 100;
                    }
                }
                break;
                case 5: {
                    if (bonusMatch != 0) {
                        prize = 999888777;
                    } else {
                        prize = 1000000;
                    }
                }
                break;
                // More than five regular matches pays nothing here.
                default:
                    break;
            }
            // multiply the prize if multiplier matched; the jackpot mark 999888777 stays as it is
            // (times 3 it would overflow to a negative prize, stored as a loss)
            if (multiplierMatch != 0 && prize != 999888777) {
                // E.g. four regular matches without the bonus give 100, and a matched multiplier
                // of 3 makes 300; a prize of 0 stays 0.
                prize = prize * gameRecord.multiplierChosen;
            }
        } else if (fragment.lotteryName.equals("Mega Millions")) {
            switch (regularMatch) {
                // Unlike Power Ball, here a bonus match with no regular match pays.
                case 0: {
                    if (bonusMatch != 0) {
                        prize = 2;
                    }
                }
                break;
                // As in Power Ball, one regular match pays only with the bonus.
                case 1: {
                    if (bonusMatch != 0) {
                        prize = 4;
                    }
                }
                break;
                case 2: {
                    if (bonusMatch != 0) {
                        prize = 10;
                    }
                }
                break;
                case 3: {
                    if (bonusMatch != 0) {
                        prize = 200;
                    } else {
                        prize = 10;
                    }
                }
                break;
                case 4: {
                    if (bonusMatch != 0) {
                        prize = 10000;
                    } else {
                        prize = 500;
                    }
                }
                break;
                case 5: {
                    if (bonusMatch != 0) {
                        prize = 999888777;
                    } else {
                        prize = 1000000;
                    }
                }
                break;
                default:
                    break;
            }
            // multiply the prize if multiplier matched, the jackpot excepted as above
            if (multiplierMatch != 0 && prize != 999888777) {
                prize = prize * gameRecord.multiplierChosen;
            }
        }

        // set outcome
        String result = "";
        // Any positive prize, the jackpot mark included, counts as a win; zero is a loss.
        if (prize > 0) {
            result = "won";
        } else {
            result = "lost";
        }

        // number of numbers
        int total = CollectionUtils.toList(gameRecord.ballsChosenList).size() + 1;
        // total counts the chosen balls plus one bonus ball, and one more when a multiplier was
        // chosen: five balls with a multiplier give 7.
        if (gameRecord.multiplierChosen != 0) ++total;

        // number of matched numbers
        int matched = regularMatch;
        if (bonusMatch != 0) ++matched;
        // E.g. 3 regular matches plus the bonus give matched 4, so with total 7 notMatched is 3.
        if (multiplierMatch != 0) ++matched;

        // number of not-matched numbers
        int notMatched = total - matched;

        // update the record
        fragment.database.gameDao().updateMyGameResult(
                gameRecord.id, drawResult.ballsList, drawResult.plusBall,
                drawResult.multiplier, result, matched, notMatched, prize);

        // re-fetch records
        fragment.games = fragment.database.gameDao().getMyGames(fragment.lotteryName);

        // Stored before posting so the main-thread runnable reads the outcome of this run.
        fragment.resultOutcome = result;
        // run on main thread
        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                // The adapter gets the reloaded list before notifyItemChanged, so the row binds
                // the new result.
                fragment.gamesAdapter.games = fragment.games;
                fragment.gamesAdapter.notifyItemChanged(position);
                if (fragment.resultOutcome != null && fragment.resultOutcome.equals("won")) {

                    Context context = fragment.getContext();
                    LayoutInflater inflater = LayoutInflater.from(context);
                    View view = fragment.requireView();
                    View layout = inflater.inflate(R.layout.you_won_pop_up,
                            (ViewGroup) view.findViewById(R.id.youWonConstraintLayout));
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setView(layout);
                    AlertDialog alertDialog = builder.create();
                    Animation animationPopUp = AnimationUtils.loadAnimation(context, R.anim.you_won_pop_up);
                    Animation animationTreasure = AnimationUtils.loadAnimation(context, R.anim.you_won_treasure);
                    Animation animationText = AnimationUtils.loadAnimation(context, R.anim.you_won_text);
                    Animation animationShine = AnimationUtils.loadAnimation(context, R.anim.you_won_shine);
                    ImageView imageViewShine = layout.findViewById(R.id.youWonShineImg);
                    ImageView imageViewTreasure = layout.findViewById(R.id.youWonTreasureImg);
                    TextView textViewTitle = layout.findViewById(R.id.youWonTitleTextView);
                    imageViewShine.setAnimation(animationShine);
                    imageViewTreasure.setAnimation(animationTreasure);
                    textViewTitle.setAnimation(animationText);
                    layout.setAnimation(animationPopUp);
                    // Clears the dialog window's own background so only the inflated layout and
                    // its animations show.
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.show();
                    // Set after show; a tap on the pop-up hands the click to DialogDismissListener
                    // along with this dialog.
                    layout.setOnClickListener(new DialogDismissListener(alertDialog));
                }

                // Installed after each check; its canReuseUpdatedViewHolder returns true, so row
                // changes reuse the same holder rather than cross-fading.
                NoChangeItemAnimator animator = new NoChangeItemAnimator();
                fragment.gamesRecyclerView.setItemAnimator(animator);
            }
        });
    }
}
