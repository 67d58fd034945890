/*
 * Binds the barcode-scanner layout's views. The constructor maps the inflated tree into a
 * three-slot array, passes the surface at slot 1 and the plain view at slot 2 to the parent
 * binding, and keeps the root ConstraintLayout at slot 0. It then schedules a first rebind. The
 * layout has no variables or observed fields, so the dirty-flag word only records whether a rebind
 * is pending: invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.fenletix.logbook.databinding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenletix.logbook.R;

public class FragmentBarcodeScannerBindingImpl extends FragmentBarcodeScannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to binding slots: surface goes to slot 1 and view to slot 2, matching the
        // casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.surface, 1);
        sViewsWithIds.put(R.id.view, 2);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    public FragmentBarcodeScannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 3 entries; a null sIncludes means the
        // layout has no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentBarcodeScannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (SurfaceView) bindings[1]
                , (View) bindings[2]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared once the views are mapped, and setRootTag then ties root to
        // this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves only flag 0x1 set and requests a rebind, so executeBindings runs once after
        // construction.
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing outside invalidateAll marks this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views, so a rebind only clears the flags, and
            // hasPendingBindings stays false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all 64 bits set, so a rebind is pending from the start; the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
