/*
 * Maps the person detail layout's views into the base class fields and has no variables or
 * observed fields. sViewsWithIds tells mapBindings which array slot each view id fills. The
 * constructor passes those slots to the base class in its parameter order. The dirty flag only
 * records whether an empty executeBindings pass is still due.
 */
package com.fenletix.logbook.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenletix.logbook.R;

public class FragmentPersonDetailBindingImpl extends FragmentPersonDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 8 follow these view ids and slot 0 is the root, which is why mapBindings is
        // asked for 9 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_yacht_name, 1);
        sViewsWithIds.put(R.id.edit_person_givenname, 2);
        sViewsWithIds.put(R.id.text_trip_place, 3);
        sViewsWithIds.put(R.id.edit_person_lastname, 4);
        sViewsWithIds.put(R.id.edit_person_birthday, 5);
        sViewsWithIds.put(R.id.radio_group_gender, 6);
        sViewsWithIds.put(R.id.radio_person_male, 7);
        sViewsWithIds.put(R.id.radio_person_female, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public FragmentPersonDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentPersonDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to fit the base constructor. For example edit_person_birthday maps
        // to slot 5, and bindings[5] is the first argument, editPersonBirthday. The 0 means no
        // observed fields.
        super(bindingComponent, root, 0
            , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[5]
            , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[2]
            , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[4]
            , (android.widget.RadioGroup) bindings[6]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // The root view is a FrameLayout in slot 0 and is kept only in this class.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets flag 0x1, so hasPendingBindings reports true until the first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks work as pending; 0x1 is the only bit this class sets.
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
        // No fields are registered, so no change notification can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to write to the views, so clearing the flag is the whole pass;
        // afterwards hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
