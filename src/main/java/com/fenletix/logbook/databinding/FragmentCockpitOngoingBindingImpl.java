/*
 * Concrete binding for fragment_cockpit_ongoing with no variables of its own; it only coordinates
 * the two included bindings. Construction maps three slots, clears the root tag and schedules a
 * first rebind. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass
 * through to both includes. onFieldChange records a whole-object change on controls as 0x1 and on
 * cockpit as 0x2.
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

public class FragmentCockpitOngoingBindingImpl extends FragmentCockpitOngoingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Root slot 0 holds both includes: cockpit's binding goes to slot 1 and controls' binding
        // to slot 2.
        sIncludes.setIncludes(0, new String[]{"part_cockpit", "part_ongoing_controls"}, new int[]{1, 2}, new int[]{R.layout.part_cockpit, R.layout.part_ongoing_controls});
    }

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    public FragmentCockpitOngoingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentCockpitOngoingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed, id 0 for controls and id 1 for cockpit, as routed in
        // onFieldChange. This is the reverse of their slot order.
        super(bindingComponent, root, 2
                , (PartCockpitBinding) bindings[1]
                , (PartOngoingControlsBinding) bindings[2]
                , (ConstraintLayout) bindings[0]
                );
        // frameLayout is the root view mapped from slot 0.
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh flag and replaces any finer flags; both includes are
                // invalidated as well.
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
        // Pending if this binding or either include has changes to apply.
        if (cockpit.hasPendingBindings()) {
            return true;
        }
        if (controls.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes get the same lifecycle owner as this binding.
        cockpit.setLifecycleOwner(lifecycleOwner);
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
        // Only fieldId 0, the catch-all for the whole object, is handled; any other id returns
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCockpit(PartCockpitBinding Cockpit, int fieldId) {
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
        synchronized(this) {
            // No view here takes a bound value, so the flags are only cleared. The includes are
            // then rebound in the order cockpit, then controls.
            mDirtyFlags = 0;
        }
        executeBindingsOn(cockpit);
        executeBindingsOn(controls);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): controls
        flag 1 (0x2L): cockpit
        flag 2 (0x4L): null
    flag mapping end*/
}
