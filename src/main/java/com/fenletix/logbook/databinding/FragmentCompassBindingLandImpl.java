/*
 * Binds the compass layout to its presenter by mapping inflated views into fields and keeping a
 * bit mask of pending changes in mDirtyFlags. Setting a presenter or receiving one of its change
 * events only marks bits and requests a rebind. executeBindings clears the mask, sets nmea to
 * VISIBLE or GONE from nmeaAvailable when bit 0x1, 0x8 or 0x10 is set, and then runs the pending
 * bindings of the compass and data parts. Because the constructor ends with invalidateAll, the
 * first pass always applies nmea's visibility.
 */
package com.fenletix.logbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenletix.logbook.BR;
import com.fenletix.logbook.R;

public class FragmentCompassBindingLandImpl extends FragmentCompassBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root ConstraintLayout and slot 1 is nmea; the table places the two
        // included layouts, children of slot 0, at slots 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"part_compass_modern", "part_compass_data"},
            new int[] {2, 3},
            new int[] {R.layout.part_compass_modern,
                R.layout.part_compass_data});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCompassBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentCompassBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 for the presenter, 1 for data and 2 for compass, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 3
            , (com.fenletix.logbook.databinding.PartCompassModernBinding) bindings[2]
            , (com.fenletix.logbook.databinding.PartCompassDataBinding) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // These views were already found by mapBindings, so their lookup tags are cleared.
        this.mboundView0.setTag(null);
        this.nmea.setTag(null);
        // Tags the root with this binding, so later binding lookups on the same view return this
        // instance.
        setRootTag(root);
        // The mask drops from all ones to 0x10 here, so the first pass is a full refresh.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full refresh needs only bit 0x10 because it falls inside the 0x19 mask
                // guarding the nmea update.
                mDirtyFlags = 0x10L;
        }
        // The included bindings are invalidated too, so their views also refresh on the next pass.
        compass.invalidateAll();
        data.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is reported while a local bit is set or while either included binding
            // still has its own.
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
        // Only variable id 73 is handled; it is routed to setPresenter, and any other id returns
        // false.
        if (73 == variableId) {
            setPresenter((com.fenletix.logbook.presenters.FragmentCompassPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.fenletix.logbook.presenters.FragmentCompassPresenter Presenter) {
        // The slot 0 observer moves to the new presenter, so the old presenter's property events
        // no longer arrive.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 triggers a reread of nmeaAvailable; with a null presenter the value is taken
            // as false.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same lifecycle owner is pushed to both included bindings so all three observe
        // together.
        super.setLifecycleOwner(lifecycleOwner);
        compass.setLifecycleOwner(lifecycleOwner);
        data.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result makes the base class schedule a rebind; an unknown slot returns false and
        // is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((com.fenletix.logbook.presenters.FragmentCompassPresenter) object, fieldId);
            case 1 :
                return onChangeData((com.fenletix.logbook.databinding.PartCompassDataBinding) object, fieldId);
            case 2 :
                return onChangeCompass((com.fenletix.logbook.databinding.PartCompassModernBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(com.fenletix.logbook.presenters.FragmentCompassPresenter Presenter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData(com.fenletix.logbook.databinding.PartCompassDataBinding Data, int fieldId) {
        // Bit 0x2 is not in 0x19; it keeps hasPendingBindings true until the next pass, and that
        // pass runs the included bindings regardless.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCompass(com.fenletix.logbook.databinding.PartCompassModernBinding Compass, int fieldId) {
        // Bit 0x4 is likewise outside 0x19 and affects none of this binding's own views.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping under the lock means bits set by another thread during this pass stay
            // pending for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int presenterNmeaVisibility = 0;
        com.fenletix.logbook.presenters.FragmentCompassPresenter Presenter = mPresenter;
        boolean presenterNmeaAvailable = false;

        // Example: a presenter change event with field id 61 leaves the mask at 0x8, 0x8 & 0x19 =
        // 0x8, so nmeaAvailable is reread; a lone 0x2 gives 0 and skips this block.
        if ((dirtyFlags & 0x19L) != 0) {



                if (Presenter != null) {
                    // read presenter.nmeaAvailable
                    presenterNmeaAvailable = Presenter.getNmeaAvailable();
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(presenterNmeaAvailable) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read presenter.nmeaAvailable ? View.VISIBLE : View.GONE
                presenterNmeaVisibility = ((presenterNmeaAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.nmea.setVisibility(presenterNmeaVisibility);
        }
        // These always run, whether or not any of this binding's own bits were set.
        executeBindingsOn(compass);
        executeBindingsOn(data);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): data
        flag 2 (0x4L): compass
        flag 3 (0x8L): presenter.nmeaAvailable
        flag 4 (0x10L): null
        flag 5 (0x20L): presenter.nmeaAvailable ? View.VISIBLE : View.GONE
        flag 6 (0x40L): presenter.nmeaAvailable ? View.VISIBLE : View.GONE
    flag mapping end*/
}
