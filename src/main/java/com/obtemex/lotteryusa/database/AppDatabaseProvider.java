/*
 * Builds the Room database lazily under the class lock and hands the same instance to every
 * caller. A static map, keyed by game name and filled when the class loads, holds each game's
 * settings as named boxed values. getSetting reads that map, and the number helpers cast its
 * values back to ints or lists. A game name not in the map makes getSetting throw a
 * NullPointerException.
 */
package com.obtemex.lotteryusa.database;

import android.content.Context;

import androidx.room.Room;

import com.obtemex.lotteryusa.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Shares the one database and the game being shown between the screens, and holds each game's
 * settings: its numbers, plus ball, multipliers, colours and logo.
 */
public final class AppDatabaseProvider {

    /**
     * The database file name Room opens; a different name opens a different, empty database.
     */
    public static final String NAME = "lottery_database";

    /**
     * Set by getDatabase on its first call and reused afterwards.
     */
    public static AppDatabase database;
    // The game being shown; GameActivity sets it, the fragments read it.
    public static String currentGame;

    public static final Map<String, Map<String, Object>> settings = new HashMap<>();

    static {
        settings.put("Power Ball", game(R.drawable.power_ball_logo, 69, 26, "Power Ball", "Power Play",
                Arrays.asList(2, 3, 4, 5, 10), R.color.powerBallBallsSelected, R.color.powerBallPlusBallSelected));
        settings.put("Mega Millions", game(R.drawable.mega_millions_logo, 70, 25, "Mega Ball", "Megaplier",
                Arrays.asList(2, 3, 4, 5), R.color.megaMillionsBallsSelected, R.color.megaMillionsPlusBallSelected));
    }

    /**
     * Only the arguments differ between games: every game gets minQtn 5, floor 1, a ceiling equal
     * to quantity and the unknown-ball colour until chosen.
     */
    static Map<String, Object> game(int logo, int quantity, int plusBallQuantity, String plusBallName,
                                    String multiplierName, List<Integer> multipliers, int ballSelectedColor,
                                    int plusBallSelectedColor) {
        Map<String, Object> game = new HashMap<>();
        game.put("logo", logo);
        game.put("minQtn", 5);
        game.put("quantity", quantity);
        game.put("floor", 1);
        game.put("ceiling", quantity);
        game.put("plusBallQuantity", plusBallQuantity);
        game.put("plusBallName", plusBallName);
        game.put("multiplierName", multiplierName);
        game.put("multiplierOptionList", multipliers);
        game.put("ballColor", R.color.ballUnknown);
        game.put("ballSelectedColor", ballSelectedColor);
        game.put("plusBallBallColor", R.color.ballUnknown);
        game.put("plusBallBallSelectedColor", plusBallSelectedColor);
        return game;
    }

    /**
     * synchronized stops two first callers from each building a database. The application context
     * keeps the instance from holding an activity, and multi-instance invalidation lets writes
     * from other processes notify this instance's observers.
     */
    public static synchronized AppDatabase getDatabase(Context context) {
        if (database == null) {
            database = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, NAME)
                    .enableMultiInstanceInvalidation().build();
        }
        return database;
    }

    public static Object getSetting(String game, String key) {
        return settings.get(game).get(key);
    }

    // The game's numbers, floor to ceiling.
    public static ArrayList<Integer> getNumbers(String game) {
        // For Power Ball, floor 1 and ceiling 69 give the 69 numbers 1 to 69.
        return range((int) getSetting(game, "floor"), (int) getSetting(game, "ceiling"));
    }

    public static ArrayList<Integer> getPlusBallNumbers(String game) {
        // For Mega Millions, plusBallQuantity 25 gives the list 1 to 25.
        return range(1, (int) getSetting(game, "plusBallQuantity"));
    }

    public static List getMultipliers(String game) {
        return (List) getSetting(game, "multiplierOptionList");
    }

    public static int randomPlusBall(String game) {
        // nextInt(26) for Power Ball yields 0 to 25, so adding 1 gives 1 to 26, the same range
        // getPlusBallNumbers lists.
        return new Random().nextInt((int) getSetting(game, "plusBallQuantity")) + 1;
    }

    static ArrayList<Integer> range(int from, int to) {
        ArrayList<Integer> numbers = new ArrayList<>();
        // Both ends are included; when from exceeds to the list comes back empty.
        for (int i = from; i <= to; i++) {
            numbers.add(i);
        }
        return numbers;
    }
}
