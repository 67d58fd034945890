/*
 * Binding for fragment_cockpit_ongoing whose only work is coordinating the included part_cockpit
 * and part_ongoing_controls bindings. It maps three slots, clears the root tag and schedules a
 * first rebind. Invalidation, pending checks, lifecycle owner and rebinding are all passed on to
 * both includes. onFieldChange marks dirty flag 0x1 for a whole-object change on controls and 0x2
 * for one on cockpit.
 */
package com.fenletix.logbook.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fenletix.logbook.R;

public class FragmentCockpitOngoingBindingLandImpl extends FragmentCockpitOngoingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Root slot 0 holds both includes: the cockpit binding lands in slot 1 and the controls
        // binding in slot 2.
        sIncludes.setIncludes(0, new String[]{"part_cockpit", "part_ongoing_controls"}, new int[]{1, 2}, new int[]{R.layout.part_cockpit, R.layout.part_ongoing_controls});
        // No views outside the includes need ids, so there is no id-to-slot table.
        sViewsWithIds = null;
    }

    public FragmentCockpitOngoingBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentCockpitOngoingBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field id 0 is controls and id 1 is cockpit, the reverse of their slot numbers.
        super(bindingComponent, root, 2
                , (PartCockpitBinding) bindings[1]
                , (PartOngoingControlsBinding) bindings[2]
                , (ConstraintLayout) bindings[0]
        );
        // The root ConstraintLayout at slot 0 is stored as frameLayout; its tag is cleared after
        // mapping.
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 marks a full refresh with no particular field, overwriting any earlier bits.
            mDirtyFlags = 0x4L;
        }
        cockpit.invalidateAll();
        controls.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true as soon as this binding or either include reports pending work.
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
        // Stores nothing and returns true for every variableId.
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        cockpit.setLifecycleOwner(lifecycleOwner);
        // Both includes get the owner passed in.
        controls.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeControls((PartOngoingControlsBinding) object, fieldId);
            case 1:
                return onChangeCockpit((PartCockpitBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeControls(PartOngoingControlsBinding Controls, int fieldId) {
        // fieldId 0 is the catch-all for the whole controls binding; any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCockpit(PartCockpitBinding Cockpit, int fieldId) {
        // Same rule for cockpit, setting 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing here is written to views, so clearing the flags is this binding's whole
            // pass; the includes are then rebound, cockpit first.
            mDirtyFlags = 0;
        }
        executeBindingsOn(cockpit);
        executeBindingsOn(controls);
    }

    /**
     * All bits are set until the constructor's invalidateAll leaves only 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): controls
        flag 1 (0x2L): cockpit
        flag 2 (0x4L): null
    flag mapping end*/
}
