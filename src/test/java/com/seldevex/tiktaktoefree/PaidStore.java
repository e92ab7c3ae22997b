/*
 * Answers billing calls for tests without a store: getPurchases reports each owned product as a
 * JSON purchase record with an empty payload, and answer replies to any buy intent with RESULT_OK,
 * a RESPONSE_CODE of 0, and a record built from the intent's sku and developerPayload extras.
 * use() installs an instance as the billing service.
 */
package com.seldevex.tiktaktoefree;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;

import com.android.vending.billing.BillingService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Test code alone: a billing service that owns the given products and answers every purchase paid.
 */
class PaidStore extends BillingService {

    final List<String> owned;

    PaidStore(String... owned) {
        // The list is fixed in size and follows the varargs array.
        this.owned = Arrays.asList(owned);
    }

    /** Puts the service in place of the device's billing service. */
    static void use(BillingService service) {
        install(service);
    }

    static String purchaseData(String sku, String payload) {
        try {
            // A record holds only productId and developerPayload; JSONException becomes an
            // unchecked exception.
            return new JSONObject().put("productId", sku).put("developerPayload", payload).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public List<String> getPurchases(String packageName, String itemType) {
        List<String> data = new ArrayList<>();
        for (String sku : owned) {
            data.add(purchaseData(sku, ""));
        }
        return data;
    }

    @Override
    public Instrumentation.ActivityResult answer(Intent buyIntent) {
        // The payload is echoed back unchanged from the buy intent.
        return new Instrumentation.ActivityResult(Activity.RESULT_OK, new Intent()
                .putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", purchaseData(buyIntent.getStringExtra("sku"),
                        buyIntent.getStringExtra("developerPayload"))));
    }
}
