package com.bradanor.velocityweather.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A bubble over the map that tells about a place on it.
 */
public class CalloutView extends TextView {
    public CalloutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(CharSequence text) {
        setText(text);
        setVisibility(VISIBLE);
    }

    public void hide() {
        // GONE rather than INVISIBLE, so the hidden callout takes no room in the layout.
        setVisibility(GONE);
    }
}
