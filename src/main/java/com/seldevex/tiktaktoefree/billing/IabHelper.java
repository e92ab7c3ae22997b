/*
 * Wraps the store's billing service for setup, owned products and purchases. startSetup must run
 * first, because it stores the service that every other call uses. queryInventoryAsync reads
 * purchases on a new thread and posts the result to the main looper. launchPurchaseFlow records
 * the request code, item type and listener, and handleActivityResult, fed with the activity's
 * result, uses them once to report the purchase.
 */
package com.seldevex.tiktaktoefree.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.BillingService;
import com.seldevex.tiktaktoefree.utils.DebugLog;

import org.json.JSONException;

/**
 * In-app billing through the store's billing service: setup, the owned products, and purchases,
 * whose answer comes back through the activity's onActivityResult.
 */
public class IabHelper {

    /**
     * 0 is the store's success; the negative codes are produced here, for unreadable data and for
     * an unpaid purchase screen.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_USER_CANCELLED = -1005;

    /**
     * Extra names read from the purchase screen's result intent.
     */
    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";

    final Context context;
    /** The app's key for the store's signatures. */
    final String publicKey;
    boolean debugEnabled;
    BillingService service;

    int purchaseRequestCode;
    String purchaseItemType;
    PurchaseCallback purchaseListener;

    public IabHelper(Context context, String publicKey) {
        // Only the application context is kept, so the helper does not hold on to the activity
        // that created it.
        this.context = context.getApplicationContext();
        this.publicKey = publicKey;
    }

    public void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    void logDebug(String message) {
        if (debugEnabled) {
            DebugLog.log("IabHelper", message);
        }
    }

    /** Connects to the billing service and tells the listener whether in-app billing is supported. */
    public void startSetup(SetupCallback listener) {
        // The methods below all read this field, so setup must come before them; dispose sets it
        // back to null.
        service = BillingService.get();
        int response = service.isBillingSupported(context.getPackageName(), "inapp");
        logDebug("Billing supported: " + response);
        // The listener is called on the caller's thread before startSetup returns; any code other
        // than 0 is reported as unsupported, with that code.
        listener.onSetupFinished(response == BILLING_RESPONSE_RESULT_OK
                ? new InventoryResult(response, "Setup successful.")
                : new InventoryResult(response, "Billing is not supported."));
    }

    /** Reads the owned products off the main thread and hands them to the listener on it. */
    public void queryInventoryAsync(final QueryInventoryCallback listener) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Inventory inventory = new Inventory();
                InventoryResult result = new InventoryResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
                try {
                    // One-time products and subscriptions go into one map keyed by product id, so
                    // a product owned under both types keeps the subscription entry, which is read
                    // last.
                    for (String itemType : new String[] {"inapp", "subs"}) {
                        for (String data : service.getPurchases(context.getPackageName(), itemType)) {
                            Purchase purchase = new Purchase(itemType, data);
                            inventory.purchases.put(purchase.getSku(), purchase);
                        }
                    }
                } catch (JSONException e) {
                    // Bad JSON in any entry switches the result to -1002, but the purchases read
                    // before it stay in the inventory and still reach the listener.
                    result = new InventoryResult(IABHELPER_BAD_RESPONSE, "Bad purchase data: " + e.getMessage());
                }
                // A final copy is needed for the inner class, since result is reassigned in the
                // catch.
                final InventoryResult queryResult = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onQueryInventoryFinished(queryResult, inventory);
                    }
                });
            }
        }).start();
    }

    /** Opens the store's purchase screen; its answer reaches handleActivityResult. */
    public void launchPurchaseFlow(Activity activity, String sku, String itemType, int requestCode,
                                   PurchaseCallback listener, String payload) {
        logDebug("Launching purchase flow for " + sku);
        // Only one purchase is tracked at a time; a later launch replaces the code, type and
        // listener of an earlier one.
        purchaseRequestCode = requestCode;
        purchaseItemType = itemType;
        purchaseListener = listener;
        activity.startActivityForResult(
                service.getBuyIntent(context.getPackageName(), sku, itemType, payload), requestCode);
    }

    /** Reads the purchase screen's answer; false when the result is not that of a purchase. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A result under another request code, or one that arrives after the listener was used or
        // disposed of, is left to the caller, which gets false.
        if (requestCode != purchaseRequestCode || purchaseListener == null) {
            return false;
        }
        PurchaseCallback listener = purchaseListener;
        // Cleared before the listener runs, so a repeated result for the same code returns false
        // instead of reporting twice.
        purchaseListener = null;
        // With no data at all the response is -1002; data without RESPONSE_CODE counts as 0, a
        // success.
        int response = data == null ? IABHELPER_BAD_RESPONSE
                : data.getIntExtra(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
        logDebug("Purchase result " + resultCode + ", response " + response);
        // RESULT_OK with 0 parses the purchase; RESULT_OK with another code reports that code; any
        // other result code reports -1005 whatever the response. For example, RESULT_CANCELED with
        // a response of 0 gives -1005.
        if (resultCode == Activity.RESULT_OK && response == BILLING_RESPONSE_RESULT_OK) {
            try {
                Purchase purchase = new Purchase(purchaseItemType,
                        String.valueOf(data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA)));
                listener.onPurchaseFinished(new InventoryResult(response, "Success"), purchase);
            } catch (JSONException e) {
                listener.onPurchaseFinished(new InventoryResult(IABHELPER_BAD_RESPONSE,
                        "Failed to parse purchase data."), null);
            }
        } else if (resultCode == Activity.RESULT_OK) {
            listener.onPurchaseFinished(new InventoryResult(response, "Problem purchasing item."), null);
        } else {
            listener.onPurchaseFinished(new InventoryResult(IABHELPER_USER_CANCELLED,
                    "Purchase not paid."), null);
        }
        return true;
    }

    /**
     * With no listener left, handleActivityResult returns false for every later result.
     */
    public void dispose() {
        logDebug("Disposing.");
        service = null;
        purchaseListener = null;
    }
}
