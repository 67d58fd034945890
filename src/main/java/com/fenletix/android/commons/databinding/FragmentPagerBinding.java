/*
 * Holds the pager and its title strip from the fragment_pager layout and offers static ways to
 * inflate it or attach to an existing view. Each overload reaches a ViewDataBinding helper with
 * R.layout.fragment_pager. The overloads without a component use DataBindingUtil's default one.
 * Inflating without a parent returns a root the caller must attach.
 */
package com.fenletix.android.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenletix.android.commons.R;

/**
 * Binding base class for the fragment_pager layout, which holds only the view pager. It has no variables.
 */
public abstract class FragmentPagerBinding extends ViewDataBinding {
  /**
   * Filled once in the constructor and never reassigned.
   */
  @NonNull
  public final androidx.viewpager.widget.ViewPager pager;

  /**
   * Filled once in the constructor next to pager.
   */
  @NonNull
  public final androidx.viewpager.widget.PagerTitleStrip pagerTitleStrip;

  protected FragmentPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.viewpager.widget.ViewPager pager, androidx.viewpager.widget.PagerTitleStrip pagerTitleStrip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
    this.pagerTitleStrip = pagerTitleStrip;
  }

  @NonNull
  public static FragmentPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under the given parent, attaching only when attachToRoot is true.
    return ViewDataBinding.<FragmentPagerBinding>inflateInternal(inflater, R.layout.fragment_pager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false for attaching return the root view unattached.
    return ViewDataBinding.<FragmentPagerBinding>inflateInternal(inflater, R.layout.fragment_pager, null, false, component);
  }

  public static FragmentPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view that is the root of fragment_pager and casts it to this
    // type.
    return (FragmentPagerBinding)bind(component, view, R.layout.fragment_pager);
  }
}
