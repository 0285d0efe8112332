/*
 * Holds one static pending flag that hasPending reads and recycle clears.
 */
package com.lanbevan.zswipe;

public class PendingState {
    private static boolean pending;

    public static boolean hasPending() {
        return pending;
    }

    public static void recycle() {
        pending = false;
    }
}
