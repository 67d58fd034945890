/*
 * Builds the concrete binding for fragment_yacht_detail in three steps. The static block maps each
 * view id to a slot number, the public constructor has mapBindings fill an array of views from the
 * inflated tree, and the private constructor casts those slots into the base class fields. The
 * layout declares no variables or observable fields, so the remaining methods only keep a single
 * dirty flag under the object's lock. A rebind clears that flag and writes nothing to the views.
 */
package com.fenletix.logbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenletix.logbook.BR;
import com.fenletix.logbook.R;

@SuppressWarnings("unchecked")
public class FragmentYachtDetailBindingImpl extends FragmentYachtDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 is kept for the root ScrollView, which needs no
        // id entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.edit_yacht_name, 1);
        sViewsWithIds.put(R.id.spinner_yacht_type, 2);
        sViewsWithIds.put(R.id.edit_yacht_regno, 3);
        sViewsWithIds.put(R.id.edit_yacht_port, 4);
        sViewsWithIds.put(R.id.edit_yacht_imo, 5);
        sViewsWithIds.put(R.id.edit_yacht_owner, 6);
        sViewsWithIds.put(R.id.edit_yacht_operator, 7);
        sViewsWithIds.put(R.id.edit_yacht_max_length, 8);
        sViewsWithIds.put(R.id.text_yacht_max_length_unit, 9);
        sViewsWithIds.put(R.id.edit_yacht_max_breadth, 10);
        sViewsWithIds.put(R.id.text_yacht_max_breadth_unit, 11);
        sViewsWithIds.put(R.id.edit_yacht_max_draft, 12);
        sViewsWithIds.put(R.id.text_yacht_max_draft_unit, 13);
        sViewsWithIds.put(R.id.edit_yacht_max_height, 14);
        sViewsWithIds.put(R.id.text_yacht_max_height_unit, 15);
        sViewsWithIds.put(R.id.edit_yacht_sail_area, 16);
        sViewsWithIds.put(R.id.text_yacht_sail_area_unit, 17);
        sViewsWithIds.put(R.id.edit_yacht_displacement, 18);
        sViewsWithIds.put(R.id.edit_yacht_engine_power, 19);
        sViewsWithIds.put(R.id.edit_yacht_engine_type, 20);
        sViewsWithIds.put(R.id.edit_yacht_passengers, 21);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentYachtDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns 22 slots, the 21 ids mapped above plus
        // the root. The private constructor then unpacks them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentYachtDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's field order, so the slot numbers are out of
        // sequence. For example, R.id.edit_yacht_imo maps to 5 above, and bindings[5] is the
        // fourth argument, which becomes editYachtImo.
        super(bindingComponent, root, 0
            , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[18]
            , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[19]
            , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[20]
            , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[5]
            , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[10]
            , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[12]
            , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[14]
            , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[8]
            , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[1]
            , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[7]
            , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[6]
            , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[21]
            , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[4]
            , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[3]
            , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[16]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's plain tag. setRootTag then stores this binding on the root under its
        // own key.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * Sets the one flag, 0x1, under the lock and requests a rebind. The constructor calls this,
     * which replaces the all-ones starting value.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings first clears the flags, and again after
     * each invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout has no variables, so any id is accepted, nothing is stored, and true is returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, so the empty switch matches nothing. Returning false
     * means a change report causes no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Takes and clears the flags under the same lock that invalidateAll and hasPendingBindings
     * use, so a concurrent invalidate is either seen here or left pending. No view is written
     * because the layout has no expressions.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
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
