/*
 * Binds the fragment_maintenance layout: nine mapped slots fill the base view fields, and two
 * click listeners route button taps to the presenter. Bit 0x1 of the dirty flags records a
 * presenter change and bit 0x2 a full invalidation; executeBindings attaches the listeners only on
 * 0x2. The presenter is read at click time, not at bind time, so swapping it needs no listener
 * rewiring, and a tap while it is null does nothing.
 */
package com.fenletix.logbook.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenletix.android.commons.widgets.ValidatedEditText;
import com.fenletix.logbook.generated.callback.OnClickListener;
import com.fenletix.logbook.presenters.MaintenancePresenter;

public class FragmentMaintenanceBindingImpl extends FragmentMaintenanceBinding implements OnClickListener.Listener {

    /**
     * This layout includes no sub-layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Id views take slots 3 to 8; slots 1 and 2 hold the two buttons, which are found without
        // this map.
        sViewsWithIds.put(com.fenletix.logbook.R.id.relativeLayout, 3);
        sViewsWithIds.put(com.fenletix.logbook.R.id.text_log_entry_comment, 4);
        sViewsWithIds.put(com.fenletix.logbook.R.id.edit_log_entry_comment, 5);
        sViewsWithIds.put(com.fenletix.logbook.R.id.image_log_entry_photo, 6);
        sViewsWithIds.put(com.fenletix.logbook.R.id.img_nmea_status, 7);
        sViewsWithIds.put(com.fenletix.logbook.R.id.img_gps_status, 8);
    }

    private final FrameLayout mboundView0;
    /**
     * Source id 1, which dispatches to takePicture; mCallback22 carries id 2 for pickPicture.
     */
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback22;
    private long mDirtyFlags;

    public FragmentMaintenanceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentMaintenanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the pick-picture button and slot 1 the take-photo button; the order must match
        // the base constructor's parameters.
        super(bindingComponent, root, 0, (AppCompatButton) bindings[2], (AppCompatButton) bindings[1], (ValidatedEditText) bindings[5],
                (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[8], (AppCompatTextView) bindings[7],
                (ConstraintLayout) bindings[3], (AppCompatTextView) bindings[4]);
        mDirtyFlags = -1;
        buttonPickPicture.setTag(null);
        buttonTakePhoto.setTag(null);
        mboundView0 = (FrameLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        // Each listener calls back into _internalCallbackOnClick with its source id.
        mCallback21 = new OnClickListener(this, 1);
        mCallback22 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-invalidation bit is set; the next pass sees 0x2 and attaches both
            // listeners.
            mDirtyFlags = 0x2L;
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
        // 73 is the only accepted id and must match the id passed to notifyPropertyChanged in
        // setPresenter; any other id returns false.
        if (73 == variableId) {
            setPresenter((MaintenancePresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable MaintenancePresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // Marks only the presenter bit, which executeBindings does not test, so the listeners
            // are not reattached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen together under the lock, so a change arriving mid-pass
            // stays dirty for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MaintenancePresenter presenter = mPresenter;

        // Example: right after construction the flags are 0x2, so both listeners are set; after
        // only setPresenter they are 0x1 and nothing is reattached.
        if ((dirtyFlags & 0x2L) != 0) {
            buttonPickPicture.setOnClickListener(mCallback22);
            buttonTakePhoto.setOnClickListener(mCallback21);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        MaintenancePresenter presenter = mPresenter;

        // sourceId comes from the listener that fired: 1 takes a photo, 2 picks a picture; any
        // other value does nothing.
        switch (sourceId) {
            case 1: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.takePicture();
                }
                break;
            }
            case 2: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.pickPicture();
                }
                break;
            }
        }
    }

}
