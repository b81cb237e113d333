package util;

import android.content.res.Resources;

import com.obtemex.lotteryusa.database.AppDatabaseProvider;

import java.util.ArrayList;

/**
 * Reads the stored number lists and sizes the ball grids.
 */
public final class CollectionUtils {

    // Turns a stored list text like "[4, 18, 33]" into its numbers
    public static ArrayList<Integer> toList(String text) {
        ArrayList<Integer> numbers = new ArrayList<>();
        for (String part : text.replace("[", "").replace("]", "").split(",")) {
            if (!part.trim().isEmpty()) {
                numbers.add(Integer.parseInt(part.trim()));
            }
        }
        return numbers;
    }

    // As many 55dp columns as fit the screen width
    public static int getSpanCount() {
        return (int) Math.floor(Resources.getSystem().getDisplayMetrics().widthPixels
                / Resources.getSystem().getDisplayMetrics().density / 55.0F);
    }

    // One row: the game's numbers plus its plus ball
    public static int getSpanCount(String game) {
        return (int) AppDatabaseProvider.getSetting(game, "minQtn") + 1;
    }
}
