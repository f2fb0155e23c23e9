// Replacement for the game's parameter map: a string map read from and written as a JSON object.
package com.a.a;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

public class ParamMap extends HashMap<String, String> {
    public static ParamMap parse(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        ParamMap paramMap = new ParamMap();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            paramMap.put(key, object.getString(key));
        }
        return paramMap;
    }

    @Override
    public String toString() {
        return new JSONObject(this).toString();
    }
}
