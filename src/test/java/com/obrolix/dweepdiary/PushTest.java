/*
 * Checks push registration and push messages. With Play services' package and a device id,
 * launching stores a token under "token" in default preferences, the server records it by device
 * id, and UserPrefs keeps the user. A token refresh through IDListenerService sends the token
 * again. Messages handled by GCMListenerService reload the feed and post one notification. A
 * repeated or older id posts nothing more. Started services run only when settle() steps the
 * device, so each wait also drives the app.
 */
package com.obrolix.dweepdiary;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;

import com.obrolix.dweepdiary.gcm.GCMListenerService;
import com.obrolix.dweepdiary.gcm.IDListenerService;
import com.obrolix.dweepdiary.util.UserPrefs;

import device.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.obrolix.dweepdiary.Phone.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    static final String IMEI = "358240051111110";
    Application app;

    @Before
    public void setUp() throws Exception {
        serve();
        app = RuntimeEnvironment.getApplication();
    }

    String token() {
        // The token the app saved, or null before any registration has run.
        return PreferenceManager.getDefaultSharedPreferences(app).getString("token", null);
    }

    @Test
    public void registrationSendsTheTokenToTheServerAndStoresTheUser() {
        Device.installPlayServices();
        Device.setDeviceId(IMEI);
        launch();
        assertTrue(settle(() -> new UserPrefs(app).hasUser()));
        // The token ends with a colon and the gcm_defaultSenderId string.
        assertTrue(token().endsWith(":" + app.getString(R.string.gcm_defaultSenderId)));
        assertEquals(token(), server.tokens.get(IMEI));
        assertEquals(token(), new UserPrefs(app).getUser().gcmId);
        assertEquals(IMEI, new UserPrefs(app).getUser().deviceId);
    }

    @Test
    public void tokenRefreshRegistersAndSyncsAgain() {
        Device.installPlayServices();
        Device.setDeviceId(IMEI);
        launch();
        assertTrue(settle(() -> new UserPrefs(app).hasUser()));
        server.tokens.clear();
        // The server's record and the app's DWEEPDIARY_CONF preferences are both emptied, so the
        // wait below can pass only on a new send after the refresh.
        app.getSharedPreferences("DWEEPDIARY_CONF", Context.MODE_PRIVATE).edit().clear().commit();
        app.startService(new Intent(app, IDListenerService.class));
        assertTrue(settle(() -> token().equals(server.tokens.get(IMEI))));
    }

    @Test
    public void syncNeedsPlayServicesADeviceIdAChangedTokenAndASuccessAnswer() {
        launch();
        // Without Play services' package, no token appears within half a second.
        assertFalse(settle(500, () -> token() != null));
        Device.installPlayServices();
        HomeActivity activity = launch();
        assertTrue(settle(() -> token() != null));
        // A token alone, without a device id, never reaches the server.
        assertFalse(settle(500, () -> !server.tokens.isEmpty()));

        Device.setDeviceId(IMEI);
        // An empty token is not synced, even with a device id set.
        activity.onToken("");
        assertFalse(settle(500, () -> new UserPrefs(app).hasUser()));
        activity.onToken(token());
        assertTrue(settle(() -> new UserPrefs(app).hasUser()));
        server.tokens.clear();
        // Passing the same token again after a successful sync sends nothing.
        activity.onToken(token());
        assertFalse(settle(500, () -> !server.tokens.isEmpty()));
    }

    @Test
    public void aMessageReloadsTheFeedAndNotifiesOnlyOfNewerNews() {
        RecyclerView list = (RecyclerView) launch().findViewById(R.id.rv);
        assertTrue(settle(() -> list.getChildCount() >= 3));
        int id = server.publish(0, "Ferry back in service", "<p>text</p>");
        deliver(id, "Ferry back in service");
        assertTrue(settle(() -> rows(list).get(0).startsWith("Ferry back in service")));
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("DWEEP DIARY", shadowOf(posted.get(0)).getContentTitle());
        assertEquals("Ferry back in service", shadowOf(posted.get(0)).getContentText());

        // A repeated id and an older id post no further notification, so the count stays at one.
        deliver(id, "Ferry back in service");
        deliver(id - 1, "Older news");
        // Gives any late handling half a second; the result is ignored because the condition is
        // always false.
        settle(500, () -> false);
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size());
    }

    /**
     * Starts the listener service with the receive action and string extras for id and title. The
     * 100 ms settle then runs that service through Device.step().
     */
    void deliver(int id, String title) {
        app.startService(new Intent(app, GCMListenerService.class).setAction("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("from", "0").putExtra("id", String.valueOf(id)).putExtra("title", title));
        settle(100, () -> false);
    }
}
