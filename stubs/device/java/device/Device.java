// The start: does a phone's part for the app under Robolectric, its host here. It starts the
// stand-in news portal (stubs/server), points the app's api setting at it, launches the manifest's
// launcher activity, runs the services that the app starts, lets the main looper run until the
// feed has loaded, and prints what the screen shows. The README's start command runs it; `mvn test`
// does not.
package device;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrolix.dweepdiary.R;

import newsportal.NewsPortalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Device {

    @Test
    public void start() throws Exception {
        NewsPortalServer server = new NewsPortalServer();
        System.setProperty("dweepdiary.api.url", server.url());
        Application app = RuntimeEnvironment.getApplication();
        // A phone with Play services and a device id.
        installPlayServices();
        setDeviceId("358240051111110");

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        RecyclerView feed = null;
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            step();
            feed = activity.findViewById(R.id.rv);
            if (feed != null && feed.getChildCount() > 1) break;
            Thread.sleep(20);
        }

        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        System.out.println("Tabs: " + String.join(" | ", titles));
        for (int i = 0; feed != null && i < feed.getChildCount(); i++) {
            System.out.println("  " + String.join(" | ", texts(feed.getChildAt(i), new ArrayList<>())));
        }
        server.stop();
    }

    /** Gives the phone Play services' package, which the app checks for before it registers. */
    public static void installPlayServices() {
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);
    }

    public static void setDeviceId(String id) {
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(id);
    }

    /** A phone's turn: runs the services that the app has started, then 50 ms of the main looper. */
    public static void step() throws ClassNotFoundException {
        Intent service;
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<? extends Service> type = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
            Robolectric.buildService(type, service).create().startCommand(0, 1);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The non-empty texts that a view shows, in layout order. */
    public static List<String> texts(View view, List<String> texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), texts);
        }
        return texts;
    }
}
