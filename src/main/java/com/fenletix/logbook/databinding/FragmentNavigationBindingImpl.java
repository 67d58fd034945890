/*
 * Binds a navigation screen's views to a FragmentNavigationPresenter. Both image buttons get one
 * click listener that forwards to the presenter's action method, and the nmea text view is shown
 * or hidden from getNmeaAvailable. Setters and change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes a snapshot of those bits and writes only the views
 * whose inputs changed. The compass and data included bindings are invalidated, polled for pending
 * work, given the lifecycle owner and executed along with this binding.
 */
package com.fenletix.logbook.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fenletix.logbook.R;

public class FragmentNavigationBindingImpl extends FragmentNavigationBinding {

    /**
     * Tells mapBindings that the root view (slot 0) holds two included layouts, whose bindings go
     * into slots 4 and 5 of the six-slot array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0
                , new String[]{"part_compass_modern", "part_data"}
                , new int[]{4, 5}
                , new int[]{R.layout.part_compass_modern, R.layout.part_data});
        sViewsWithIds = null;
    }

    private final ConstraintLayout rootLayout;
    /**
     * Kept across rebinds so that one instance serves both buttons and is only pointed at the
     * current presenter.
     */
    private OnClickListenerImpl presenterClickListener;
    /**
     * Bits are 0x1 compass changed, 0x2 presenter replaced or its field 0 changed, 0x4 data
     * changed, 0x8 presenter field 61 changed and 0x10 full invalidation. The field starts with
     * every bit set, and the constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public FragmentNavigationBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Slot layout from mapBindings: 0 is the root ConstraintLayout, 1 the text view, 2 and 3 the
     * image buttons, 4 and 5 the included bindings. The 3 passed up is the count of observed local
     * fields: compass, presenter and data.
     */
    private FragmentNavigationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
                , (com.fenletix.logbook.databinding.PartCompassModernBinding) bindings[4]
                , (com.fenletix.logbook.databinding.PartDataBinding) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        this.buttonNext.setTag(null);
        this.buttonPrevious.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nmea.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass sets the listener and
        // visibility even before a presenter exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses assignment, not OR: 0x10 alone matches both the 0x1a and the 0x12 mask in
            // executeBindings, so every dependent view is refreshed.
            mDirtyFlags = 0x10L;
        }
        // The included bindings keep their own flags, so they must be invalidated separately.
        compass.invalidateAll();
        data.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding or either included binding has unexecuted changes. Its own
     * flags are read under the same lock the writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 73 is the only id accepted here. Any other id returns false and is not
        // stored.
        if (73 == variableId) {
            setPresenter((com.fenletix.logbook.feature.navigation.fragments.FragmentNavigationPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.fenletix.logbook.feature.navigation.fragments.FragmentNavigationPresenter Presenter) {
        // Observes the new presenter as local field 1, so its change notifications arrive in case
        // 1 of onFieldChange.
        updateRegistration(1, Presenter);
        this.mPresenter = Presenter;
        // Bit 0x2 makes the next pass redo both the click listeners (mask 0x12) and the nmea
        // visibility (mask 0x1a).
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        compass.setLifecycleOwner(lifecycleOwner);
        data.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches by local field slot: 0 is compass, 1 presenter, 2 data. It returns true when a
     * dirty bit was set and false when the change is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCompass((com.fenletix.logbook.databinding.PartCompassModernBinding) object, fieldId);
            case 1:
                return onChangePresenter((com.fenletix.logbook.feature.navigation.fragments.FragmentNavigationPresenter) object, fieldId);
            case 2:
                return onChangeData((com.fenletix.logbook.databinding.PartDataBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCompass(com.fenletix.logbook.databinding.PartCompassModernBinding Compass, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 0 counts as a replaced presenter and sets 0x2. Field 61 sets 0x8, which only the
     * visibility mask 0x1a covers, so the buttons keep their listener.
     */
    private boolean onChangePresenter(com.fenletix.logbook.feature.navigation.fragments.FragmentNavigationPresenter Presenter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 61) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 is tested by neither mask in executeBindings, so only the data binding's own pass
     * reacts to it.
     */
    private boolean onChangeData(com.fenletix.logbook.databinding.PartDataBinding Data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the snapshot and clears the flags under the lock. Changes that arrive during this
        // pass set fresh bits for another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean presenterNmeaAvailable = false;
        com.fenletix.logbook.feature.navigation.fragments.FragmentNavigationPresenter presenter = mPresenter;
        int androidxDatabindingViewDataBindingSafeUnboxPresenterNmeaAvailableViewVISIBLEViewGONE = 0;
        OnClickListenerImpl presenterClickListener = null;

        // Example: after setPresenter the snapshot is 0x2, and 0x2 & 0x1a is 0x2, so visibility is
        // recomputed. A lone field-61 change (0x8) matches too.
        if ((dirtyFlags & 0x1aL) != 0) {


                // With no presenter the flag stays false, and the text view ends up GONE.
                if (presenter != null) {
                    // read presenter.nmeaAvailable
                    presenterNmeaAvailable = presenter.getNmeaAvailable();
                }
            if((dirtyFlags & 0x1aL) != 0) {
                if(presenterNmeaAvailable) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(presenter.nmeaAvailable)
                androidxDatabindingViewDataBindingSafeUnboxPresenterNmeaAvailableViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(presenterNmeaAvailable)? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Example: a snapshot of 0x8 gives 0x8 & 0x12 = 0, so the listeners stay as they are. A
        // snapshot of 0x2 or 0x10 matches.
        if (((dirtyFlags & 0x12L) != 0) && (presenter != null)) {
            // read presenter.action()
            if (this.presenterClickListener == null) {
                this.presenterClickListener = new OnClickListenerImpl();
            }
            presenterClickListener = this.presenterClickListener.setValue(presenter);
        }
        // This also runs with a null presenter; the local listener is then still null, and both
        // buttons lose their click handler.
        if ((dirtyFlags & 0x12L) != 0) {

            this.buttonNext.setOnClickListener(presenterClickListener);
            this.buttonPrevious.setOnClickListener(presenterClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.nmea.setVisibility(androidxDatabindingViewDataBindingSafeUnboxPresenterNmeaAvailableViewVISIBLEViewGONE);
        }
        // Called on every pass, whatever this binding's own bits were.
        executeBindingsOn(compass);
        executeBindingsOn(data);
    }
    // Listener Stub Implementations

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.fenletix.logbook.feature.navigation.fragments.FragmentNavigationPresenter value;

        public OnClickListenerImpl setValue(com.fenletix.logbook.feature.navigation.fragments.FragmentNavigationPresenter value) {
            this.value = value;
            // A null presenter yields null instead of a listener with nothing to call.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on, so the presenter's action receives the button that was
            // pressed.
            this.value.action(arg0);
        }
    }
}
