/*
 * Concrete binding for fragment_engine that finds the FrameLayout root and six child views by id
 * and passes them to FragmentEngineBinding. No variables or observed fields are bound, so its only
 * state is a dirty flag. The constructor sets that flag and schedules a rebind, and
 * executeBindings clears it.
 */
package com.fenletix.logbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenletix.logbook.R;

public class FragmentEngineBindingImpl extends FragmentEngineBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each child view id to its slot in the array that mapBindings fills; slot 0 holds the
   * root, so ids start at 1 and the array needs 7 slots.
   */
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

  public FragmentEngineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentEngineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Casts follow the base constructor's parameter order, not slot order: slot 4
    // (edit_log_entry_comment) becomes editLogEntryComment, while slot 1 becomes
    // editLogEntryEngine.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatToggleButton) bindings[2]
        , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[4]
        , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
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
    // Example: the flag is 0x1 after construction, giving true; it is 0 after executeBindings,
    // giving false.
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

}
