package com.obrolix.dweepdiary;

import android.support.design.widget.bx;
import android.support.design.widget.cb;

/**
 * Keeps the pager in step with tab clicks.
 */
class HomeTabListener implements bx {
    final HomeActivity activity;

    HomeTabListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(cb tab) {
        // Moves the pager to the position given by tab.d(). The other two callbacks do nothing.
        activity.pager.setCurrentItem(tab.d());
    }

    @Override
    public void b(cb tab) {

    }

    @Override
    public void c(cb tab) {

    }
}
