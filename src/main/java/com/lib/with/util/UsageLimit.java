/*
 * One process-wide counter, created on first use, that only grows; allows compares it with
 * whatever limit each caller passes.
 */
package com.lib.with.util;

/**
 * Counts uses in this run of the app against a limit.
 */
public class UsageLimit {
    private static UsageLimit instance;
    private int used;

    public static UsageLimit getInstance() {
        if (instance == null) instance = new UsageLimit();
        return instance;
    }

    private UsageLimit() {
    }

    /**
     * Counts one use when fewer than limit were counted; false once the limit is reached.
     */
    public boolean allows(int limit) {
        // Calls with different limits share the count: after three allowed uses, allows(3) is
        // false but allows(5) still passes twice.
        if (used >= limit) return false;
        used++;
        return true;
    }
}
