/*
 * Looks up the limits stored per ad key and turns them, with elapsed-realtime timestamps, into
 * yes-or-no answers. A key without an entry is never limited.
 */
package core;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * The game's ad limits per ad key (zswipe_setAdLimitConfig) and the decisions that both ad managers take on them.
 */
public class CacheConfig {

    public static final Map<String, Entry> entries = new HashMap<>();

    public static class Entry {
        // most shows of the key, 0: none set
        public int capacity;
        // fewest seconds between two shows of the key, 0: none set
        public int threshold;
        // how long a loaded ad of the key stays ready, 0: no end
        public long expiryMillis;
    }

    public static void recycle() {
        entries.clear();
    }

    public static boolean canShow(String key, int shows, long lastShownAt) {
        Entry entry = entries.get(key);
        if (entry == null) return true;
        // For example, capacity 3 with shows at 3 refuses the show.
        if (entry.capacity > 0 && shows >= entry.capacity) return false;
        // threshold is in seconds: with 30 and a show 10 s ago the show is refused, while 40 s ago
        // it passes.
        return !within(lastShownAt, entry.threshold * 1000L);
    }

    public static boolean isExpired(String key, long loadedAt) {
        Entry entry = entries.get(key);
        // With expiryMillis 60000 and loadedAt 61 s ago the ad is expired. A loadedAt of 0 always
        // counts as expired once an expiry is set.
        return entry != null && entry.expiryMillis > 0 && !within(loadedAt, entry.expiryMillis);
    }

    // true while fewer than millis have passed since the given time (0: never happened)
    public static boolean within(long since, long millis) {
        return since > 0 && millis > 0 && SystemClock.elapsedRealtime() - since < millis;
    }
}
