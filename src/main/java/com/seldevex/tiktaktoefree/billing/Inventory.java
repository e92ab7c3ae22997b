package com.seldevex.tiktaktoefree.billing;

import java.util.HashMap;
import java.util.Map;

/**
 * The products that the store says the user owns.
 */
public class Inventory {

    final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

    /** The purchase of that product, or null when it is not owned. */
    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
