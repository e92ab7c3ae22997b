package com.seldevex.tiktaktoefree.billing;

/**
 * The outcome of a billing operation: the store's response code (0 is success) and what happened.
 */
public class InventoryResult {

    final int response;
    final String message;

    public InventoryResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isFailure() {
        return response != IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    @Override
    public String toString() {
        return message + " (response: " + response + ")";
    }
}
