/*
 * Builds the concrete common-part binding from an inflated view tree. A static table maps each
 * view id to a slot number, the library's mapBindings fills an 18-slot array with the root and
 * those views, and the private constructor casts each slot into the matching base-class field. No
 * variables or expressions exist, so the dirty-flag methods only track whether a rebind is
 * pending, and executeBindings simply clears that state. invalidateAll runs at the end of
 * construction, leaving one pending rebind.
 */
package com.fenletix.logbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenletix.logbook.BR;
import com.fenletix.logbook.R;

@SuppressWarnings("unchecked")
public class PartCommonBindingImpl extends PartCommonBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must be unique and below the count 18 passed to mapBindings. Slot 0 is the
        // root, which is found by its tag rather than by id. No entry names the view behind
        // appCompatTextView10, so that field is always null here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.edit_log_entry_lat, 1);
        sViewsWithIds.put(R.id.edit_log_entry_lng, 2);
        sViewsWithIds.put(R.id.edit_log_entry_compass, 3);
        sViewsWithIds.put(R.id.text_log_entry_compass_units, 4);
        sViewsWithIds.put(R.id.button_log_entry_compass, 5);
        sViewsWithIds.put(R.id.edit_log_entry_cog, 6);
        sViewsWithIds.put(R.id.text_log_entry_cog_units, 7);
        sViewsWithIds.put(R.id.edit_log_entry_speed, 8);
        sViewsWithIds.put(R.id.text_log_entry_speed_units, 9);
        sViewsWithIds.put(R.id.edit_log_entry_sog, 10);
        sViewsWithIds.put(R.id.text_log_entry_sog_units, 11);
        sViewsWithIds.put(R.id.edit_log_entry_log, 12);
        sViewsWithIds.put(R.id.text_log_entry_log_units, 13);
        sViewsWithIds.put(R.id.edit_log_entry_depth, 14);
        sViewsWithIds.put(R.id.text_log_entry_depth_units, 15);
        sViewsWithIds.put(R.id.edit_log_entry_engine, 16);
        sViewsWithIds.put(R.id.appCompatTextView7, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public PartCommonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private PartCommonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example,
        // editLogEntryCog receives bindings[6] because the table maps edit_log_entry_cog to 6. The
        // first view argument is null for appCompatTextView10, and 0 local fields means no
        // observable values are tracked.
        super(bindingComponent, root, 0
            , null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[6]
            , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[3]
            , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[14]
            , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[16]
            , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[1]
            , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[2]
            , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[12]
            , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[10]
            , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag records this binding on the root
        // view, so later lookups from that view find this object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier flags with the single bit 0x1, so hasPendingBindings
                // reports true until executeBindings clears it.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and zeroed under the same lock as invalidateAll. A concurrent
            // invalidate is therefore either seen here or left pending for the next pass; no view
            // is written in this method.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
