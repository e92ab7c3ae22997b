/*
 * Prepares the device for every test: before each test a local config server serves
 * stubs/config.json, AppConfig.apiUrl is pointed at it, and Robolectric's media player is given
 * info for every sound; after each test the server stops. launch() starts the app's launcher
 * activity, waits for its tiktaktoe_open query and empties the started-intent queues, leaving game
 * and controller for the subclasses. The tap helpers run the main looper after each click so
 * dialogs and started activities are there for the next assertion.
 */
package com.seldevex.tiktaktoefree;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.seldevex.tiktaktoefree.utils.AppConfig;

import configserver.ConfigServer;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The device the tests play on: the config server stand-in on 127.0.0.1, a media player that
 * knows the app's sounds, and the app started from its launcher entry as a user starts it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Played {

    /**
     * Row-major, so CELLS[y * 3 + x] is the view for board[y][x].
     */
    static final int[] CELLS = {R.id.b1, R.id.b2, R.id.b3, R.id.b4, R.id.b5, R.id.b6, R.id.b7, R.id.b8, R.id.b9};

    ConfigServer server;
    TicTacToe game;
    ActivityController<? extends Activity> controller;

    @Before
    public void startDevice() throws IOException {
        serve(Paths.get("stubs/config.json"));
        // Gives every data source a 10 ms length and no preparation delay, so the app can set any
        // of its sounds on the media player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10, 0));
    }

    @After
    public void stopDevice() {
        server.stop();
    }

    void serve(Path config) throws IOException {
        // Stops a previous server so a test that calls serve again with another config runs only
        // one.
        if (server != null) {
            server.stop();
        }
        server = new ConfigServer(0, config);
        // Being static, apiUrl holds for every activity the test starts.
        AppConfig.apiUrl = server.url();
    }

    /** Starts the launcher activity and waits until it has taken the server's launch config. */
    TicTacToe launch() throws Exception {
        game = start();
        // Polls through waitFor until any query carries tiktaktoe_open=.
        waitFor(() -> server.queries.stream().anyMatch(q -> q.contains("tiktaktoe_open=")));
        // The storage permission request is left unanswered.
        while (shadowOf(game).getNextStartedActivity() != null
                || shadowOf(game).getNextStartedActivityForResult() != null) {
        }
        // Each get call pops one intent, so the loop above ends only when both queues are empty;
        // later checks then see only the intents the test itself caused.
        return game;
    }

    TicTacToe start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This is the launcher intent as the home screen would use it; its component names the
        // activity class, which is cast to TicTacToe.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(launcher, intent).setup();
        game = (TicTacToe) controller.get();
        idle();
        return game;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // It allows ten seconds, idling before each check so posted callbacks can meet the
        // condition, and sleeps 10 ms between checks so background work can progress.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
        }
    }

    static Dialog dialog() {
        // This is the latest dialog shown by any code, not only by game.
        return ShadowDialog.getLatestDialog();
    }

    static void tap(View view) {
        // performClick returns false when no click listener ran, which fails the test.
        assertTrue(view.performClick());
        idle();
    }

    static void tap(Dialog dialog, int id) {
        tap(dialog.findViewById(id));
    }

    /** The first board cell, b1 to b9, that can still be tapped. */
    View freeCell() {
        for (int cell : CELLS) {
            if (game.findViewById(cell).isClickable()) {
                return game.findViewById(cell);
            }
        }
        // It gives null when every cell is taken, and a caller that taps the result then fails.
        return null;
    }

    void tap(int id) {
        tap(game.findViewById(id));
    }
}
