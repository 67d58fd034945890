/*
 * Binds fragment_engine with the same id-to-slot table, casts and dirty-flag handling as
 * FragmentEngineBindingImpl, so callers of FragmentEngineBinding see identical fields either way.
 * The constructor maps the view tree, keeps the FrameLayout root and schedules the first rebind.
 * executeBindings only resets the flag, since no variables or observed fields exist.
 */
package com.fenletix.logbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenletix.logbook.R;

public class FragmentEngineBindingLandImpl extends FragmentEngineBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.edit_log_entry_engine, 1);
    sViewsWithIds.put(R.id.button_log_entry_engine_state, 2);
    sViewsWithIds.put(R.id.text_log_entry_comment, 3);
    sViewsWithIds.put(R.id.edit_log_entry_comment, 4);
    sViewsWithIds.put(R.id.img_nmea_status, 5);
    sViewsWithIds.put(R.id.img_gps_status, 6);
  }

  @NonNull
  private final android.widget.FrameLayout rootLayout;

  private long mDirtyFlags = -1L;

  public FragmentEngineBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks root once and puts each view listed in sViewsWithIds into its slot; the
    // size 7 covers the root at slot 0 plus six children.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentEngineBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatToggleButton) bindings[2]
        , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[4]
        , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
    // If slot 0 holds a view that is not a FrameLayout, this cast throws ClassCastException.
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Narrowing -1 to 0x1 still leaves the flag non-zero, which is all hasPendingBindings
        // checks.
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
    // The same lock as invalidateAll: an invalidation that runs after this clear leaves the flag
    // at 0x1, so it is not lost.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

}
