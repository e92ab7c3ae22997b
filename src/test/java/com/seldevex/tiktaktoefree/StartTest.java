/*
 * Checks what the app does at start: its first queries to the config server, the values AppConfig
 * and the stored preferences take from the reply, starting with the server down, a failed
 * interstitial before the result dialog, and when splash settings get stored depending on the
 * storage permission. noConfigYet resets static AppConfig fields before each test, so a value seen
 * after launch must come from that launch. Preferences are read from the file named by
 * AppHelper.appName.
 */
package com.seldevex.tiktaktoefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.seldevex.tiktaktoefree.utils.AppConfig;
import com.seldevex.tiktaktoefree.utils.MyApplication;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends Played {

    @Before
    public void noConfigYet() {
        // Static fields keep their values across tests in the same JVM, so these are cleared
        // before each one.
        AppConfig.publisherId = "";
        AppConfig.interstitialEnabled = false;
        AppConfig.splashConfig = null;
    }

    SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(AppHelper.appName, Context.MODE_PRIVATE);
    }

    @Test
    public void launchReportsAndTakesTheServersConfig() throws Exception {
        launch();
        assertTrue(game.findViewById(R.id.new_game).isShown());
        // The first query starts with user_id=, and the second ends with an empty tiktaktoe_open=
        // value.
        assertTrue(server.queries.get(0).startsWith("user_id="));
        assertTrue(server.queries.get(1).endsWith("&tiktaktoe_open="));
        assertEquals("publisher-stand-in", AppConfig.publisherId);
        assertEquals("interstitial-stand-in", AppConfig.interstitialAdId);
        assertTrue(AppConfig.interstitialEnabled);
        assertEquals(3, AppConfig.adCounter);
        assertEquals("show", prefs().getString("SubscribeShowScreen", ""));
        assertEquals("0", MyApplication.getInstance().getStoredValueF());
        assertNotNull(game.billingHelper);
    }

    @Test
    public void withTheServerDownTheAppStillStarts() throws Exception {
        // start() is used instead of launch(), which would wait for a query that never arrives.
        server.stop();
        start();
        // Gives the failing request time to finish; publisherId stays at the empty value set by
        // noConfigYet.
        Thread.sleep(300);
        idle();
        assertTrue(game.findViewById(R.id.new_game).isShown());
        assertEquals("", AppConfig.publisherId);
    }

    @Test
    public void failedInterstitialStillBringsTheResultDialog() throws Exception {
        launch();
        // These stored counters decide whether an interstitial comes before the result dialog; the
        // check below finds the ad counter raised from 1 to 2.
        MyApplication.getInstance().setTotalAdsShow("1");
        MyApplication.getInstance().setRandomNo("2");
        tap(R.id.new_game);
        tap(game.nameDialog, R.id.ok);
        while (true) {
            // performClick is called directly instead of tap() so the looper does not run after
            // the final move, which leaves the result dialog not yet built when the game ends.
            assertTrue(freeCell().performClick());
            if (!game.pendingTitle.isEmpty()) {
                break;
            }
            idle();
        }
        // The game has ended: the counter met the random number, so the ad is asked for first.
        assertEquals("2", MyApplication.getInstance().getTotalAdsShow());
        // The dialog appears only after the looper runs, once the ad attempt has failed, and it
        // uses pendingTitle as its heading.
        assertNull(game.winLossDialog);
        idle();
        assertTrue(game.winLossDialog.isShowing());
        assertEquals(game.pendingTitle, ((android.widget.TextView) game.winLossDialog
                .findViewById(R.id.txtNameHeading)).getText().toString());
    }

    @Test
    public void splashSettingsAreStoredWhenStorageIsAllowed() throws Exception {
        // With storage allowed before launch, the splash settings are saved straight from the
        // config reply; waitFor polls until the image name appears.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        launch();
        waitFor(() -> "winter".equals(MyApplication.getInstance().getSplashImageName()));
        // The stored values are compared exactly as the config gives them.
        assertEquals("c3BsYXNo", prefs().getString("SplashData", ""));
        assertEquals("3", prefs().getString("SplashInterval", ""));
    }

    @Test
    public void splashSettingsAreStoredOnceStorageIsGranted() throws Exception {
        launch();
        // Without a grant, launch asks for storage and saves nothing, so the image name is empty;
        // the grant below, with request code 1, saves the settings at once.
        String[] asked = shadowOf(game).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        assertEquals("", MyApplication.getInstance().getSplashImageName());
        game.onRequestPermissionsResult(1, asked, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("winter", MyApplication.getInstance().getSplashImageName());
    }

    @Test
    public void configWithoutSplashFieldsChangesNothing() throws Exception {
        JSONArray config = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/config.json")),
                StandardCharsets.UTF_8));
        // The config file is a JSON array whose first object is the launch config; its splash keys
        // are removed and the result is served from a temp file.
        JSONObject launch = config.getJSONObject(0);
        for (String key : new String[] {"splashName", "splashType", "splashDuration", "splashBase64"}) {
            launch.remove(key);
        }
        Path file = Files.createTempFile("config", ".json");
        Files.write(file, config.toString().getBytes(StandardCharsets.UTF_8));
        serve(file);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // These settings were saved before launch; afterwards they are still there, while
        // publisherId still comes from the new config.
        MyApplication.getInstance().saveSplashData("autumn", "5", "b2xk");
        launch();
        // A fixed pause gives the config reply time to be handled, since there is no change to
        // wait for.
        Thread.sleep(300);
        assertEquals("publisher-stand-in", AppConfig.publisherId);
        assertEquals("autumn", MyApplication.getInstance().getSplashImageName());
        assertFalse(prefs().getString("SplashData", "").isEmpty());
        Files.delete(file);
    }
}
