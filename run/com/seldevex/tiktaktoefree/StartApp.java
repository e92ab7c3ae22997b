/*
 * Runs the app once under Robolectric against a local ConfigServer and prints what the launch
 * produced. AppConfig.apiUrl is set to the server's url before the activity is built, so any read
 * of it during launch sees that server. The launcher activity is taken from the manifest rather
 * than named here. The run polls until the server has seen a query containing tiktaktoe_open= or
 * ten seconds pass, then prints the ad settings and every shown text on screen.
 */
package com.seldevex.tiktaktoefree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldevex.tiktaktoefree.utils.AppConfig;

import configserver.ConfigServer;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test: serves stubs/config.json from the config server stand-in on 127.0.0.1,
 * points AppConfig.apiUrl at it, launches the manifest's launcher activity under Robolectric and
 * prints what the welcome screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ConfigServer server = new ConfigServer(0, Paths.get("stubs/config.json"));
        AppConfig.apiUrl = server.url();
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent resolves to the manifest's launcher activity; a package with no
        // launcher gets null here, and getComponent below then throws a NullPointerException.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start and resume, so its onCreate work has
        // begun by the time get() returns.
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        long deadline = System.currentTimeMillis() + 10000;
        // Work posted to the main looper runs only when the looper is idled, so each pass idles it
        // and then sleeps 10 ms; the loop ends on the first matching query or after 10000 ms.
        while (server.queries.stream().noneMatch(q -> q.contains("tiktaktoe_open="))
                && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle runs whatever was posted after the loop's last pass.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        System.out.println("Launched " + launcher.getSimpleName() + "; config taken from " + AppConfig.apiUrl
                + ": banner ads " + AppConfig.bannerEnabled + ", interstitial ads "
                + AppConfig.interstitialEnabled + ", publisher " + AppConfig.publisherId);
        System.out.println("The welcome screen shows:");
        print(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first in child order: prints each shown TextView, including subclasses such as
     * buttons; children of a hidden group are still visited, but isShown is false for them, so
     * none of them print.
     */
    static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
