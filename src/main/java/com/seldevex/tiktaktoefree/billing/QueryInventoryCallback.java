/*
 * Receives the owned products on the main thread, together with the query's outcome.
 */
package com.seldevex.tiktaktoefree.billing;

public interface QueryInventoryCallback {
    void onQueryInventoryFinished(InventoryResult result, Inventory inventory);
}
