/*
 * Exposes the single WebView of the fragment_html_page layout. Callers get an instance through the
 * static inflate or bind methods rather than the constructor. Each factory passes
 * R.layout.fragment_html_page to ViewDataBinding, which returns the concrete subclass that filled
 * the content field.
 */
package com.fenletix.logbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenletix.logbook.R;

public abstract class FragmentHtmlPageBinding extends ViewDataBinding {
  public final WebView content;

  /**
   * Subclasses supply the WebView found in the inflated tree; it is stored once and never
   * replaced.
   */
  protected FragmentHtmlPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
  }

  public static FragmentHtmlPageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHtmlPageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentHtmlPageBinding>inflateInternal(inflater, R.layout.fragment_html_page, root, attachToRoot, component);
  }

  public static FragmentHtmlPageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the returned root is detached and has
   * no parent layout parameters.
   */
  @Deprecated
  public static FragmentHtmlPageBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentHtmlPageBinding>inflateInternal(inflater, R.layout.fragment_html_page, null, false, component);
  }

  public static FragmentHtmlPageBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHtmlPageBinding bind(View view, Object component) {
    return (FragmentHtmlPageBinding)bind(component, view, R.layout.fragment_html_page);
  }
}
