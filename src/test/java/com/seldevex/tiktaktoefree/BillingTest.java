/*
 * Drives the shop and remove-ads buttons of the game against chosen store services and checks the
 * purchase flags stored through MyApplication. Each test picks its store with PaidStore.use before
 * launch, and unpaidStore puts a plain BillingService back after every test so no test inherits a
 * paying store. Purchase screens are answered by hand through answerPurchase, so each test
 * controls when a purchase completes.
 */
package com.seldevex.tiktaktoefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;

import com.android.vending.billing.BillingService;
import com.seldevex.tiktaktoefree.utils.MyApplication;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class BillingTest extends Played {

    @After
    public void unpaidStore() {
        PaidStore.use(new BillingService());
    }

    /** The purchase screen that the app opened answers, as the device's store would. */
    Intent answerPurchase() {
        // Takes the purchase screen the tap started, which must carry ShopClickListener's code
        // 10031, feeds the store's answer back as the activity's result, then idles so that the
        // result is handled.
        ShadowActivity.IntentForResult request = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(10031, request.requestCode);
        Instrumentation.ActivityResult answer = BillingService.get().answer(request.intent);
        shadowOf(game).receiveResult(request.intent, answer.getResultCode(), answer.getResultData());
        idle();
        return request.intent;
    }

    String stored() {
        MyApplication app = MyApplication.getInstance();
        // Concatenated as remove ads, fiveskins, fifteenskins, allskins; for example, "0101" means
        // fiveskins and allskins are set.
        return app.getStoredValueF() + app.getStoredValueG() + app.getStoredValueH() + app.getStoredValueI();
    }

    @Test
    public void shopOffersStartTheirPurchasesAndUnpaidUnlocksNothing() throws Exception {
        launch();
        tap(R.id.shop);
        Dialog shop = game.shopDialog;
        int[] offers = {R.id.fiveskins, R.id.fifteenskins, R.id.noAdsSkin, R.id.allskins};
        String[] products = {"fiveskins", "fifteenskins", "removeads", "allskins"};
        for (int i = 0; i < offers.length; i++) {
            tap(shop, offers[i]);
            // Each offer must open a screen for its own product; the plain store leaves every flag
            // at 0, and the shop stays open.
            assertEquals(products[i], answerPurchase().getStringExtra("sku"));
            assertEquals("0000", stored());
            assertTrue(shop.isShowing());
        }
        tap(shop, R.id.okImage);
        assertFalse(shop.isShowing());
    }

    @Test
    public void removeAdsBuysOnceThenSaysAlreadyPurchased() throws Exception {
        PaidStore.use(new PaidStore());
        launch();
        tap(R.id.removeAds);
        assertEquals("removeads", answerPurchase().getStringExtra("sku"));
        assertEquals("1", MyApplication.getInstance().getStoredValueF());
        assertEquals("Thank you for purchasing Remove Ads.", ShadowToast.getTextOfLatestToast());

        // Once the flag is "1", a tap starts no purchase screen at all.
        tap(R.id.removeAds);
        assertNull(shadowOf(game).getNextStartedActivityForResult());
        assertEquals(game.getString(R.string.already_purchased), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidPurchaseIsStoredFlaggedAndThanked() throws Exception {
        PaidStore.use(new PaidStore());
        // adsBlocked is static, so it is reset here; otherwise an earlier test could leave it
        // true.
        TicTacToe.adsBlocked = false;
        launch();
        tap(R.id.shop);
        tap(game.shopDialog, R.id.allskins);
        answerPurchase();
        // Only the allskins flag is set, yet ads become blocked and the shop closes.
        assertEquals("0001", stored());
        assertTrue(TicTacToe.adsBlocked);
        assertFalse(game.shopDialog.isShowing());
        assertEquals("Thank you for purchasing Remove Ads and All Themes.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ownedProductsAreRestoredAtStart() throws Exception {
        PaidStore.use(new PaidStore("fiveskins", "allskins"));
        launch();
        // Owned products come back through queryInventoryAsync, which posts from another thread,
        // so the test waits for the flags instead of checking right after launch.
        waitFor(() -> stored().equals("0101"));
    }

    @Test
    public void failedSetupIsReported() throws Exception {
        PaidStore.use(new BillingService() {
            @Override
            public int isBillingSupported(String packageName, String itemType) {
                // Any code other than 0 makes startSetup report unsupported billing, which is then
                // shown as an error toast.
                return 3;
            }
        });
        launch();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: Problem setting up in-app billing"));
    }

    @Test
    public void resultOfAnotherRequestIsLeftToTheActivity() throws Exception {
        PaidStore.use(new PaidStore());
        launch();
        tap(R.id.removeAds);
        Intent paid = new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", PaidStore.purchaseData("removeads", ""));
        // Request code 77 is not the pending purchase, so nothing is stored even with paid data;
        // the listener is not used up, and the real answer that follows is still handled.
        assertFalse(game.billingHelper.handleActivityResult(77, Activity.RESULT_OK, paid));
        assertEquals("0", MyApplication.getInstance().getStoredValueF());
        answerPurchase();
        assertEquals("1", MyApplication.getInstance().getStoredValueF());
    }
}
