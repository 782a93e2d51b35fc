/*
 * Gives typed access to the two views of the baron_activity_layers layout, a FrameLayout and a
 * BottomNavigationView, and offers static factories that return a binding either by inflating that
 * layout or by attaching to a view already inflated from it. Each overload without a component
 * argument passes DataBindingUtil's default component to the matching deprecated overload. That
 * overload hands the layout id to ViewDataBinding's inflateInternal or bind, and the instance
 * returned comes from that library call.
 */
package com.sybemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybemex.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class BaronActivityLayersBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final BottomNavigationView navigation;

  /**
   * The views arrive already looked up; the base constructor records the component, the root view
   * and the local field count before the two fields are set.
   */
  protected BaronActivityLayersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer, BottomNavigationView navigation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.navigation = navigation;
  }

  @NonNull
  public static BaronActivityLayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaronActivityLayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null, attachToRoot has no effect and the inflated view gets no layout params
    // from a parent.
    return ViewDataBinding.<BaronActivityLayersBinding>inflateInternal(inflater, R.layout.baron_activity_layers, root, attachToRoot, component);
  }

  @NonNull
  public static BaronActivityLayersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaronActivityLayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BaronActivityLayersBinding>inflateInternal(inflater, R.layout.baron_activity_layers, null, false, component);
  }

  public static BaronActivityLayersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaronActivityLayersBinding bind(@NonNull View view, @Nullable Object component) {
    return (BaronActivityLayersBinding)bind(component, view, R.layout.baron_activity_layers);
  }
}
