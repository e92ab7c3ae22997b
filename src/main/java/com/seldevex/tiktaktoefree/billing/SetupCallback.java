/*
 * Called once by startSetup with whether billing is supported.
 */
package com.seldevex.tiktaktoefree.billing;

public interface SetupCallback {
    void onSetupFinished(InventoryResult result);
}
