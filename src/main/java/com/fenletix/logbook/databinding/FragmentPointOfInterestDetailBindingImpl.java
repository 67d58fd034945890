package com.fenletix.logbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenletix.logbook.R;

// IMPORTANT: Do not edit the generated class.
public class FragmentPointOfInterestDetailBindingImpl extends FragmentPointOfInterestDetailBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(R.id.scroll_point_of_interest, 1);
    sViewsWithIds.put(R.id.layout_point_of_interest, 2);
    sViewsWithIds.put(R.id.edit_point_of_interest_name, 3);
    sViewsWithIds.put(R.id.edit_point_of_interest_group, 4);
    sViewsWithIds.put(R.id.edit_point_of_interest_location, 5);
    sViewsWithIds.put(R.id.edit_point_of_interest_description, 6);
  }

  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  // declare fields for ExecutePendingBindings
  private long mDirtyFlags = -1L;
  public FragmentPointOfInterestDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentPointOfInterestDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[6]
        , (android.widget.AutoCompleteTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
        , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.ScrollView) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
