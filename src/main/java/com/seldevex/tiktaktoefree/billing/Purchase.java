/*
 * Parses one JSON purchase record from the store, keeping the item type it was read under, the
 * product id and the payload.
 */
package com.seldevex.tiktaktoefree.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product bought from the store, read from the store's purchase data.
 */
public class Purchase {

    final String itemType;
    final String sku;
    final String payload;

    Purchase(String itemType, String purchaseData) throws JSONException {
        JSONObject json = new JSONObject(purchaseData);
        this.itemType = itemType;
        // A missing productId throws JSONException; a missing developerPayload reads as an empty
        // string.
        sku = json.getString("productId");
        payload = json.optString("developerPayload");
    }

    public String getSku() {
        return sku;
    }

    public String getPayload() {
        return payload;
    }

    @Override
    public String toString() {
        return itemType + " " + sku;
    }
}
