package com.bradanor.velocityweather.Map.ManualStormVector;

import android.graphics.Color;

/**
 * How a manual storm vector is drawn: its colour, and how many minutes of storm motion the
 * vector spans.
 */
public class ManualStormVectorLayerOptions {
    public int color = Color.RED;
    /**
     * Only the end marker's title uses this. The length of the drawn vector does not follow it.
     */
    public int minutes = 60;
}
