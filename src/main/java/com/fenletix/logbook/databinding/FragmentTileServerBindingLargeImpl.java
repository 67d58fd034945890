/*
 * Binding for fragment_tile_server that matches FragmentTileServerBindingImpl member for member.
 * The constructor maps the view tree into six slots, casts slots 1 to 5 into the parent's fields
 * and keeps slot 0 as the root FrameLayout. The dirty-flag methods track only whether a rebind is
 * pending, since no variables exist.
 */
package com.fenletix.logbook.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenletix.logbook.R;

public class FragmentTileServerBindingLargeImpl extends FragmentTileServerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // Maps view ids to their index in the bindings array
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.edit_tile_server_name, 1);
    sViewsWithIds.put(R.id.spinner_tile_server_type, 2);
    sViewsWithIds.put(R.id.edit_tile_server_zoom_min, 3);
    sViewsWithIds.put(R.id.edit_tile_server_zoom_max, 4);
    sViewsWithIds.put(R.id.edit_tile_server_url, 5);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public FragmentTileServerBindingLargeImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Slot count 6: index 0 for the root and 1 to 5 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentTileServerBindingLargeImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[1], (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[5], (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[4], (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[3], (androidx.appcompat.widget.AppCompatSpinner) bindings[2]);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock makes each read and write of the 64-bit mDirtyFlags atomic and visible across
    // threads, which a plain long field does not guarantee.
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero bit means a rebind is pending; only executeBindings returns the flags to 0.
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

  /**
   * Returning false reports no change; the parent was given 0 local fields, so no observable is
   * tracked.
   */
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

  private  long mDirtyFlags = 0xffffffffffffffffL;
}
