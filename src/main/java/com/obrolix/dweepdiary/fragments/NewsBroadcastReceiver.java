package com.obrolix.dweepdiary.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Fires on "LOAD_LATEST" broadcasts while ListFragment has it registered, between onResume() and onPause().
 */
class NewsBroadcastReceiver extends BroadcastReceiver {
    final ListFragment fragment;

    NewsBroadcastReceiver(ListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.loadLatest();
    }
}
