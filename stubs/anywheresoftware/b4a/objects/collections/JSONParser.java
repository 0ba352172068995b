// Replacement for the B4A runtime's JSONParser and JSONGenerator, on org.json.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class JSONParser {
    private String text;

    public void Initialize(String text) { this.text = text; }

    public Map NextObject() throws JSONException {
        Map m = new Map();
        m.setObject(toMap(new JSONObject(text)));
        return m;
    }

    private static java.util.Map<Object, Object> toMap(JSONObject o) throws JSONException {
        java.util.Map<Object, Object> m = new LinkedHashMap<>();
        for (Iterator<String> it = o.keys(); it.hasNext(); ) {
            String k = it.next();
            // Nested objects and arrays stay org.json values, unlike B4A's JSONParser, which
            // returns Maps and Lists.
            m.put(k, o.get(k));
        }
        return m;
    }

    public static class JSONGenerator {
        private JSONObject json;

        public void Initialize(Map map) { json = new JSONObject(map.getObject()); }

        public String ToString() { return json.toString(); }
    }
}
