/*
 * Holds static configuration for other code. It has three lookup maps that are filled once when
 * ConfigMaps is first loaded, and three key strings fixed when ConfigHolder loads. It also has
 * arrays of retry delays and move counts.
 */
package com.lanbevan.zswipe;

import common.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class ConfigHolder {

    public static class ConfigMaps {

        public static final Map<String, String> nameMap = new HashMap<>();

        public static final Map<String, String> urlMap = new HashMap<>();

        public static final Map<String, String> tokenMap = new HashMap<>();

        static {
            nameMap.put(StringDecoder.decode(new byte[]{}, ""),
                    StringDecoder.decode(new byte[]{}, ""));
            urlMap.put(StringDecoder.decode(new byte[]{}, ""),
                    StringDecoder.decode(new byte[]{}, ""));
            tokenMap.put(StringDecoder.decode(new byte[]{}, ""), "");
        }

    }

    public static final String keyName = StringDecoder.decode(new byte[]{}, "");
    public static final String keyValue = StringDecoder.decode(new byte[]{}, "");
    public static final String keyTag = StringDecoder.decode(new byte[]{}, "");

    /**
     * These arrays are public and not final, so other code can replace them at runtime. Each one
     * starts with a single entry of 5.
     */
    public static int[] interstitialRetryDelays = {5};
    public static int[] rewardVideoRetryDelays = {5};
    public static int[] nativeAdRetryDelays = {5};
    public static int[] moveCounts = {5};
}
