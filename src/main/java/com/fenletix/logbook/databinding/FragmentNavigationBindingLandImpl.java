/*
 * Connects a FragmentNavigationPresenter to a navigation layout with two image buttons, an nmea
 * text view and the included compass and data layouts. Any update first turns into dirty bits
 * guarded by this object's lock, and a later executeBindings pass reads and clears them. It then
 * installs a shared click listener on both buttons and sets the text view VISIBLE or GONE from
 * getNmeaAvailable. The included bindings take part in every invalidation, pending-work check,
 * lifecycle assignment and execution pass.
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

public class FragmentNavigationBindingLandImpl extends FragmentNavigationBinding {

    /**
     * Records that slot 0 (the root) holds two included layouts, part_compass_modern in slot 4 and
     * part_data in slot 5.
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
     * Created on first use in executeBindings and then reused, so rebinding only changes the
     * presenter it calls.
     */
    private OnClickListenerImpl presenterClickListener;
    /**
     * Bit meanings: 0x1 compass, 0x2 presenter set or its field 0 changed, 0x4 data, 0x8 presenter
     * field 61, 0x10 invalidate all. The -1 start value is replaced by 0x10 in the constructor.
     */
    private long mDirtyFlags = -1L;

    public FragmentNavigationBindingLandImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * bindings[0] is the root, [1] the text view, [2] and [3] the image buttons, [4] and [5] the
     * included bindings. The value 3 is the number of observed local fields.
     */
    private FragmentNavigationBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Forces the initial pass that sets the button listeners and the text visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 0x10, which falls inside both executeBindings masks, 0x1a and 0x12, so all
            // writes happen on the next pass.
            mDirtyFlags = 0x10L;
        }
        // Invalidates the included bindings too, because their dirty state is separate from this
        // field.
        compass.invalidateAll();
        data.invalidateAll();
        requestRebind();
    }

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
        // Only variable id 73 maps to a setter; other ids leave the binding unchanged and return
        // false.
        if (73 == variableId) {
            setPresenter((com.fenletix.logbook.feature.navigation.fragments.FragmentNavigationPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.fenletix.logbook.feature.navigation.fragments.FragmentNavigationPresenter Presenter) {
        // Registers the presenter in local slot 1 so its notifications reach onChangePresenter.
        updateRegistration(1, Presenter);
        this.mPresenter = Presenter;
        // 0x2 lies in both masks, so a new presenter refreshes the listeners and the visibility.
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner down so the included bindings observe with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        compass.setLifecycleOwner(lifecycleOwner);
        data.setLifecycleOwner(lifecycleOwner);
    }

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
     * Example: a field-61 notification sets 0x8; 0x8 & 0x12 = 0 and 0x8 & 0x1a = 0x8, so only the
     * nmea visibility is rewritten.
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
     * Sets 0x4, which no mask in executeBindings checks; the data binding's own execution handles
     * it.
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
        // Copies the flags and then zeroes them in one locked step, so a change made mid-pass
        // schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean presenterNmeaAvailable = false;
        com.fenletix.logbook.feature.navigation.fragments.FragmentNavigationPresenter presenter = mPresenter;
        int androidxDatabindingViewDataBindingSafeUnboxPresenterNmeaAvailableViewVISIBLEViewGONE = 0;
        OnClickListenerImpl presenterClickListener = null;

        // Recomputed when the presenter, its field 61 or the whole binding changed (0x2, 0x8 or
        // 0x10).
        if ((dirtyFlags & 0x1aL) != 0) {


                // A null presenter leaves the value false, which maps to GONE.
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
        // Only the presenter or full invalidation bits (0x2, 0x10) rebuild the listener, and only
        // when a presenter exists.
        if (((dirtyFlags & 0x12L) != 0) && (presenter != null)) {
            // read presenter.action()
            if (this.presenterClickListener == null) {
                this.presenterClickListener = new OnClickListenerImpl();
            }
            presenterClickListener = this.presenterClickListener.setValue(presenter);
        }
        // With a null presenter this writes null, which removes the click handler from both
        // buttons.
        if ((dirtyFlags & 0x12L) != 0) {

            this.buttonNext.setOnClickListener(presenterClickListener);
            this.buttonPrevious.setOnClickListener(presenterClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.nmea.setVisibility(androidxDatabindingViewDataBindingSafeUnboxPresenterNmeaAvailableViewVISIBLEViewGONE);
        }
        // Included bindings execute after this binding's own view writes on every pass.
        executeBindingsOn(compass);
        executeBindingsOn(data);
    }
    // Listener Stub Implementations

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.fenletix.logbook.feature.navigation.fragments.FragmentNavigationPresenter value;

        public OnClickListenerImpl setValue(com.fenletix.logbook.feature.navigation.fragments.FragmentNavigationPresenter value) {
            this.value = value;
            // Returns this only for a non-null presenter, so a null presenter produces a null
            // listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Calls the presenter's action with the clicked button.
            this.value.action(arg0);
        }
    }
}
