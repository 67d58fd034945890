/*
 * Binds the point-of-interest info window layout. The public constructor walks the inflated view
 * tree once, collecting the four id-tagged views and the root LinearLayout into a five-slot array,
 * then hands them to the parent binding's fields. No variables or observable fields are bound, so
 * the dirty flag only tracks whether the one rebind pass requested at construction has run.
 * executeBindings clears that flag without touching any view.
 */
package com.fenletix.logbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewPoiInfoWindowBindingImpl extends ViewPoiInfoWindowBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot numbers start at 1 because mapBindings places the root layout, kept below as
        // mboundView0, in slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenletix.logbook.R.id.image_point_of_interest_icon, 1);
        sViewsWithIds.put(com.fenletix.logbook.R.id.text_point_of_interest_name, 2);
        sViewsWithIds.put(com.fenletix.logbook.R.id.text_point_of_interest_position, 3);
        sViewsWithIds.put(com.fenletix.logbook.R.id.text_point_of_interest_description, 4);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewPoiInfoWindowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewPoiInfoWindowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are watched. The casts take slots by index, so each slot number
        // here must match the one put into sViewsWithIds for that view.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
