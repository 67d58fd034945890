/*
 * Concrete binding for the location picker dialog, with no variables of its own but owning the
 * included coordinates binding. Construction maps three slots (root, included part, GPS image),
 * links the child and invalidates. Two dirty bits share mDirtyFlags under the object's lock. 0x2
 * is a full rebind, set by invalidateAll. 0x1 is set when the child reports a change through
 * onFieldChange. Invalidation, pending checks, lifecycle owner and binding passes all reach the
 * child as well.
 */
package com.fenletix.android.commons.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenletix.android.commons.BR;
import com.fenletix.android.commons.R;

@SuppressWarnings("unchecked")
public class DialogLocationPickerBindingImpl extends DialogLocationPickerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // The root (view index 0) includes part_coordinates, whose binding lands in slot 1; the
        // size 3 matches the slot count given to mapBindings.
        sIncludes.setIncludes(0, 
            new String[] {"part_coordinates"},
            new int[] {1},
            new int[] {com.fenletix.android.commons.R.layout.part_coordinates});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_gps_status, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public DialogLocationPickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogLocationPickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed; onFieldChange receives it as id 0, the coordinates binding.
        super(bindingComponent, root, 1
            , (com.fenletix.android.commons.databinding.PartCoordinatesBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        // Links the included binding to this one as its container.
        setContainedBinding(this.coordinates);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full rebind of the dialog also rebinds the included
        // part.
        coordinates.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included part counts as pending for the dialog even when its own
        // flags are clear.
        if (coordinates.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        coordinates.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCoordinates((com.fenletix.android.commons.databinding.PartCoordinatesBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 only for BR._all; any other field id returns false and leaves the flags
     * unchanged.
     */
    private boolean onChangeCoordinates(com.fenletix.android.commons.databinding.PartCoordinatesBinding coordinates, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings once this binding's own flags are cleared.
        executeBindingsOn(coordinates);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): coordinates
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
