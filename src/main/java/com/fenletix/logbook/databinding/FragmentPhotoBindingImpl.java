/*
 * Fills the photo layout's view fields from a seven-slot array built by mapBindings. It binds no
 * variables and observes nothing. sViewsWithIds assigns each view id a slot, and the constructor
 * reorders the slots into the base constructor's parameter order. The dirty flag only tracks
 * whether the first, empty executeBindings pass has run.
 */
package com.fenletix.logbook.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenletix.logbook.R;

public class FragmentPhotoBindingImpl extends FragmentPhotoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids fill slots 1 to 6 and slot 0 holds the root, giving the 7 slots requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_log_entry_photo, 1);
        sViewsWithIds.put(R.id.img_nmea_status, 2);
        sViewsWithIds.put(R.id.img_gps_status, 3);
        sViewsWithIds.put(R.id.layout_log_entry_bottom, 4);
        sViewsWithIds.put(R.id.text_log_entry_comment, 5);
        sViewsWithIds.put(R.id.edit_log_entry_comment, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FragmentPhotoBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the reordering: edit_log_entry_comment is slot 6 and bindings[6] is the first
        // argument, editLogEntryComment. The 0 means no observed fields.
        super(bindingComponent, root, 0
            , (com.fenletix.android.commons.widgets.ValidatedEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // The root view in slot 0 is a RelativeLayout kept privately by this class.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x1 keeps hasPendingBindings true until executeBindings clears it.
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
        // Nothing is registered for observation, so every notification is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view values are bound, so the pass only resets the flag to zero.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
