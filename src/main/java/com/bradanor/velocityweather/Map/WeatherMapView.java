/*
 * Wraps a Google MapView with a callout, a swipeable color legend and a legend info popup, and
 * routes touches between them. dispatchTouchEvent sees each touch before the children. On down it
 * notes whether the touch hit the padded callout or legend bounds and schedules longPressRunnable
 * after the system long press timeout. Movement past a small distance cancels it, and up or cancel
 * clears it and restores map gestures. The runnable either shows the legend color under the finger
 * or calls the long-touch listener. The host must forward lifecycle calls to keep the MapView
 * running, and onDestroy drops the view references.
 */
package com.bradanor.velocityweather.Map;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.bradanor.velocityweather.R;
import com.bradanor.velocityweather.UI.CalloutView;
import com.bradanor.velocityweather.UI.Legend.LegendInfoLayout;
import com.bradanor.velocityweather.UI.Legend.LegendSlidePagerAdapter;
import com.bradanor.velocityweather.UI.Legend.LegendViewPager;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;

@SuppressWarnings("all")
public class WeatherMapView extends RelativeLayout {

    //VIEWS
    private MapView mapView;
    RelativeLayout uiLayout;
    CalloutView calloutView;
    /**
     * The down-time bounds check and the long press path both read this view's on-screen position,
     * and only a visible pager can count as hit.
     */
    LegendViewPager legendViewPager;
    LegendSlidePagerAdapter legendPagerAdapter;
    /**
     * Its visibility tells ACTION_MOVE to track the finger over the legend instead of measuring
     * drift; only the long press path shows it, and up or cancel hides it.
     */
    LegendInfoLayout legendInfoLayout;

    //INTERFACES
    private OnWeatherMapViewTouchListener touchListener;
    private OnWeatherMapViewRotateListener rotateListener;
    private OnWeatherMapViewLongTouchListener longTouchListener;

    //VARIABLES
    private GoogleMap googleMap;
    /**
     * Set on ACTION_DOWN from the padded callout bounds when the callout is visible, and cleared
     * only after the up or cancel event is dispatched; while true the touch listener gets none of
     * the gesture's events.
     */
    private boolean calloutTouched = false;
    /**
     * Same rule as calloutTouched, for the legend pager.
     */
    private boolean legendTouched = false;
    /**
     * Pixels per dp, read once in initViews; scales the 30 dp touch padding and the 8 dp move
     * threshold.
     */
    private float density;

