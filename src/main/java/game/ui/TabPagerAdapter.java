/*
 * Supplies the three tab pages to a ViewPager2. It builds a new fragment for each page that is
 * asked for: DrawFragment at 0, GameGeneratorFragment at 1 and MyGamesFragment for every later
 * position.
 */
package game.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.mygames.DrawFragment;
import app.mygames.GameGeneratorFragment;
import app.mygames.MyGamesFragment;

public final class TabPagerAdapter
        extends FragmentStateAdapter {

    /**
     * Public and mutable. Raising it adds pages, and every page from position 2 on is a
     * MyGamesFragment.
     */
    public int pageCount = 3;

    public TabPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    // The pages in tab order: Draws, Generator, My games.
    @Override
    public final Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new DrawFragment();
            case 1:
                return new GameGeneratorFragment();
            default:
                return new MyGamesFragment();
        }
    }

    @Override
    public final int getItemCount() {
        return pageCount;
    }
}
