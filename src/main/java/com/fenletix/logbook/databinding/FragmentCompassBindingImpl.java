/*
 * Binds the compass layout: it maps the inflated views into fields, records which inputs changed
 * as bits in mDirtyFlags, and on each rebind shows or hides nmea from the presenter's
 * nmeaAvailable value. setPresenter and onFieldChange mark bits and request a rebind.
 * executeBindings then takes and clears the bits, updates nmea when a relevant bit is set, and
 * runs the two included bindings. The constructor calls invalidateAll, so the first pass always
 * sets nmea's visibility.
 */
package com.fenletix.logbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenletix.logbook.BR;
import com.fenletix.logbook.R;

public class FragmentCompassBindingImpl extends FragmentCompassBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four binding slots: the root at 0, nmea at 1, and the two included layouts, children of
        // slot 0, at slots 2 and 3.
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

    public FragmentCompassBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentCompassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 reserves observable slots 0 to 2, matching the presenter, data
        // and compass cases in onFieldChange.
        super(bindingComponent, root, 3
            , (com.fenletix.logbook.databinding.PartCompassModernBinding) bindings[2]
            , (com.fenletix.logbook.databinding.PartCompassDataBinding) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings has already located these views, so their lookup tags are cleared.
        this.mboundView0.setTag(null);
        this.nmea.setTag(null);
        // Stores this binding on the root, so later binding lookups on that view return this
        // instance.
        setRootTag(root);
        // Replaces the all-ones starting mask with 0x10, so the first pass runs as a full refresh.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: a full refresh needs only bit 0x10, which lies inside the
                // 0x19 mask that executeBindings tests before touching nmea.
                mDirtyFlags = 0x10L;
        }
        // The included bindings are invalidated as well, so a full refresh also reaches their
        // views.
        compass.invalidateAll();
        data.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any local bit is set or either included binding still has work queued.
        synchronized(this) {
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
        // 73 is the only variable id accepted here; any other id returns false, which tells the
        // caller the value was not applied.
        if (73 == variableId) {
            setPresenter((com.fenletix.logbook.presenters.FragmentCompassPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.fenletix.logbook.presenters.FragmentCompassPresenter Presenter) {
        // Moves the slot 0 observer from the old presenter to the new one, so change events from
        // the old presenter stop reaching onFieldChange.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 lies in the 0x19 mask, so the next pass rereads nmeaAvailable from the new
            // presenter, or treats it as false when the presenter is null.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed down so the included bindings observe under the same lifecycle as
        // this one.
        compass.setLifecycleOwner(lifecycleOwner);
        data.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class that the change matters and a rebind should be
        // scheduled; false ignores the event.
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
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 lies outside the 0x19 mask; it only keeps hasPendingBindings true
                    // until the next pass, which runs the included bindings in every pass anyway.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCompass(com.fenletix.logbook.databinding.PartCompassModernBinding Compass, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 behaves like 0x2: nothing in this binding's own views depends on it.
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
            // Copying and clearing under the lock means a bit set by another thread during this
            // pass is kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int presenterNmeaVisibility = 0;
        com.fenletix.logbook.presenters.FragmentCompassPresenter Presenter = mPresenter;
        boolean presenterNmeaAvailable = false;

        // 0x19 is 0x1 (presenter set), 0x8 (field 61) and 0x10 (full refresh). Example: after
        // invalidateAll the mask is 0x10, 0x10 & 0x19 = 0x10, so a null presenter makes nmea GONE.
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
        // The included bindings run in every pass, even when none of this binding's own bits were
        // set.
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
