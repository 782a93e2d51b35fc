/*
 * Gives typed access to the views of the baron_weather_map_toolbar layout: the root
 * ConstraintLayout container, the play button, the product and time text views and a progress bar.
 * Inflation and binding go through inflateInternal or ViewDataBinding.bind with
 * baron_weather_map_toolbar as the layout id, so that layout, and not the class name, decides
 * which view tree is bound.
 */
package com.sybemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybemex.R;

public abstract class SybeMexMapToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageButton play;

  @NonNull
  public final TextView productText;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView time;

  /**
   * The subclass passes the five views in after mapping them once, so later code reaches them
   * through these fields instead of looking them up by id.
   */
  protected SybeMexMapToolbarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, ImageButton play, TextView productText,
      ProgressBar progress, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.play = play;
    this.productText = productText;
    this.progress = progress;
    this.time = time;
  }

  @NonNull
  public static SybeMexMapToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // The non-null root is forwarded to the overload that accepts null, together with the default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SybeMexMapToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SybeMexMapToolbarBinding>inflateInternal(inflater, R.layout.baron_weather_map_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static SybeMexMapToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SybeMexMapToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SybeMexMapToolbarBinding>inflateInternal(inflater, R.layout.baron_weather_map_toolbar, null, false, component);
  }

  public static SybeMexMapToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SybeMexMapToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in is expected to be the root of a baron_weather_map_toolbar inflation,
    // because that layout id is what the generic bind is given.
    return (SybeMexMapToolbarBinding)bind(component, view, R.layout.baron_weather_map_toolbar);
  }
}
