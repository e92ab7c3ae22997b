/*
 * Stand-in for Google Play's in-app billing service, which is not on this machine. It says that
 * billing is supported, owns nothing, and answers every purchase unpaid. Its purchase screen is
 * the activity that getBuyIntent opens; answer gives what that screen returns. Only a subclass,
 * which code among the tests alone installs, may own products or answer paid.
 */
package com.android.vending.billing;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class BillingService {

    private static BillingService installed = new BillingService();

    public static BillingService get() {
        return installed;
    }

    protected static void install(BillingService service) {
        installed = service;
    }

    /** 0: billing of that type is supported. */
    public int isBillingSupported(String packageName, String itemType) {
        return 0;
    }

    /** The purchase data (JSON) of each owned product of that type. */
    public List<String> getPurchases(String packageName, String itemType) {
        return new ArrayList<>();
    }

    /** Opens the store's purchase screen for the product. */
    public Intent getBuyIntent(String packageName, String sku, String itemType, String payload) {
        return new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending")
                .putExtra("packageName", packageName).putExtra("sku", sku)
                .putExtra("itemType", itemType).putExtra("developerPayload", payload);
    }

    /** What the purchase screen opened by buyIntent returns: not paid. */
    public Instrumentation.ActivityResult answer(Intent buyIntent) {
        return new Instrumentation.ActivityResult(Activity.RESULT_CANCELED,
                new Intent().putExtra("RESPONSE_CODE", 1));
    }
}
