/*
 * Resolves data binding classes for this module's thirteen layouts. Each getDataBinder call maps
 * an incoming layout id through INTERNAL_LAYOUT_ID_LOOKUP to a small local code, checks the root
 * view's tag against the one expected string, and constructs the matching binding class.
 * getLayoutId works the other way, from a tag string to a layout id, and convertBrIdToString turns
 * a variable id back into its name; both use holder classes that are loaded on first use. The
 * base-adapters mapper is declared as the one dependency.
 */
package com.sybemex;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sybemex.databinding.BaronActivityLayersBindingImpl;
import com.sybemex.databinding.BaronActivityWeatherBindingImpl;
import com.sybemex.databinding.BaronAlertDescriptionLayoutBindingImpl;
import com.sybemex.databinding.BaronDailyForecastListItemBindingImpl;
import com.sybemex.databinding.BaronFragmentLayersAlertsBindingImpl;
import com.sybemex.databinding.BaronFragmentLayersDisplayBindingImpl;
import com.sybemex.databinding.BaronFragmentLayersRadarBindingImpl;
import com.sybemex.databinding.BaronFragmentLayersSensorsBindingImpl;
import com.sybemex.databinding.BaronFragmentWeatherForecastBindingImpl;
import com.sybemex.databinding.BaronFragmentWeatherMapBindingImpl;
import com.sybemex.databinding.BaronHourlyForecastListItemBindingImpl;
import com.sybemex.databinding.BaronLegendLayoutBindingImpl;
import com.sybemex.databinding.SybeMexMapToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout codes run from 1 to 13. Zero is kept free because SparseIntArray.get returns 0
   * for a missing key, which is how getDataBinder tells an unknown layout apart.
   */
  private static final int LAYOUT_BARONACTIVITYLAYERS = 1;

  private static final int LAYOUT_BARONACTIVITYWEATHER = 2;

  private static final int LAYOUT_BARONALERTDESCRIPTIONLAYOUT = 3;

  private static final int LAYOUT_BARONDAILYFORECASTLISTITEM = 4;

  private static final int LAYOUT_BARONFRAGMENTLAYERSALERTS = 5;

  private static final int LAYOUT_BARONFRAGMENTLAYERSDISPLAY = 6;

  private static final int LAYOUT_BARONFRAGMENTLAYERSRADAR = 7;

  private static final int LAYOUT_BARONFRAGMENTLAYERSSENSORS = 8;

  private static final int LAYOUT_BARONFRAGMENTWEATHERFORECAST = 9;

  private static final int LAYOUT_BARONFRAGMENTWEATHERMAP = 10;

  private static final int LAYOUT_BARONHOURLYFORECASTLISTITEM = 11;

  private static final int LAYOUT_BARONLEGENDLAYOUT = 12;

  private static final int LAYOUT_BARONWEATHERMAPTOOLBAR = 13;

  /**
   * Maps each id from R.layout to its local code, sized 13 so every entry fits without growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    // Runs once at class initialization, before any method of this class can read the table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baron_activity_layers, LAYOUT_BARONACTIVITYLAYERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baron_activity_weather, LAYOUT_BARONACTIVITYWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baron_alert_description_layout, LAYOUT_BARONALERTDESCRIPTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baron_daily_forecast_list_item, LAYOUT_BARONDAILYFORECASTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baron_fragment_layers_alerts, LAYOUT_BARONFRAGMENTLAYERSALERTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baron_fragment_layers_display, LAYOUT_BARONFRAGMENTLAYERSDISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baron_fragment_layers_radar, LAYOUT_BARONFRAGMENTLAYERSRADAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baron_fragment_layers_sensors, LAYOUT_BARONFRAGMENTLAYERSSENSORS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baron_fragment_weather_forecast, LAYOUT_BARONFRAGMENTWEATHERFORECAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baron_fragment_weather_map, LAYOUT_BARONFRAGMENTWEATHERMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baron_hourly_forecast_list_item, LAYOUT_BARONHOURLYFORECASTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baron_legend_layout, LAYOUT_BARONLEGENDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baron_weather_map_toolbar, LAYOUT_BARONWEATHERMAPTOOLBAR);
  }

  /**
   * Returns a binding for a single root view, or null when layoutId is not one of these layouts.
   * Example: R.layout.baron_legend_layout maps to 12, the tag must equal
   * "layout/baron_legend_layout_0", and a BaronLegendLayoutBindingImpl is built; an id absent from
   * the table yields 0 and falls through to null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is required before any case is chosen, so a view of a known layout without one
      // fails here with a RuntimeException instead of reaching the tag comparisons.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string; a known layout whose view carries any other tag
      // throws IllegalArgumentException, so a known layout never falls through to null.
      switch(localizedLayoutId) {
        case  LAYOUT_BARONACTIVITYLAYERS: {
          // Calling equals on the constant string means a tag of another type simply compares
          // false and leads to the throw below.
          if ("layout/baron_activity_layers_0".equals(tag)) {
            return new BaronActivityLayersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for baron_activity_layers is invalid. Received: " + tag);
        }
        case  LAYOUT_BARONACTIVITYWEATHER: {
          if ("layout/baron_activity_weather_0".equals(tag)) {
            return new BaronActivityWeatherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for baron_activity_weather is invalid. Received: " + tag);
        }
        case  LAYOUT_BARONALERTDESCRIPTIONLAYOUT: {
          if ("layout/baron_alert_description_layout_0".equals(tag)) {
            return new BaronAlertDescriptionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for baron_alert_description_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BARONDAILYFORECASTLISTITEM: {
          if ("layout/baron_daily_forecast_list_item_0".equals(tag)) {
            return new BaronDailyForecastListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for baron_daily_forecast_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BARONFRAGMENTLAYERSALERTS: {
          if ("layout/baron_fragment_layers_alerts_0".equals(tag)) {
            return new BaronFragmentLayersAlertsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for baron_fragment_layers_alerts is invalid. Received: " + tag);
        }
        case  LAYOUT_BARONFRAGMENTLAYERSDISPLAY: {
          if ("layout/baron_fragment_layers_display_0".equals(tag)) {
            return new BaronFragmentLayersDisplayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for baron_fragment_layers_display is invalid. Received: " + tag);
        }
        case  LAYOUT_BARONFRAGMENTLAYERSRADAR: {
          if ("layout/baron_fragment_layers_radar_0".equals(tag)) {
            return new BaronFragmentLayersRadarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for baron_fragment_layers_radar is invalid. Received: " + tag);
        }
        case  LAYOUT_BARONFRAGMENTLAYERSSENSORS: {
          if ("layout/baron_fragment_layers_sensors_0".equals(tag)) {
            return new BaronFragmentLayersSensorsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for baron_fragment_layers_sensors is invalid. Received: " + tag);
        }
        case  LAYOUT_BARONFRAGMENTWEATHERFORECAST: {
          if ("layout/baron_fragment_weather_forecast_0".equals(tag)) {
            return new BaronFragmentWeatherForecastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for baron_fragment_weather_forecast is invalid. Received: " + tag);
        }
        case  LAYOUT_BARONFRAGMENTWEATHERMAP: {
          if ("layout/baron_fragment_weather_map_0".equals(tag)) {
            return new BaronFragmentWeatherMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for baron_fragment_weather_map is invalid. Received: " + tag);
        }
        case  LAYOUT_BARONHOURLYFORECASTLISTITEM: {
          if ("layout/baron_hourly_forecast_list_item_0".equals(tag)) {
            return new BaronHourlyForecastListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for baron_hourly_forecast_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BARONLEGENDLAYOUT: {
          if ("layout/baron_legend_layout_0".equals(tag)) {
            return new BaronLegendLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for baron_legend_layout is invalid. Received: " + tag);
        }
        // The tag and layout are baron_weather_map_toolbar, but the binding constructed for them
        // is SybeMexMapToolbarBindingImpl.
        case  LAYOUT_BARONWEATHERMAPTOOLBAR: {
          if ("layout/baron_weather_map_toolbar_0".equals(tag)) {
            return new SybeMexMapToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for baron_weather_map_toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0, since codes 1 to 13 each have a case that returns
    // or throws.
    return null;
  }

  /**
   * Variant for layouts bound to several root views; the tag is read only from the first view in
   * the array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table is consulted, so views[0] below cannot
    // go out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table as the single-view variant; an unknown id gives 0 and skips to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // As with a single view, a known layout whose first view has no tag throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check: turns a tag such as "layout/baron_activity_weather_0" into its id
   * from R.layout, with 0 meaning no match.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unboxing a missing entry would throw NullPointerException, so a null result is turned into 0
    // first.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a variable id's name; id 0 gives "_all", the same id as BR._all, and any other id
   * gives null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Lists the mappers this one depends on: a new instance of the data binding library's
   * base-adapters mapper, in a list sized for that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder initialized on first access to sKeys, so the name table is built only when
   * convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout table, built on the first getLayoutId call; its 13 keys are the
   * same strings getDataBinder compares against, so the two must be edited together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/baron_activity_layers_0", com.sybemex.R.layout.baron_activity_layers);
      sKeys.put("layout/baron_activity_weather_0", com.sybemex.R.layout.baron_activity_weather);
      sKeys.put("layout/baron_alert_description_layout_0", com.sybemex.R.layout.baron_alert_description_layout);
      sKeys.put("layout/baron_daily_forecast_list_item_0", com.sybemex.R.layout.baron_daily_forecast_list_item);
      sKeys.put("layout/baron_fragment_layers_alerts_0", com.sybemex.R.layout.baron_fragment_layers_alerts);
      sKeys.put("layout/baron_fragment_layers_display_0", com.sybemex.R.layout.baron_fragment_layers_display);
      sKeys.put("layout/baron_fragment_layers_radar_0", com.sybemex.R.layout.baron_fragment_layers_radar);
      sKeys.put("layout/baron_fragment_layers_sensors_0", com.sybemex.R.layout.baron_fragment_layers_sensors);
      sKeys.put("layout/baron_fragment_weather_forecast_0", com.sybemex.R.layout.baron_fragment_weather_forecast);
      sKeys.put("layout/baron_fragment_weather_map_0", com.sybemex.R.layout.baron_fragment_weather_map);
      sKeys.put("layout/baron_hourly_forecast_list_item_0", com.sybemex.R.layout.baron_hourly_forecast_list_item);
      sKeys.put("layout/baron_legend_layout_0", com.sybemex.R.layout.baron_legend_layout);
      sKeys.put("layout/baron_weather_map_toolbar_0", com.sybemex.R.layout.baron_weather_map_toolbar);
    }
  }
}
