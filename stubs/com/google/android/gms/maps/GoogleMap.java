// Stand-in for Google Maps' GoogleMap, a renderer that needs Google Play services. It draws
// nothing: it keeps the camera, map type and style, UI settings, tile overlays, markers,
// polygons and polylines, where a caller can read them, and projects screen points to LatLng
// in Web Mercator.
package com.google.android.gms.maps;

import android.graphics.Point;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2);
    private int mapType = MAP_TYPE_NORMAL;
    private MapStyleOptions mapStyle;
    private final List<TileOverlay> tileOverlays = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();

    GoogleMap(View view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        // Zoom and latitude are not clamped here, unlike Google Maps.
        cameraPosition = update.apply(cameraPosition);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public boolean setMapStyle(MapStyleOptions style) {
        mapStyle = style;
        // This is always true, whereas Google Maps returns false when the style cannot be parsed
        // or applied.
        return true;
    }

    public MapStyleOptions getMapStyle() {
        return mapStyle;
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        return new TileOverlay(options, tileOverlays);
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options, markers);
    }

    public Polygon addPolygon(PolygonOptions options) {
        return new Polygon(options, polygons);
    }

    public Polyline addPolyline(PolylineOptions options) {
        return new Polyline(options, polylines);
    }

    public List<TileOverlay> getTileOverlays() {
        return new ArrayList<>(tileOverlays);
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public List<Polygon> getPolygons() {
        return new ArrayList<>(polygons);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public Projection getProjection() {
        return new Projection(cameraPosition, view.getWidth(), view.getHeight(),
                view.getResources().getDisplayMetrics().density);
    }

    public static final class UiSettings {
        private boolean scrollGesturesEnabled = true;
        private boolean zoomGesturesEnabled = true;

        public void setScrollGesturesEnabled(boolean enabled) {
            scrollGesturesEnabled = enabled;
        }

        public void setZoomGesturesEnabled(boolean enabled) {
            zoomGesturesEnabled = enabled;
        }

        public boolean isScrollGesturesEnabled() {
            return scrollGesturesEnabled;
        }
    }

    /**
     * Web Mercator around the camera target: the world is 256 dp wide at zoom 0.
     */
    public static final class Projection {
        private final CameraPosition camera;
        private final int width;
        private final int height;
        private final float density;

        Projection(CameraPosition camera, int width, int height, float density) {
            this.camera = camera;
            this.width = width;
            this.height = height;
            this.density = density;
        }

        /**
         * Bearing and tilt are ignored here, while Google Maps' projection accounts for both.
         */
        public LatLng fromScreenLocation(Point point) {
            double worldSize = 256 * density * Math.pow(2, camera.zoom);
            double centerX = (camera.target.longitude + 180) / 360 * worldSize;
            double sin = Math.sin(Math.toRadians(camera.target.latitude));
            double centerY = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
            double x = centerX + point.x - width / 2.0;
            double y = centerY + point.y - height / 2.0;
            double longitude = x / worldSize * 360 - 180;
            double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize))));
            return new LatLng(latitude, longitude);
        }
    }
}
