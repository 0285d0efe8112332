package app.util;

public class Base64 {
    public static String encode(byte[] bytes) {
        return android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String text, int flags) {
        return android.util.Base64.decode(text, flags);
    }
}
