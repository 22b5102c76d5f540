package com.obrolix.dweepdiary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrolix.dweepdiary.adapter.CategoryPagerAdapter;
import com.obrolix.dweepdiary.gcm.GcmListener;
import com.obrolix.dweepdiary.gcm.GcmManager;
import com.obrolix.dweepdiary.model.Category;
import com.obrolix.dweepdiary.model.Result;
import com.obrolix.dweepdiary.network.ApiClient;
import com.obrolix.dweepdiary.network.ApiFactory;
import com.obrolix.dweepdiary.util.CommonUtils;
import com.obrolix.dweepdiary.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Hosts the two category tabs and their pager. It also reacts to GCM tokens and messages, and
 * syncs the token with the server keyed by the device IMEI.
 */
public class HomeActivity extends AppCompatActivity implements GcmListener {

    List<Category> categories ;
    UserPrefs userStore;
    Context context;

    CategoryPagerAdapter pagerAdapter;

    // Views
    @Bind(R.id.pager) ViewPager pager;
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.toolbar_tabs) Toolbar toolbarTabs;
    @Bind(R.id.tab_layout) TabLayout tabs;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_home_ex);
        // Must run right after setContentView and before any bound view (toolbar, tabs, pager) is
        // used below.
        ButterKnife.bind(HomeActivity.this);
        context = HomeActivity.this;


        // Now start the setup stuff
        // 1. Set the gcm:heartbeat as a broadcast
        Intent gcmHeartBeat = new Intent("com.google.android.intent.action.GTALK_HEARTBEAT");
        context.sendBroadcast(gcmHeartBeat);
        Intent mcsHeartBeat = new Intent("com.google.android.intent.action.MCS_HEARTBEAT");
        context.sendBroadcast(mcsHeartBeat);


        // 2. Set up the main toolbar; the menu goes on the tabs toolbar
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        // inflate main menu
        toolbarTabs.inflateMenu(R.menu.main_menu);
        toolbarTabs.setOnMenuItemClickListener(new HomeMenuListener(this));

        // 3. Load the stored user and set up the category tabs
        userStore = new UserPrefs(context);


        // List order is tab order. Each id is stored on its tab as a string tag, and
        // CategoryPagerAdapter turns tag "0" into the news list and any other tag into the contact
        // page.
        categories = new ArrayList<>();
        categories.add(new Category(0, "news", "NEWS"));
        categories.add(new Category(1, "contact", "CONTACT"));

        // Must run after categories is filled and userStore is created.
        setupTabs();

        // Registered last so that onToken can rely on context and userStore already being set.
        GcmManager.getInstance(this).setListener(this);

	}


    public void setupTabs() {
	    // Set the tabs to the tab_layout
	    for(int i=0; i < categories.size(); i++ ) {
	        // The tag is the id as a string, for example "0" for news, and CategoryPagerAdapter
	        // parses it back with Integer.parseInt.
	        tabs.addTab(tabs.newTab().setText(categories.get(i).title).setTag(String.valueOf(categories.get(i).id)));
        }
	    // set the selected color to accent
	    tabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorAccent));
	    tabs.setTabTextColors(getResources().getColor(R.color.colorInactive), getResources().getColor(R.color.colorAccent));
	    tabs.setTabGravity(TabLayout.GRAVITY_FILL);
	    tabs.setTabMode(TabLayout.MODE_SCROLLABLE);

        // Setup the pagerAdapter to page, and tabs.
        pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager(), tabs);
        pager.setAdapter(pagerAdapter);
        // A limit equal to the category count (2 here) keeps every page alive instead of
        // recreating it on swipe.
        pager.setOffscreenPageLimit(categories.size());

        // Now setup a listener on the viewpager to notify when the user selects a postion
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));

        // Setup a listener on the tab to notify viewpager when the user selects a tab
        tabs.setOnTabSelectedListener(new HomeTabListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with setListener in onCreate.
        GcmManager.getInstance(this).unregister();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping here lets Calligraphy apply its fonts to every view this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onToken(String token) {
        // The server call sends the IMEI, so no sync is tried without one.
        if(CommonUtils.getImei(context) != null && !CommonUtils.getImei(context).equals(""))
        {
            // Syncs only when nothing is stored or the stored id differs, so an unchanged token
            // causes no network call.
            if(!userStore.hasUser() || (userStore.hasUser() && !userStore.getUser().gcmId.equals(token)))
                syncGcmId(token);
        } else {
            Log.d("IMEI", "Not Found");
        }
    }

    @Override
    public void onMessage(String from, Bundle data) {
        // Every push triggers the same reload broadcast, whatever the sender or payload.
        Intent reloadLatest = new Intent("LOAD_LATEST");
        context.sendBroadcast(reloadLatest);
    }

    @Override
    public void onRegistrationFailed() {
        Log.e("Play", "error");
    }


    public void syncGcmId(final String gcmId) {
        ApiClient client = ApiFactory.createService(ApiClient.class);
        Call<Result> result = client.sendGcm(CommonUtils.getImei(context), gcmId);
        // Runs asynchronously; the user is saved only from the callback on a success status.
        result.enqueue(new GcmSyncCallback(this, gcmId));
    }

    @Override
    public void onBackPressed() {
        // if viewPager is not the 0th position, go there on back
        if (pager.getCurrentItem() > 0) {
            // Back from any later page returns to the first page; only on the first page does it
            // leave the activity.
            pager.setCurrentItem(0, true);
            tabs.setScrollPosition(0, 0.0f, true);
        } else {
            super.onBackPressed();
        }
    }
}
