package com.obrolix.dweepdiary;

import android.support.design.widget.TabLayout;

/**
 * Keeps the pager in step with tab clicks.
 */
class HomeTabListener implements TabLayout.OnTabSelectedListener {
    final HomeActivity activity;

    HomeTabListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager to the position given by tab.getPosition(). The other two callbacks do nothing.
        activity.pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
