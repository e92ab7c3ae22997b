/*
 * Checks the screens around the game: help, rate, share, the more-options screen opened by back,
 * the more-games list, and app indexing. Each test triggers an action on the launched activity,
 * takes the intent it started from the shadow, and where needed builds the target activity from
 * that intent to inspect its views. Network state and share targets are set through shadows before
 * the action.
 */
package com.seldevex.tiktaktoefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import com.google.android.gms.appindexing.AppIndex;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends Played {

    Intent started() {
        // Each call pops one started intent, so repeated calls move on to later ones.
        return shadowOf(game).getNextStartedActivity();
    }

    @Test
    public void helpScreenLoadsTheHelpPageOrSaysThereIsNoNetwork() throws Exception {
        launch();
        tap(R.id.help);
        Intent help = started();
        // The intent from the help button builds a new HelpScreen whose WebView loads the help
        // page.
        HelpScreen screen = Robolectric.buildActivity(HelpScreen.class, help).setup().get();
        assertEquals("http://games.example/tiktaktoe/help-tutorial/",
                shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl());

        ConnectivityManager network = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        // With no active network the same intent builds a HelpScreen that loads nothing and shows
        // a toast instead.
        screen = Robolectric.buildActivity(HelpScreen.class, help).setup().get();
        assertNull(shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateOpensTheStorePage() throws Exception {
        launch();
        tap(R.id.Rate);
        Intent store = started();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(AppHelper.storeUrl, store.getDataString());
    }

    static ResolveInfo shareApp(String label, String packageName, String activityName) {
        // Only the label, package and activity name are set, which is enough for the share list to
        // show a row and address the intent.
        ResolveInfo app = new ResolveInfo();
        app.nonLocalizedLabel = label;
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = packageName;
        app.activityInfo.name = activityName;
        return app;
    }

    @Test
    public void shareListsTheShareAppsAndSharesToTheChosenOne() throws Exception {
        launch();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        shadowOf(game.getPackageManager()).addResolveInfoForIntent(send,
                shareApp("WhatsApp", "com.whatsapp", "com.whatsapp.ContactPicker"));
        shadowOf(game.getPackageManager()).addResolveInfoForIntent(send,
                shareApp("Notes", "org.example.notes", "org.example.notes.Edit"));
        shadowOf(game.getPackageManager()).addResolveInfoForIntent(send,
                shareApp("Gmail", "com.google.android.gm", "com.google.android.gm.ComposeActivityGmailExternal"));
        // Three apps answer text/plain sends, but the dialog lists only the first and third; the
        // notes app is left out, and each label gets two leading spaces.
        tap(R.id.Share);
        AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter rows = share.getListView().getAdapter();
        assertEquals(2, rows.getCount());
        assertEquals("  WhatsApp", rows.getItem(0).toString());
        assertEquals("  Gmail", rows.getItem(1).toString());
        // Clicking the second row starts a chooser whose wrapped send intent is limited to that
        // app's package and carries the email_body text.
        shadowOf(share).clickOnItem(1);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.google.android.gm", shared.getPackage());
        assertEquals(game.getString(R.string.email_body), shared.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void backOnTheWelcomeScreenOpensMoreOptions() throws Exception {
        launch();
        game.onBackPressed();
        Intent intent = started();
        assertTrue(game.isFinishing());
        MoreOptions options = Robolectric.buildActivity(MoreOptions.class, intent).setup().get();
        // Sizes in dp and dimens come out scaled once for the density (2 here).
        assertEquals(34f, ((TextView) options.findViewById(R.id.txtRate)).getTextSize(), 0.5f);
        // getDimension already returns pixels for this density, so a match shows the title size is
        // not scaled a second time.
        assertEquals(options.getResources().getDimension(R.dimen.title_size),
                ((TextView) options.findViewById(R.id.title1)).getTextSize(), 0.5f);

        tap(options.findViewById(R.id.imgRate));
        assertEquals(AppHelper.storeUrl, shadowOf(options).getNextStartedActivity().getDataString());

        tap(options.findViewById(R.id.imgShare));
        Dialog html = dialog();
        // The share button opens an HTML dialog loaded through loadDataWithBaseURL, and btn_dialog
        // closes it.
        assertTrue(shadowOf((WebView) html.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("Hello"));
        tap(html, R.id.btn_dialog);
        assertFalse(html.isShowing());

        tap(options.findViewById(R.id.imgMoreGames));
        assertEquals(MoreGamesScreen.class.getName(),
                shadowOf(options).getNextStartedActivity().getComponent().getClassName());

        tap(options.findViewById(R.id.imgNoThanks));
        assertTrue(options.isFinishing());
    }

    @Test
    public void moreGamesListsElevenGamesAndOpensTheirStorePages() throws Exception {
        // This screen is built on its own, without launch, because it needs no config from the
        // server.
        MoreGamesScreen screen = Robolectric.buildActivity(MoreGamesScreen.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.list);
        String[] names = {"Pik Pak Poe", "Fruits Puzzle", "TicTacToe - an addicting game", "2048 Puzzle Challenge",
            "Color Fill", "Fruity Snake", "Fruity Snake Pro", "Calculator Plus", "Fruity Snake Free",
            "Fruity Snake Plus", "Color Flow"};
        int[] icons = {R.drawable.promo_pik_pak_poe, R.drawable.promo_fruits_puzzle, R.drawable.promo_tictactoe,
            R.drawable.promo_puzzle_challenge, R.drawable.promo_color_fill, R.drawable.promo_fruity_snake,
            R.drawable.promo_fruity_snake_pro, R.drawable.promo_calculator_plus, R.drawable.promo_fruity_snake_free,
            R.drawable.promo_fruity_snake_plus, R.drawable.promo_color_flow};
        assertEquals(names.length, list.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.appName)).getText().toString());
            ImageView icon = (ImageView) row.findViewById(R.id.appImage);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        // Row 3 is "2048 Puzzle Challenge", so tapping it opens that game's store page.
        tap(list.getAdapter().getView(3, null, list));
        assertEquals("https://play.google.com/store/apps/details?id=com.app.twofourzeroeight",
                shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void appIndexingStartsOnStartAndEndsOnStop() throws Exception {
        // started is a static list, cleared so that entries from earlier tests don't count.
        AppIndex.AppIndexApi.started.clear();
        launch();
        assertEquals(1, AppIndex.AppIndexApi.started.size());
        assertTrue(AppIndex.AppIndexApi.started.get(0).startsWith("http://schema.org/ViewAction TicTacToe Page"));
        // Pausing and stopping removes the entry, so each start is paired with an end.
        controller.pause().stop();
        assertTrue(AppIndex.AppIndexApi.started.isEmpty());
    }
}
