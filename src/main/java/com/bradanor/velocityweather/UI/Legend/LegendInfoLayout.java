/*
 * Builds a vertically centred row of a square colour swatch followed by a text label; setParams
 * fills both from a legend entry and getText reads the label back.
 */
package com.bradanor.velocityweather.UI.Legend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows one legend colour with the value it stands for, over the legend where it is held.
 */
public class LegendInfoLayout extends LinearLayout {
    private final View swatch;
    private final TextView label;

    public LegendInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // Sixteen density-independent pixels converted to device pixels and used for both sides of
        // the swatch; at density 2.0 this is 32 px.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        swatch = new View(context);
        addView(swatch, new LayoutParams(size, size));
        label = new TextView(context);
        label.setPadding(size / 2, 0, 0, 0);
        addView(label);
    }

    public void setParams(String value, Integer color) {
        label.setText(value);
        swatch.setBackgroundColor(color);
    }

    public CharSequence getText() {
        return label.getText();
    }
}
