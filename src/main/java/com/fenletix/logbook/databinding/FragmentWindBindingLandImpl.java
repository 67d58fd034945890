/*
 * Binds the landscape wind layout the same way FragmentWindBindingImpl binds its layout: a
 * ConstraintLayout root including compass and wind data parts, three binding slots, two linked
 * child bindings and the same bits 0x1, 0x2 and 0x4. A full change from compass or data marks its
 * bit, and invalidateAll marks 0x4. Each pass clears the bits, then runs both children's pending
 * bindings.
 */
package com.fenletix.logbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenletix.logbook.BR;
import com.fenletix.logbook.R;

@SuppressWarnings("unchecked")
public class FragmentWindBindingLandImpl extends FragmentWindBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: root 0, compass 1, data 2, matching the layout ids in the last array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"part_compass_modern", "part_wind_data"},
            new int[] {1, 2},
            new int[] {com.fenletix.logbook.R.layout.part_compass_modern, com.fenletix.logbook.R.layout.part_wind_data});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentWindBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The same count, three, as the IncludedLayouts above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentWindBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field ids 0 and 1 belong to compass and data. onFieldChange casts by these ids, so
        // swapping them would fail at the cast.
        super(bindingComponent, root, 2
            , (com.fenletix.logbook.databinding.PartCompassModernBinding) bindings[1]
            , (com.fenletix.logbook.databinding.PartWindDataBinding) bindings[2]
            );
        // Without this link, a child's rebind request would not reach this binding.
        setContainedBinding(this.compass);
        setContainedBinding(this.data);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Starts a fresh cycle with only the general bit set. The children are invalidated
                // next, so their own bits need not survive.
                mDirtyFlags = 0x4L;
        }
        compass.invalidateAll();
        data.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags first, then each child; the first pending one answers true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (compass.hasPendingBindings()) {
            return true;
        }
        if (data.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the presenter id is accepted. The cast throws ClassCastException if a non-null
        // object is not a FragmentWindPresenter.
        if (BR.presenter == variableId) {
            setPresenter((com.fenletix.logbook.presenters.FragmentWindPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.fenletix.logbook.presenters.FragmentWindPresenter Presenter) {
        // Assignment only: no pass is scheduled, because executeBindings never reads the
        // presenter.
        this.mPresenter = Presenter;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded to both children after the base call.
        super.setLifecycleOwner(lifecycleOwner);
        compass.setLifecycleOwner(lifecycleOwner);
        data.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change to the handler for the child that reported it; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeCompass((com.fenletix.logbook.databinding.PartCompassModernBinding) object, fieldId);
            case 1 :
                return onChangeData((com.fenletix.logbook.databinding.PartWindDataBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCompass(com.fenletix.logbook.databinding.PartCompassModernBinding compass, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData(com.fenletix.logbook.databinding.PartWindDataBinding data, int fieldId) {
        // For data, a BR._all change sets 0x2 and asks for a rebind by returning true. Other field
        // ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken under the lock; executeBindingsOn then lets each child run its
            // own pending pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(compass);
        executeBindingsOn(data);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): compass
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
