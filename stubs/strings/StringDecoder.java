// Stand-in for the runtime of the string-hiding tool that the app was built with.
// It decodes nothing: decode gives the bytes back as UTF-8 text and applies no key,
// so every hidden string of the app reads "" here.
package strings;

import java.nio.charset.StandardCharsets;

public class StringDecoder {

    public static String decode(byte[] data, String key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
