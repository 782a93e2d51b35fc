// Stand-in for Google Maps' TileProvider.
package com.google.android.gms.maps.model;

/**
 * Declares no getTile, which the real interface requires.
 */
public interface TileProvider {
}
