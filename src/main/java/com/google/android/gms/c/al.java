package com.google.android.gms.c;

/**
 * One pass over a shared aj; ao, aq, as and aw each implement it.
 */
interface al {
    void a(byte[] input, byte[] output);
}
