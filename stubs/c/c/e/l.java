// Gson's parsed value under a short name, handing on to Gson.
package c.c.e;

import com.google.gson.JsonElement;

public class l {
    private final JsonElement element;

    l(JsonElement element) {
        this.element = element;
    }

    public m h() {
        return new m(element.getAsJsonObject());
    }

    public int d() {
        return element.getAsInt();
    }

    public String k() {
        return element.getAsString();
    }
}
