package game.ui;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class TabPagerAdapter
        extends FragmentStateAdapter {

    /**
     * The number of pages the pager shows. getItemCount returns this field on every call.
     */
    public int pageCount = 3;

    public TabPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public final int getItemCount() {
        return pageCount;
    }
}
