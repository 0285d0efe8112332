// Stand-in for the maker's SDK logging switch: keeps the flag it is given.
package com.appsflyer;

public class LogTools {
    public static boolean isDebug;

    public static void setIsDebug(boolean debug) {
        isDebug = debug;
    }
}
