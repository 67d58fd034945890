/*
 * Base binding for the item_group layout. It keeps the four views that layout exposes as final
 * fields and offers static factories that either inflate the layout or attach to a view that is
 * already inflated. Each factory returns the concrete binding registered for R.layout.item_group.
 */
package com.fenletix.android.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenletix.android.commons.R;

public abstract class ItemGroupBinding extends ViewDataBinding {
  
    @NonNull
    public final AppCompatImageView imageGroupExpand;
  
    @NonNull
    public final ConstraintLayout linearLayout2;
  
    @NonNull
    public final AppCompatTextView textGroupSubtitle;
  
    @NonNull
    public final AppCompatTextView textGroupTitle;
  

  /**
   * _localFieldCount tells the base class how many observable objects the subclass may register.
   */
  protected ItemGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
    , AppCompatImageView imageGroupExpand
    , ConstraintLayout linearLayout2
    , AppCompatTextView textGroupSubtitle
    , AppCompatTextView textGroupTitle
  ) {
    super(_bindingComponent, _root, _localFieldCount);
      this.imageGroupExpand = imageGroupExpand;
      this.linearLayout2 = linearLayout2;
      this.textGroupSubtitle = textGroupSubtitle;
      this.textGroupTitle = textGroupTitle;
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemGroupBinding>inflateInternal(inflater, R.layout.item_group, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return ViewDataBinding.<ItemGroupBinding>inflateInternal(inflater, R.layout.item_group, null, false, bindingComponent);
  }
  @NonNull
  public static ItemGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ItemGroupBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // view must be the root of an inflated item_group layout; the cast is needed because bind
    // returns the general ViewDataBinding type.
    return (ItemGroupBinding)bind(bindingComponent, view, R.layout.item_group);
  }
}
