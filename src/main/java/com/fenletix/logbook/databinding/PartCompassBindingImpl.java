/*
 * Concrete binding for part_compass that collects a RelativeLayout root and five image views into
 * a 6-slot array and passes them to PartCompassBinding. It declares no variables or observed
 * fields. Its only state is a lock-guarded dirty flag: the constructor sets it via invalidateAll
 * and executeBindings clears it.
 */
package com.fenletix.logbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PartCompassBindingImpl extends PartCompassBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot numbers come from this table, not from the base constructor's parameter order.
        sViewsWithIds.put(com.fenletix.logbook.R.id.image_compass_bg, 1);
        sViewsWithIds.put(com.fenletix.logbook.R.id.image_compass_rose_magnetic, 2);
        sViewsWithIds.put(com.fenletix.logbook.R.id.image_compass_rose, 3);
        sViewsWithIds.put(com.fenletix.logbook.R.id.image_compass_screw, 4);
        sViewsWithIds.put(com.fenletix.logbook.R.id.image_compass_target, 5);
    }

    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public PartCompassBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root at index 0 plus the five image ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PartCompassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Rose and magnetic rose cross over: the base takes rose second, which is slot 3, and
        // magnetic rose third, which is slot 2.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's mapping tag, then setRootTag records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The new binding starts with one rebind pending.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The rebind is scheduled by the base class and runs later.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id and keeps nothing; there is no variable to set.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (count 0), so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Ending the pending state is all it does; no image view is changed.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
