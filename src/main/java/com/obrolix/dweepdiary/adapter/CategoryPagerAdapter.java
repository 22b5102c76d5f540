/*
 * Supplies one fragment per tab of a TabLayout to a view pager and picks the fragment type from
 * the tab's tag. The page count is read once, in the constructor, so every tab must be added
 * first, as HomeActivity.setupTabs does.
 */
package com.obrolix.dweepdiary.adapter;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.obrolix.dweepdiary.fragments.ContactFragment;
import com.obrolix.dweepdiary.fragments.ListFragment;

public class CategoryPagerAdapter extends FragmentStatePagerAdapter {

    TabLayout tabs;
    int tabCount;

    public CategoryPagerAdapter(FragmentManager fm, TabLayout tabs) {
        super(fm);
        this.tabs = tabs;
        this.tabCount = tabs.getTabCount();
      }

    @Override
    public Fragment getItem(int position) {
        Fragment f;

        // Tag "0" gives a ListFragment and any other tag gives a ContactFragment. Either way the
        // tag is parsed as category_id, so tag "1" yields a ContactFragment with category_id 1.
        if (tabs.getTabAt(position).getTag().toString().equals("0")) {
            f = new ListFragment();
            Bundle b =new Bundle();
            b.putInt("category_id", Integer.parseInt(tabs.getTabAt(position).getTag().toString()));  //Returns 0 for the news tab
            f.setArguments(b);
        } else {
            f = new ContactFragment();
            Bundle b =new Bundle();
            b.putInt("category_id", Integer.parseInt(tabs.getTabAt(position).getTag().toString()));
            f.setArguments(b);
        }

        return f;
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the pager rebuild every page whenever notifyDataSetChanged is called, instead of
        // reusing the existing fragments.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
