/*
 * Binding for fragment_tile_server with the same slot map and body as
 * FragmentTileServerBindingImpl. mapBindings fills a six-slot array; slots 1 to 5 go to the
 * parent's view fields, and slot 0 is kept as the root FrameLayout. No variables are bound, so
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear mDirtyFlags.
 */
package com.fenletix.logbook.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenletix.logbook.R;

public class FragmentTileServerBindingLandImpl extends FragmentTileServerBinding {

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

  public FragmentTileServerBindingLandImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentTileServerBindingLandImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Cast order follows the parent's alphabetical parameters, not slot order: name 1, url 5, zoom
    // max 4, zoom min 3, spinner 2.
    super(bindingComponent, root, 0, (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[1], (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[5], (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[4], (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[3], (androidx.appcompat.widget.AppCompatSpinner) bindings[2]);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the tag on the root FrameLayout; setRootTag then stores this binding on root so it
    // can be found from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Setting bit 0x1 and calling requestRebind schedules executeBindings, which resets the flags to
   * 0.
   */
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

  /**
   * Stores nothing and returns true for any id, since this layout has no variables.
   */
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

  private  long mDirtyFlags = 0xffffffffffffffffL;
}
