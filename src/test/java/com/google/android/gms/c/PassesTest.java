/*
 * Runs ao, aq, as and aw over aj state through reflection. Two copies get every int field from the
 * same seeded Random, bit 5 is flipped in each field of one copy, and the passes run in turn on
 * both copies. After each pass, the plain copy must differ from its words before that pass, and
 * the two copies may differ only in bit 5.
 */
package com.google.android.gms.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.lang.reflect.Field;
import java.util.Random;

import org.junit.Test;

public class PassesTest {

    /**
     * The same seed feeds the same numbers to the fields in the order getDeclaredFields returns
     * them, so two calls with one seed give equal copies.
     */
    static aj state(long seed) throws IllegalAccessException {
        aj state = new aj();
        Random random = new Random(seed);
        for (Field field : aj.class.getDeclaredFields()) {
            field.setInt(state, random.nextInt());
        }
        return state;
    }

    static int[] words(aj state) throws IllegalAccessException {
        Field[] fields = aj.class.getDeclaredFields();
        int[] words = new int[fields.length];
        for (int i = 0; i < fields.length; i++) {
            words[i] = fields[i].getInt(state);
        }
        return words;
    }

    /**
     * All four passes in one array share one state, so each pass starts from what the one before
     * it left.
     */
    static al[] passes(aj state) {
        return new al[] {new ao(state), new aq(state), new as(state), new aw(state)};
    }

    @Test
    public void eachPassRewritesTheSharedStateBitByBit() throws Exception {
        aj shared = state(7);
        aj flipped = state(7);
        for (Field field : aj.class.getDeclaredFields()) {
            field.setInt(flipped, field.getInt(flipped) ^ (1 << 5));
        }
        al[] onShared = passes(shared);
        al[] onFlipped = passes(flipped);
        for (int p = 0; p < onShared.length; p++) {
            int[] before = words(shared);
            // The passes get empty input and output arrays; only the state words are compared.
            onShared[p].a(new byte[0], new byte[0]);
            onFlipped[p].a(new byte[0], new byte[0]);
            int[] after = words(shared);
            int[] other = words(flipped);
            // Each pass must change at least one word of the shared state.
            assertNotEquals(java.util.Arrays.toString(before), java.util.Arrays.toString(after));
            // Only and, or, xor and not: bit 5 flipped in every input changes nothing but bit 5.
            for (int i = 0; i < after.length; i++) {
                assertEquals(0, (after[i] ^ other[i]) & ~(1 << 5));
            }
        }
    }
}
