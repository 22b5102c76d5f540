package com.obrolix.dweepdiary;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.obrolix.dweepdiary.gcm.GcmManager;

import device.Device;
import newsportal.NewsPortalServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** The tests' one helper: the stand-in portal, the app's launch, and a phone's main looper and services. */
public final class Phone {
    public static NewsPortalServer server;

    /** A fresh stand-in portal, with the app's api setting pointed at it. */
    public static NewsPortalServer serve() throws IOException {
        if (server != null) server.stop();
        server = new NewsPortalServer();
        System.setProperty("dweepdiary.api.url", server.url());
        return server;
    }

    public static HomeActivity launch() {
        ReflectionHelpers.setStaticField(GcmManager.class, "instance", null);
        // Else an earlier test's snackbar stays current, and a new one waits for it to hide.
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(Phone.class.getClassLoader(),
                "android.support.design.widget.SnackbarManager"), "sSnackbarManager", null);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** The activity's page that is a T, such as its news tab. */
    public static <T> T page(HomeActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Runs the main looper and the services that the app starts until done, at most millis. */
    public static boolean settle(long millis, BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + millis; ; ) {
            try {
                Device.step();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            if (done.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try { Thread.sleep(10); } catch (InterruptedException e) { return false; }
        }
    }

    public static boolean settle(BooleanSupplier done) {
        return settle(10000, done);
    }

    public static void online(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(null,
                ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED) : null);
    }

    /** The texts of each laid-out row of a list. */
    public static List<String> rows(ViewGroup list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(String.join(" | ", Device.texts(list.getChildAt(i), new ArrayList<>())));
        return rows;
    }
}
