/*
 * Receives a purchase's outcome; the purchase is null unless the result succeeded.
 */
package com.seldevex.tiktaktoefree.billing;

public interface PurchaseCallback {
    void onPurchaseFinished(InventoryResult result, Purchase purchase);
}
