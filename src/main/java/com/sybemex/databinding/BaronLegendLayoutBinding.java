/*
 * Gives typed access to the left and right text items and a plain view of the baron_legend_layout
 * layout. Inflation and binding follow the same chain as the other bindings: the short overloads
 * add the default component and forward to inflateInternal or ViewDataBinding.bind with
 * baron_legend_layout.
 */
package com.sybemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybemex.R;

public abstract class BaronLegendLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView leftItem;

  @NonNull
  public final TextView rightItem;

  @NonNull
  public final View view;

  /**
   * The views come from the subclass after it locates them in the inflated tree, and they are
   * stored once in final fields.
   */
  protected BaronLegendLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView leftItem, TextView rightItem, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftItem = leftItem;
    this.rightItem = rightItem;
    this.view = view;
  }

  @NonNull
  public static BaronLegendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaronLegendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaronLegendLayoutBinding>inflateInternal(inflater, R.layout.baron_legend_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BaronLegendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaronLegendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflated root gets no layout params from its layout attributes, so
    // whoever adds the view later has to supply them.
    return ViewDataBinding.<BaronLegendLayoutBinding>inflateInternal(inflater, R.layout.baron_legend_layout, null, false, component);
  }

  public static BaronLegendLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaronLegendLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // This resolves to the static three-argument bind in ViewDataBinding, and the cast relies on
    // that result being a binding for baron_legend_layout.
    return (BaronLegendLayoutBinding)bind(component, view, R.layout.baron_legend_layout);
  }
}
