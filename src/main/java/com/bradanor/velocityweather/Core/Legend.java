package com.bradanor.velocityweather.Core;

import android.graphics.Color;
import android.util.Pair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The colour scale of a product: each item is a colour and the value it stands for, lowest first.
 */
public class Legend {
    public final List<Pair<Integer, String>> items = new ArrayList<>();

    static Legend fromJson(JSONObject json) throws JSONException {
        Legend legend = new Legend();
        // A missing items array throws and fails the whole request.
        JSONArray items = json.getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            // parseColor takes forms such as "#RRGGBB". Anything else throws
            // IllegalArgumentException, which the request reports as its error.
            legend.items.add(new Pair<>(Color.parseColor(item.getString("color")), item.getString("label")));
        }
        return legend;
    }
}
