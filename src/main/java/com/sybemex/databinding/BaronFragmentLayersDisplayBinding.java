/*
 * Gives typed access to the eleven views of the baron_fragment_layers_display layout. These are
 * two RadioGroups, six AppCompatRadioButtons (four for map settings and two for the measurement
 * system), a SeekBar, and two TextViews for transparency. Static factories return a binding by
 * inflating that layout or by wrapping a view already inflated from it. Overloads without a
 * component argument forward DataBindingUtil's default component to the deprecated overloads.
 * Those pass the layout id to ViewDataBinding's inflateInternal or bind, and the instance returned
 * comes from that call.
 */
package com.sybemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sybemex.R;

public abstract class BaronFragmentLayersDisplayBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatRadioButton mapSettingsBaronDark;

  @NonNull
  public final AppCompatRadioButton mapSettingsBaronLight;

  @NonNull
  public final AppCompatRadioButton mapSettingsBasic;

  @NonNull
  public final RadioGroup mapSettingsRadioButtons;

  @NonNull
  public final AppCompatRadioButton mapSettingsSatellite;

  @NonNull
  public final AppCompatRadioButton measurementSystemImperial;

  @NonNull
  public final AppCompatRadioButton measurementSystemMetric;

  @NonNull
  public final RadioGroup measurementSystemRadioButtons;

  @NonNull
  public final SeekBar transparencySeekBar;

  @NonNull
  public final TextView transparencyText;

  @NonNull
  public final TextView transparencyValue;

  /**
   * The eleven views arrive in alphabetical field order, which differs from the slot order in
   * BaronFragmentLayersDisplayBindingImpl. For example, mapSettingsBaronDark is the first
   * parameter but comes from bindings[11], and measurementSystemRadioButtons comes from
   * bindings[1]. The argument list there must stay in step with this signature.
   */
  protected BaronFragmentLayersDisplayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatRadioButton mapSettingsBaronDark,
      AppCompatRadioButton mapSettingsBaronLight, AppCompatRadioButton mapSettingsBasic,
      RadioGroup mapSettingsRadioButtons, AppCompatRadioButton mapSettingsSatellite,
      AppCompatRadioButton measurementSystemImperial,
      AppCompatRadioButton measurementSystemMetric, RadioGroup measurementSystemRadioButtons,
      SeekBar transparencySeekBar, TextView transparencyText, TextView transparencyValue) {
    // The base class records the component, root view and local field count before any field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.mapSettingsBaronDark = mapSettingsBaronDark;
    this.mapSettingsBaronLight = mapSettingsBaronLight;
    this.mapSettingsBasic = mapSettingsBasic;
    this.mapSettingsRadioButtons = mapSettingsRadioButtons;
    this.mapSettingsSatellite = mapSettingsSatellite;
    this.measurementSystemImperial = measurementSystemImperial;
    this.measurementSystemMetric = measurementSystemMetric;
    this.measurementSystemRadioButtons = measurementSystemRadioButtons;
    this.transparencySeekBar = transparencySeekBar;
    this.transparencyText = transparencyText;
    this.transparencyValue = transparencyValue;
  }

  @NonNull
  public static BaronFragmentLayersDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaronFragmentLayersDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null, attachToRoot has no effect and the view gets no parent layout params.
    return ViewDataBinding.<BaronFragmentLayersDisplayBinding>inflateInternal(inflater, R.layout.baron_fragment_layers_display, root, attachToRoot, component);
  }

  @NonNull
  public static BaronFragmentLayersDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaronFragmentLayersDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: a null parent and false.
    return ViewDataBinding.<BaronFragmentLayersDisplayBinding>inflateInternal(inflater, R.layout.baron_fragment_layers_display, null, false, component);
  }

  public static BaronFragmentLayersDisplayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaronFragmentLayersDisplayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view expected to be the top view of this layout instead of inflating a new
    // one; the cast narrows the library's result to this type.
    return (BaronFragmentLayersDisplayBinding)bind(component, view, R.layout.baron_fragment_layers_display);
  }
}
