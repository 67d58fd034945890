/*
 * Binds a LinearLayout-rooted tree of coordinate, compass, course, speed, log, depth and engine
 * views to the view slots of PartCommonBinding, with no data variables. The public constructor
 * gathers the tagged views into an 18-slot array. The private constructor casts each slot into the
 * base constructor and then marks the binding dirty. Pending state is one long guarded by the
 * instance lock: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it
 * without touching any view.
 */
package com.fenletix.logbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PartCommonBindingLandImpl extends PartCommonBinding {

    /**
     * No included layouts are mapped, so the id table below is the only way child views are
     * located.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(com.fenletix.logbook.R.id.edit_log_entry_lat, 1);
        sViewsWithIds.put(com.fenletix.logbook.R.id.edit_log_entry_lng, 2);
        sViewsWithIds.put(com.fenletix.logbook.R.id.edit_log_entry_compass, 3);
        sViewsWithIds.put(com.fenletix.logbook.R.id.text_log_entry_compass_units, 4);
        sViewsWithIds.put(com.fenletix.logbook.R.id.button_log_entry_compass, 5);
        sViewsWithIds.put(com.fenletix.logbook.R.id.edit_log_entry_cog, 6);
        sViewsWithIds.put(com.fenletix.logbook.R.id.text_log_entry_cog_units, 7);
        sViewsWithIds.put(com.fenletix.logbook.R.id.edit_log_entry_speed, 8);
        sViewsWithIds.put(com.fenletix.logbook.R.id.text_log_entry_speed_units, 9);
        sViewsWithIds.put(com.fenletix.logbook.R.id.edit_log_entry_sog, 10);
        sViewsWithIds.put(com.fenletix.logbook.R.id.text_log_entry_sog_units, 11);
        sViewsWithIds.put(com.fenletix.logbook.R.id.edit_log_entry_log, 12);
        sViewsWithIds.put(com.fenletix.logbook.R.id.text_log_entry_log_units, 13);
        sViewsWithIds.put(com.fenletix.logbook.R.id.edit_log_entry_depth, 14);
        sViewsWithIds.put(com.fenletix.logbook.R.id.text_log_entry_depth_units, 15);
        sViewsWithIds.put(com.fenletix.logbook.R.id.edit_log_entry_engine, 16);
        sViewsWithIds.put(com.fenletix.logbook.R.id.appCompatTextView7, 17);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public PartCommonBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the slot count: the root in slot 0 plus the 17 ids registered in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private PartCommonBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order; for example
        // slot 6 (cog edit) is passed before slot 3 (compass edit). In this variant the first
        // text-view argument is null and slot 17 fills the second; 0 means no observable fields
        // are tracked.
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
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that let mapping find the root; setRootTag then records this binding on
        // the root view so it can be looked up from that view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves one rebind pending right after construction.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value means pending; bit 0 is the only flag this class ever sets.
            mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings rather than running it here.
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
     * Reports success for any id and stores nothing, since the class has no variable fields to
     * assign.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields (count 0), no change notification can trigger a rebind.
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
