/*
 * Exposes the narrative detail layout's title text view and content LinearLayout as final fields,
 * plus static factories that inflate fragment_narrative_detail or attach to an existing view from
 * it. The overloads without a component argument fill in DataBindingUtil's default component and
 * delegate to the deprecated ones. Those call ViewDataBinding with the layout id.
 */
package com.fenletix.logbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenletix.logbook.R;

/**
 * Binding base class for the fragment_narrative_detail layout, the narrative detail screen. It has no variables.
 */
public abstract class FragmentNarrativeDetailBinding extends ViewDataBinding {
  /**
   * Container for the narrative content. This binding adds no children to it.
   */
  @NonNull
  public final android.widget.LinearLayout layoutContent;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textTitle;

  /**
   * Parameters come in alphabetical order, layoutContent before textTitle, which is the reverse of
   * their slot numbers in the subclass.
   */
  protected FragmentNarrativeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout layoutContent, androidx.appcompat.widget.AppCompatTextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContent = layoutContent;
    this.textTitle = textTitle;
  }

  @NonNull
  public static FragmentNarrativeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNarrativeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNarrativeDetailBinding>inflateInternal(inflater, R.layout.fragment_narrative_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNarrativeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNarrativeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached and carries no
    // layout params from a container.
    return ViewDataBinding.<FragmentNarrativeDetailBinding>inflateInternal(inflater, R.layout.fragment_narrative_detail, null, false, component);
  }

  public static FragmentNarrativeDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNarrativeDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from fragment_narrative_detail; the result is cast to this type.
    return (FragmentNarrativeDetailBinding)bind(component, view, R.layout.fragment_narrative_detail);
  }
}
