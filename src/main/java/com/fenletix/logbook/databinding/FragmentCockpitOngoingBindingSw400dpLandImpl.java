/*
 * Coordinates the included part_cockpit and part_ongoing_controls bindings for the
 * fragment_cockpit_ongoing layout and binds no values of its own. The constructor maps three
 * slots, clears the root tag and triggers a first rebind through invalidateAll. Each of
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings forwards to both
 * includes. Changes from the includes set flag 0x1 for controls and 0x2 for cockpit.
 */
package com.fenletix.logbook.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.fenletix.logbook.R;

public class FragmentCockpitOngoingBindingSw400dpLandImpl extends FragmentCockpitOngoingBinding {
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new IncludedLayouts(3);
    // Slot 0, the root, holds the two includes, whose bindings are placed at slots 1 and 2 in the
    // listed order.
    sIncludes.setIncludes(0, 
        new String[] {"part_cockpit","part_ongoing_controls"},
        new int[] {1,2},
        new int[] {R.layout.part_cockpit,
            R.layout.part_ongoing_controls});
    sViewsWithIds = null;
  }

  public FragmentCockpitOngoingBindingSw400dpLandImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentCockpitOngoingBindingSw400dpLandImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Two observed local fields: id 0 is controls and id 1 is cockpit, matching onFieldChange.
    super(bindingComponent, root, 2
        , (PartCockpitBinding) bindings[1]
        , (PartOngoingControlsBinding) bindings[2]
        , (ConstraintLayout) bindings[0]
        );
    // frameLayout is the root from slot 0; its tag is cleared once mapping is done.
    this.frameLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Full-refresh flag; the includes are invalidated too before the rebind is requested.
        mDirtyFlags = 0x4L;
    }
    cockpit.invalidateAll();
    controls.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Either include having pending work makes this binding pending.
    if (cockpit.hasPendingBindings()) {
        return true;
    }
    if (controls.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Stores nothing and returns true for any variableId.
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    cockpit.setLifecycleOwner(lifecycleOwner);
    // The same owner is passed on to both includes.
    controls.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeControls((PartOngoingControlsBinding) object, fieldId);
      case 1 :
        return onChangeCockpit((PartCockpitBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeControls(PartOngoingControlsBinding Controls, int fieldId) {
    // Only the catch-all fieldId 0 marks controls dirty; other ids return false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCockpit(PartCockpitBinding Cockpit, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No bound values here, so the flags are simply cleared before the includes rebind, cockpit
      // then controls.
      mDirtyFlags = 0;
    }
    executeBindingsOn(cockpit);
    executeBindingsOn(controls);
  }

  /**
   * Starts with all bits set; the constructor's invalidateAll leaves only 0x4.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): controls
      flag 1 (0x2L): cockpit
      flag 2 (0x4L): null
  flag mapping end*/
}
