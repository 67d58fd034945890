/*
 * Implements the waypoint info window binding: the constructor gathers the root ConstraintLayout
 * and three id-tagged views into a four-slot array in one tree walk and passes them to the
 * parent's fields by index. Nothing is bound from data. The dirty flag set at construction makes
 * hasPendingBindings report true until the single requested rebind runs executeBindings, which
 * only resets it.
 */
package com.fenletix.logbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewWaypointInfoWindowBindingImpl extends ViewWaypointInfoWindowBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Index 0 is reserved for the root ConstraintLayout, so these views take indexes 1 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenletix.logbook.R.id.action_delete, 1);
        sViewsWithIds.put(com.fenletix.logbook.R.id.title, 2);
        sViewsWithIds.put(com.fenletix.logbook.R.id.location, 3);
    }

    public ViewWaypointInfoWindowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewWaypointInfoWindowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 becomes linearLayout5, and slots 3 and 2 feed location and title in the parent
        // constructor's parameter order.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        this.linearLayout5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Guarded by this object's lock, as is every read and reset of the flag in this class.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
