// Gson's parser under its short name, handing on to Gson.
package c.c.e;

import com.google.gson.JsonParser;

public class o {
    public l c(String json) {
        return new l(JsonParser.parseString(json));
    }
}
