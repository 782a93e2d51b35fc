/*
 * Gives typed access to the two TextViews, text and title, of the baron_alert_description_layout
 * layout, and offers static factories that return a binding by inflating that layout or by
 * wrapping a view already inflated from it. Overloads without a component argument forward
 * DataBindingUtil's default component to the deprecated ones. Those pass the layout id to
 * ViewDataBinding's inflateInternal or bind.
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

public abstract class BaronAlertDescriptionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  /**
   * Both TextViews come in already resolved and are stored after the base class records the
   * component, root view and local field count.
   */
  protected BaronAlertDescriptionLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView text, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
    this.title = title;
  }

  @NonNull
  public static BaronAlertDescriptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaronAlertDescriptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root, attachToRoot is ignored and no parent layout params are applied.
    return ViewDataBinding.<BaronAlertDescriptionLayoutBinding>inflateInternal(inflater, R.layout.baron_alert_description_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BaronAlertDescriptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaronAlertDescriptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BaronAlertDescriptionLayoutBinding>inflateInternal(inflater, R.layout.baron_alert_description_layout, null, false, component);
  }

  public static BaronAlertDescriptionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaronAlertDescriptionLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view instead of inflating; the view is expected to be the top view of this
    // layout, and the cast narrows the library's result.
    return (BaronAlertDescriptionLayoutBinding)bind(component, view, R.layout.baron_alert_description_layout);
  }
}
