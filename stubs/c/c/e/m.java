// Gson's JSON object under its short name, handing on to Gson.
package c.c.e;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class m {
    private final JsonObject object;

    m(JsonObject object) {
        this.object = object;
    }

    /** The member of that name, or null when it is missing. */
    public l O(String key) {
        JsonElement member = object.get(key);
        return member == null ? null : new l(member);
    }
}
