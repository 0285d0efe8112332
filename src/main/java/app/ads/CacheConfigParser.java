/*
 * Parses a JSON object whose keys are ids and whose values are settings objects into
 * CacheConfig.entries, one Entry per key, reading three optional integer fields and converting the
 * last from seconds to milliseconds.
 */
package app.ads;

import core.CacheConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class CacheConfigParser {

    public static void parseCacheConfig(String jsonData) {
        // recycle runs before the parse, so it happens even when jsonData fails to parse.
        CacheConfig.recycle();
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String id = keys.next();
                CacheConfig.Entry config = new CacheConfig.Entry();
                JSONObject item = jsonObject.getJSONObject(id);
                if (item.has(strings.StringDecoder.decode(new byte[]{}, ""))) {
                    config.capacity = item.getInt(strings.StringDecoder.decode(new byte[]{}, ""));
                }
                if (item.has(strings.StringDecoder.decode(new byte[]{}, ""))) {
                    config.threshold = item.getInt(strings.StringDecoder.decode(new byte[]{}, ""));
                }
                // The value is multiplied in int arithmetic, so 30 becomes 30000.
                if (item.has(strings.StringDecoder.decode(new byte[]{}, ""))) {
                    // stored in milliseconds
                    config.expiryMillis = item.getInt(strings.StringDecoder.decode(new byte[]{}, "")) * 1000;
                }
                CacheConfig.entries.put(id, config);
            }
        } catch (JSONException e) {
            // Bad JSON or a non-object value ends the loop here, and entries put before the
            // failure stay in place.
            e.printStackTrace();
        }
    }
}
