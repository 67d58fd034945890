/*
 * Binds a LinearLayout-rooted tree of position, compass, course, speed, log, depth and engine
 * views to PartCommonBinding's view slots, holding no data variables. The public constructor
 * collects the tagged views into an 18-slot array. The private one casts each slot into the base
 * constructor and flags one pending rebind. A single lock-guarded long tracks whether a rebind is
 * owed: invalidateAll sets it, hasPendingBindings tests it, executeBindings zeroes it and updates
 * nothing.
 */
package com.fenletix.logbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PartCommonBindingLargeImpl extends PartCommonBinding {

    /**
     * Null because this layout includes no other layouts; child views are found only through
     * sViewsWithIds.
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
        sViewsWithIds.put(com.fenletix.logbook.R.id.appCompatTextView10, 17);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public PartCommonBindingLargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots cover the root at index 0 and the 17 registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private PartCommonBindingLargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here slot 17 fills the first text-view argument and the second is null, the reverse of
        // the other PartCommonBinding variant; the rest pass in base-constructor order, e.g. slot
        // 14 (depth) before slot 16 (engine) before slot 1 (lat).
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
                , null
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
        // Removing the root's mapping tag and then calling setRootTag ties this binding to the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Construction ends with the binding marked as needing one rebind.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is ever set; hasPendingBindings treats any non-zero value as pending.
            mDirtyFlags = 0x1L;
        }
        // Scheduling is left to ViewDataBinding; executeBindings runs later, not inside this call.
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
     * Accepts every variable id without storing it, because the class declares no variable fields.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: zero local fields were registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the pending state under the same lock that invalidateAll uses; no view is
        // changed.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
