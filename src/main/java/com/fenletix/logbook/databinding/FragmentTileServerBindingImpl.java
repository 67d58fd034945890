/*
 * Concrete binding for fragment_tile_server. Its public constructor has
 * ViewDataBinding.mapBindings walk the view tree into a six-slot array, placing each id'd view at
 * the index sViewsWithIds gives it. It then hands slots 1 to 5 to the parent's fields and keeps
 * slot 0 as the root FrameLayout. The layout declares no variables, so the dirty-flag cycle only
 * sets and clears one bit.
 */
package com.fenletix.logbook.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenletix.logbook.R;

public class FragmentTileServerBindingImpl extends FragmentTileServerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // Maps view ids to their index in the bindings array
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The index chosen here is the array slot the private constructor casts; for example
    // edit_tile_server_url goes to slot 5, which becomes editTileServerUrl.
    sViewsWithIds.put(R.id.edit_tile_server_name, 1);
    sViewsWithIds.put(R.id.spinner_tile_server_type, 2);
    sViewsWithIds.put(R.id.edit_tile_server_zoom_min, 3);
    sViewsWithIds.put(R.id.edit_tile_server_zoom_max, 4);
    sViewsWithIds.put(R.id.edit_tile_server_url, 5);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public FragmentTileServerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 covers the root at slot 0 plus the five ids; the count must exceed the largest index
    // above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentTileServerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[1], (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[5], (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[4], (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[3], (androidx.appcompat.widget.AppCompatSpinner) bindings[2]);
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
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with every bit set, so hasPendingBindings is true before the first executeBindings; the
   * constructor's invalidateAll then narrows it to bit 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