    //LONG TOUCH PROPERTIES
    private final int longPressTimeout = ViewConfiguration.getLongPressTimeout();
    /**
     * Copied on ACTION_DOWN; the runnable acts only while it is non-null, and a move past the
     * threshold, up and cancel all clear it.
     */
    private MotionEvent lastTouchEvent;
    /**
     * touchDownX and touchDownY are view-local and feed the move distance, the legend color lookup
     * and the listener; the raw pair are screen coordinates compared with getLocationOnScreen
     * bounds.
     */
    private float touchDownX;
    private float touchDownY;
    private float touchDownRawX;
    private float touchDownRawY;
    private final Handler handler = new Handler();
    /**
     * Runs on the main thread once a finger has stayed within the move threshold for the long
     * press timeout. It re-tests the down point against the current callout and legend bounds.
     * Then it handles a legend hit, a hit outside both overlays, or a callout hit, which only
     * freezes map gestures.
     */
    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            if (WeatherMapView.this.longTouchListener != null) {

                //GET THE LEGEND AREA AND CHECK IF TOUCH IS INSIDE
                boolean insideLegend = false;
                if(legendViewPager != null && legendViewPager.getVisibility() == View.VISIBLE) {
                    int[] location = new int[2];
                    legendViewPager.getLocationOnScreen(location);
                    //PAD THE LEGEND TOUCH AREA
                    float paddingY = 30 * density;
                    // The rectangle reaches 30 dp above the pager's top edge, e.g. 60 px with
                    // density 2, so touches just above the legend still count as inside it.
                    insideLegend = new Rect(location[0], (int)(location[1] - paddingY), location[0] + legendViewPager.getWidth(), location[1] + legendViewPager.getHeight()).contains((int)touchDownRawX, (int)touchDownRawY);
                }

                //GET THE CALLOUT AREA AND CHECK IF TOUCH IS INSIDE
                boolean insideCallout = false;
                if(calloutView != null && calloutView.getVisibility() == View.VISIBLE) {
                    int[] location = new int[2];
                    calloutView.getLocationOnScreen(location);
                    //PAD THE CALLOUT TOUCH AREA
                    float paddingY = 30 * density;
                    insideCallout = new Rect(location[0], (int)(location[1] - paddingY), location[0] + calloutView.getWidth(), location[1] + calloutView.getHeight()).contains((int)touchDownRawX, (int)touchDownRawY);
                }

                //IGNORE LONG TOUCHES ON THE CALLOUT AND LEGEND VIEWS
                if(googleMap != null && (insideCallout || insideLegend)) {
                    // Scroll and zoom are turned off so holding on an overlay does not drag the
                    // map; up or cancel turns them back on when the down was inside either
                    // overlay.
                    googleMap.getUiSettings().setScrollGesturesEnabled(false);
                    googleMap.getUiSettings().setZoomGesturesEnabled(false);
                }

                //LONG TOUCH INSIDE LEGEND
                if(lastTouchEvent != null && insideLegend && !legendViewPager.isScrolling()) {
                    final Pair<Integer, String> color = legendViewPager.getColor((int)touchDownX);
                    // When the x position maps to no color, the info view stays hidden and paging
                    // stays enabled.
                    if(color != null) {

                        //SHOW INFO VIEW
                        legendInfoLayout.setVisibility(VISIBLE);
                        legendInfoLayout.setParams(color.second, color.first);

                        //SET LEFT MARGIN
                        RelativeLayout.LayoutParams infoParams = (RelativeLayout.LayoutParams)legendInfoLayout.getLayoutParams();
                        infoParams.leftMargin = computeInfoLeftMargin(touchDownX);
                        legendInfoLayout.setLayoutParams(infoParams);

                        //PREVENT PAGING WHILE TOUCH AND HOLD
                        legendViewPager.setPagingEnabled(false);
                    }
                }

                //LONG TOUCH OUTSIDE LEGEND AND CALLOUT
                if(lastTouchEvent != null && !insideLegend && !insideCallout) {
                    // Receives the copied down event with its view-local coordinates; the returned
                    // boolean is ignored.
                    WeatherMapView.this.longTouchListener.onLongTouch(lastTouchEvent, touchDownX, touchDownY);
                }
            }
        }
    };

    /**
     * All three constructors inflate the same layout through initViews, so the child views exist
     * whether the view is built in code or from XML.
     */
    public WeatherMapView(Context context) {
        super(context);
        initViews(context);
    }

    public WeatherMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public WeatherMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * The inflated layout must contain every id looked up here; the pager gets a new
     * LegendSlidePagerAdapter built from this context.
     */
    private void initViews(final Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.wm_weather_map_view, this, true);

        mapView = findViewById(R.id.wm_WeatherMapView_GoogleMapView);
        uiLayout = findViewById(R.id.wm_WeatherMapView_UILayout);
        calloutView = findViewById(R.id.wm_WeatherMapView_CalloutView);

        density = getContext().getResources().getDisplayMetrics().density;
        legendViewPager = findViewById(R.id.wm_WeatherMapView_LegendViewPager);
        legendPagerAdapter = new LegendSlidePagerAdapter(context);
        legendViewPager.setAdapter(legendPagerAdapter);

        //TOUCH AND HOLD INFO
        legendInfoLayout = findViewById(R.id.wm_WeatherMapView_LegendInfoLayout);

    }

    /**
     * Offsets the overlays by the map padding in pixels: the callout gets an extra 10 dp on each
     * side, the legend uses the values as given, and the info popup sits 50 dp above the bottom
     * padding, e.g. bottom 100 with density 2 gives 200.
     */
    protected void setMapPadding(int left, int top, int right, int bottom) {
        double density = getContext().getResources().getDisplayMetrics().density;

        RelativeLayout.LayoutParams calloutParams = (RelativeLayout.LayoutParams)calloutView.getLayoutParams();
        calloutParams.bottomMargin = bottom;
        calloutParams.leftMargin = (int)(left + (10*density));
        calloutParams.rightMargin = (int)(right + (10*density));

        RelativeLayout.LayoutParams legendParams = (RelativeLayout.LayoutParams)legendViewPager.getLayoutParams();
        legendParams.bottomMargin = bottom;
        legendParams.leftMargin = left;
        legendParams.rightMargin = right;

        RelativeLayout.LayoutParams infoParams = (RelativeLayout.LayoutParams)legendInfoLayout.getLayoutParams();
        infoParams.bottomMargin = (int)(bottom + (50 * density));
    }

    /**
     * Overridden so the wrapper sees each event before the MapView and overlays; the event is
     * always passed on to super at the end.
     */
    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent event) {

        //SETUP LEGEND BOUNDS FOR CHECKING TOUCH EVENTS
        if(event.getAction() == MotionEvent.ACTION_DOWN && legendViewPager != null && legendViewPager.getVisibility() == View.VISIBLE) {
            int[] location = new int[2];
            legendViewPager.getLocationOnScreen(location);
            //PAD THE LEGEND TOUCH AREA
            float paddingY = 30 * density;
            legendTouched = new Rect(location[0], (int)(location[1]-paddingY), location[0] + legendViewPager.getWidth(), location[1] + legendViewPager.getHeight()).contains((int)event.getRawX(), (int)event.getRawY());
        }

        //SETUP CALLOUT BOUNDS FOR CHECKING TOUCH EVENTS
        if(event.getAction() == MotionEvent.ACTION_DOWN && calloutView != null && calloutView.getVisibility() == View.VISIBLE) {
            int[] location = new int[2];
            calloutView.getLocationOnScreen(location);
            //PAD THE CALLOUT TOUCH AREA
            float paddingY = 30 * density;
            calloutTouched = new Rect(location[0], (int)(location[1]-paddingY), location[0] + calloutView.getWidth(), location[1] + calloutView.getHeight()).contains((int)event.getRawX(), (int)event.getRawY());
        }

        //LISTEN FOR TOUCHES AND TOUCH AND MOVE
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int[] location = new int[2];
            getLocationOnScreen(location);
            // A long press is scheduled only when the down lands within this view's on-screen
            // rectangle.
            if (new Rect(location[0], location[1], location[0] + getWidth(), location[1] + getHeight()).contains((int) event.getRawX(), (int) event.getRawY())) {
                // A copy of the event is kept for the delayed runnable, since the system recycles
                // the original. touchDownX and touchDownY copy its coordinates at down time, and the
                // raw ones its screen coordinates for the on-screen bounds.
                lastTouchEvent = MotionEvent.obtain(event);
                touchDownX = lastTouchEvent.getX();
                touchDownY = lastTouchEvent.getY();
                touchDownRawX = lastTouchEvent.getRawX();
                touchDownRawY = lastTouchEvent.getRawY();
                // Fires after the system long press timeout unless a move past the threshold, an
                // up or a cancel removes it first.
                handler.postDelayed(longPressRunnable, longPressTimeout);
            }

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

            //DETECT TOUCH AND MOVEMENT IF HOLDING FOR LEGEND INFORMATION
            if(legendInfoLayout.getVisibility() == View.VISIBLE) {

                //UPDATE INFO VIEW
                final Pair<Integer, String> color = legendViewPager.getColor((int)event.getX());
                // As on the long press path, an x with no color leaves the info view as it was.
                if(color != null) {
                    legendInfoLayout.setParams(color.second, color.first);
                }

                //SET LEFT MARGIN
                RelativeLayout.LayoutParams infoParams = (RelativeLayout.LayoutParams)legendInfoLayout.getLayoutParams();
                // The margin follows the finger on every move, clamped by computeInfoLeftMargin,
                // even when no color was found.
                infoParams.leftMargin = computeInfoLeftMargin(event.getX());
                legendInfoLayout.setLayoutParams(infoParams);

            //THE REST OF THE MAP
            } else {
                // Straight-line drift from the down point; beyond 8 dp (24 px at density 3) the
                // touch counts as a drag and the pending long press is dropped.
                double dX = Math.pow(event.getX() - touchDownX, 2);
                double dY = Math.pow(event.getY() - touchDownY, 2);
                double distance = Math.sqrt(dX + dY);

                if (distance > 8 * density) {
                    handler.removeCallbacks(longPressRunnable);
                    lastTouchEvent = null;
                }
            }

        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Resets everything the long press path may have changed, whether or not it ran.
            legendViewPager.setPagingEnabled(true);
            legendInfoLayout.setVisibility(GONE);
            handler.removeCallbacks(longPressRunnable);
            lastTouchEvent = null;

            //ALLOW MAP TOUCH ACTIONS AGAIN AFTER A LONG TOUCH
            if(googleMap != null && (calloutTouched || legendTouched)) {
                googleMap.getUiSettings().setScrollGesturesEnabled(true);
                googleMap.getUiSettings().setZoomGesturesEnabled(true);
            }
        }

        // Touches that began on the callout or legend never reach the touch listener, including
        // their final up or cancel event.
        if(touchListener != null && !calloutTouched && !legendTouched) {
            touchListener.onTouch(this, event);
        }

        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Cleared only after the listener check above, so the closing event of an overlay
            // touch is withheld too.
            calloutTouched = false;
            legendTouched = false;
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Centers the info popup on touchX but keeps it at least 7 dp inside the map's edges. Example
     * with density 2 (padding 14), popup width 200 and map width 1000: touchX 50 gives 14, touchX
     * 500 gives 400, and touchX 950 gives 786.
     */
    private int computeInfoLeftMargin(float touchX) {
        int padding = (int)((7) * density);
        int leftMargin = (int)((touchX - (legendInfoLayout.getWidth() * 0.5)));

        //LEFT OUT OF BOUNDS
        if((touchX - legendInfoLayout.getWidth()/2) - padding < 0) return padding;

        //INBOUNDS
        if (touchX + legendInfoLayout.getWidth()/2 < mapView.getWidth() - padding) return leftMargin;

        //RIGHT OUT OF BOUNDS
        return mapView.getWidth() - legendInfoLayout.getWidth() - padding;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Fires rotateListener on every configuration change the view receives, not only on
        // orientation changes.
        if(rotateListener != null) rotateListener.onRotate();
    }

    /**
     * The host must forward its lifecycle calls here; each one reaches the MapView only while it
     * exists.
     */
    public void onCreate(Bundle savedInstanceState) {
        if(mapView != null) {
            mapView.onCreate(savedInstanceState);
        }
    }

    public void onResume() {
        if(mapView != null) {
            mapView.onResume();
        }
    }

    public void onPause() {
        if(mapView != null) {
            mapView.onPause();
        }
    }

    /**
     * Drops the map and overlay references after destroying the MapView, so later lifecycle calls
     * do nothing.
     */
    public void onDestroy() {
        if(mapView != null) {
            mapView.onDestroy();
        }

        mapView = null;
        calloutView = null;
        legendViewPager = null;
        legendPagerAdapter = null;
        legendInfoLayout = null;
        googleMap = null;
    }

    public void onSaveInstanceState(Bundle outState) {
        if(mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    public void onLowMemory() {
        if(mapView != null) {
            mapView.onLowMemory();
        }
    }

    /**
     * Stores the GoogleMap before handing it on; until then the touch code skips turning map
     * gestures off or on.
     */
    void requestMap(final OnMapReadyCallback readyCallback) {
        if(mapView != null) {
            mapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    WeatherMapView.this.googleMap = googleMap;
                    if(readyCallback != null) {
                        readyCallback.onMapReady(googleMap);
                    }
                }
            });
        }
    }

    void setOnWeatherMapViewTouchListener(OnWeatherMapViewTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    void setOnWeatherMapViewRotateListener(OnWeatherMapViewRotateListener rotateListener) {
        this.rotateListener = rotateListener;
    }

    void setOnWeatherMapViewLongTouchListener(OnWeatherMapViewLongTouchListener longTouchListener) {
        this.longTouchListener = longTouchListener;
    }

    //INTERFACES
    interface OnWeatherMapViewTouchListener {
        /**
         * dispatchTouchEvent ignores the returned boolean.
         */
        boolean onTouch(View v, MotionEvent event);
    }

    interface OnWeatherMapViewRotateListener {
        void onRotate();
    }

    public interface OnWeatherMapViewLongTouchListener {
        /**
         * Receives the copied down event and its view-local x and y.
         */
        boolean onLongTouch(MotionEvent event, float x, float y);
    }

}
