/*
 * Gives typed access to the views of the baron_fragment_layers_alerts layout: a RadioGroup named
 * alerts and four AppCompatRadioButtons for no, all, poly and marine alerts. Static factories
 * return a binding by inflating that layout or by wrapping a view already inflated from it.
 * Overloads without a component argument forward DataBindingUtil's default component to the
 * deprecated overloads, which pass the layout id to ViewDataBinding's inflateInternal or bind.
 */
package com.sybemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybemex.R;

public abstract class BaronFragmentLayersAlertsBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup alerts;

  @NonNull
  public final AppCompatRadioButton allAlerts;

  @NonNull
  public final AppCompatRadioButton marineAlerts;

  @NonNull
  public final AppCompatRadioButton noAlerts;

  @NonNull
  public final AppCompatRadioButton polyAlerts;

  /**
   * The parameters follow the alphabetical field order, while BaronFragmentLayersAlertsBindingImpl
   * reads them from slots in a different order. For example, allAlerts comes from bindings[3] and
   * noAlerts from bindings[2]. Any reordering has to keep the two in step.
   */
  protected BaronFragmentLayersAlertsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioGroup alerts, AppCompatRadioButton allAlerts,
      AppCompatRadioButton marineAlerts, AppCompatRadioButton noAlerts,
      AppCompatRadioButton polyAlerts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alerts = alerts;
    this.allAlerts = allAlerts;
    this.marineAlerts = marineAlerts;
    this.noAlerts = noAlerts;
    this.polyAlerts = polyAlerts;
  }

  @NonNull
  public static BaronFragmentLayersAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaronFragmentLayersAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root, attachToRoot is ignored and no parent layout params are applied.
    return ViewDataBinding.<BaronFragmentLayersAlertsBinding>inflateInternal(inflater, R.layout.baron_fragment_layers_alerts, root, attachToRoot, component);
  }

  @NonNull
  public static BaronFragmentLayersAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaronFragmentLayersAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BaronFragmentLayersAlertsBinding>inflateInternal(inflater, R.layout.baron_fragment_layers_alerts, null, false, component);
  }

  public static BaronFragmentLayersAlertsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaronFragmentLayersAlertsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view expected to be the top view of this layout; the cast narrows the
    // library's result to this type.
    return (BaronFragmentLayersAlertsBinding)bind(component, view, R.layout.baron_fragment_layers_alerts);
  }
}
