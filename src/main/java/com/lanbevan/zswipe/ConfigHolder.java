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

    public static int[] levelCounts = {5};
    public static int[] scoreCounts = {5};
    public static int[] timeCounts = {5};
    public static int[] moveCounts = {5};
}
