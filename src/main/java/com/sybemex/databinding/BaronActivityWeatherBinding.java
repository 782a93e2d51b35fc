/*
 * Gives typed access to the three views of the baron_activity_weather layout, a ConstraintLayout,
 * a FrameLayout and a BottomNavigationView, and offers static factories that return a binding by
 * inflating that layout or by attaching to a view already inflated from it. Overloads without a
 * component argument forward DataBindingUtil's default component to the deprecated overloads.
 * Those pass the layout id to ViewDataBinding's inflateInternal or bind, so the instance returned
 * comes from that library call.
 */
package com.sybemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybemex.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class BaronActivityWeatherBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final BottomNavigationView navigation;

  /**
   * Receives the three views already resolved and stores them only after the base class has
   * recorded the component, root view and local field count.
   */
  protected BaronActivityWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, FrameLayout fragmentContainer,
      BottomNavigationView navigation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.fragmentContainer = fragmentContainer;
    this.navigation = navigation;
  }

  @NonNull
  public static BaronActivityWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaronActivityWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params, and the inflated view is added to it only when
    // attachToRoot is true.
    return ViewDataBinding.<BaronActivityWeatherBinding>inflateInternal(inflater, R.layout.baron_activity_weather, root, attachToRoot, component);
  }

  @NonNull
  public static BaronActivityWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaronActivityWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the layout is inflated detached and without layout params
    // from a parent.
    return ViewDataBinding.<BaronActivityWeatherBinding>inflateInternal(inflater, R.layout.baron_activity_weather, null, false, component);
  }

  public static BaronActivityWeatherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaronActivityWeatherBinding bind(@NonNull View view, @Nullable Object component) {
    // bind does not inflate anything; it wraps a view expected to be the top view of this layout,
    // and the cast narrows the library's result to this type.
    return (BaronActivityWeatherBinding)bind(component, view, R.layout.baron_activity_weather);
  }
}
