/*
 * Handles taps on the menu that HomeActivity inflates into its tabs toolbar. Share opens a chooser
 * for a plain-text send intent carrying a download message for the app. About starts
 * AboutActivity.
 */
package com.obrolix.dweepdiary;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

class HomeMenuListener implements Toolbar.OnMenuItemClickListener {
    final HomeActivity activity;

    HomeMenuListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share:
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, "Download Dweep Diary Android App @ https://play.google.com/store/apps/details?id=com.obrolix.dweepdiary");
                share.setType("text/plain");
                activity.startActivity(Intent.createChooser(share, "Share Dweep Diary App"));
                break;

            case R.id.action_about:
                activity.startActivity(new Intent(activity.context, AboutActivity.class));
                break;
        }
        // Returning false for every item, handled or not, reports to the toolbar that the click
        // was not consumed.
        return false;
    }
}
