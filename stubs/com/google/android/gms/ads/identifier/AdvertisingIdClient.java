// Stand-in for Google Play services' advertising id client: the id is a random UUID made once per run,
// and ad tracking is not limited.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.util.UUID;

public class AdvertisingIdClient {
    private static final String advertisingId = UUID.randomUUID().toString();

    public static Info getAdvertisingIdInfo(Context context) {
        // Answers on any thread here; Google Play services throws IllegalStateException on the
        // main thread.
        return new Info(advertisingId, false);
    }

    public static class Info {
        private final String id;
        private final boolean limitAdTracking;

        Info(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTracking;
        }
    }
}
