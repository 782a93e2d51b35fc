// Stand-in for Google Maps' TileOverlay: kept on its map until removed.
package com.google.android.gms.maps.model;

import java.util.List;

public final class TileOverlay {
    private final TileProvider tileProvider;
    private final List<TileOverlay> map;
    private final float transparency;
    private final float zIndex;

    public TileOverlay(TileOverlayOptions options, List<TileOverlay> map) {
        this.tileProvider = options.tileProvider;
        this.transparency = options.transparency;
        this.zIndex = options.zIndex;
        this.map = map;
        map.add(this);
    }

    public TileProvider getTileProvider() {
        return tileProvider;
    }

    public float getTransparency() {
        return transparency;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void remove() {
        map.remove(this);
    }
}
