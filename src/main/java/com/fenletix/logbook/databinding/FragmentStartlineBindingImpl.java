/*
 * Binds the start-line fragment layout to a FragmentStartlinePresenter. Four image buttons get a
 * button_error or button_success background depending on which parts of the presenter's Startline
 * are set, and they share one click listener that forwards to presenter.action. The start button
 * also shows the presenter's start icon, and the nmea text is coloured by nmeaAvailable.
 * setPresenter and presenter property changes set bits in mDirtyFlags under the object lock;
 * executeBindings takes and clears those bits, recomputes only what they cover, and then runs the
 * included compass and data bindings.
 */
package com.fenletix.logbook.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.maps.model.LatLng;
import com.fenletix.logbook.R;
import com.fenletix.logbook.feature.startingline.Startline;

public class FragmentStartlineBindingImpl extends FragmentStartlineBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * One listener instance is created on the first bind with a non-null presenter and then
     * reused; later passes only swap the presenter it holds.
     */
    private FragmentStartlineBindingImpl.OnClickListenerImpl mPresenterActionAndroidViewViewOnClickListener;
    /**
     * Pending-change bits, guarded by synchronized(this): 0x1 compass, 0x2 presenter replaced, 0x4
     * data, 0x8 startline, 0x10 startIcon, 0x20 nmeaAvailable, 0x40 full invalidation. The field
     * starts with every bit set, and the constructor's invalidateAll replaces that with 0x40.
     */
    private long mDirtyFlags = -1L;

    static {
        // The root (index 0) includes part_compass_modern into slot 6 and part_startline_data into
        // slot 7 of the 8-slot bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"part_compass_modern", "part_startline_data"},
                new int[]{6, 7},
                new int[]{R.layout.part_compass_modern, R.layout.part_startline_data});
        sViewsWithIds = null;
    }

    public FragmentStartlineBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 8 slots: slot 0 is the root ConstraintLayout and slots 6 and 7 are the
        // included bindings. Because sViewsWithIds is null, no view is looked up by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentStartlineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields, matching ids 0 (compass), 1 (presenter) and
        // 2 (data) dispatched in onFieldChange.
        super(bindingComponent, root, 3
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
                , (com.fenletix.logbook.databinding.PartCompassModernBinding) bindings[6]
                , (com.fenletix.logbook.databinding.PartStartlineDataBinding) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
        // Clears the views' tags once each view is held in a field; setRootTag then attaches this
        // binding to the root.
        this.actionSetStartlineMasurement.setTag(null);
        this.actionSetStartlinePointA.setTag(null);
        this.actionSetStartlinePointB.setTag(null);
        this.actionSetStartlineStart.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nmea.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so any pending bits are replaced by 0x40. Every
            // mask tested in executeBindings includes 0x40, so all presenter-driven views rebind.
            mDirtyFlags = 0x40L;
        }
        // The included bindings keep their own dirty state, so they must be invalidated
        // separately.
        compass.invalidateAll();
        data.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if this binding or either include has queued work; the includes count
        // because executeBindings runs them as well.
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
    public boolean setVariable(int variableId, Object variable) {
        // Only id 73 is accepted; any other id returns false. The value is cast, so an object of
        // another type throws ClassCastException, while null passes through.
        boolean variableSet = true;
        // 73: presenter
        if (73 == variableId) {
            setPresenter((com.fenletix.logbook.feature.startingline.FragmentStartlinePresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(com.fenletix.logbook.feature.startingline.FragmentStartlinePresenter Presenter) {
        // Observes the presenter in local slot 1, replacing any earlier registration in that slot,
        // so its property changes reach onFieldChange case 1.
        updateRegistration(1, Presenter);
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that the presenter variable changed, then schedules a
        // rebind.
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The includes get the same lifecycle owner, so they observe on the same lifecycle as this
        // binding.
        compass.setLifecycleOwner(lifecycleOwner);
        data.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. A return of true requests a
        // rebind; unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeCompass((com.fenletix.logbook.databinding.PartCompassModernBinding) object, fieldId);
            case 1:
                return onChangePresenter((com.fenletix.logbook.feature.startingline.FragmentStartlinePresenter) object, fieldId);
            case 2:
                return onChangeData((com.fenletix.logbook.databinding.PartStartlineDataBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCompass(com.fenletix.logbook.databinding.PartCompassModernBinding Compass, int fieldId) {
        // Field id 0 means the whole object changed. Bit 0x1 is in no mask used by
        // executeBindings, so it only keeps hasPendingBindings true until the next pass, which
        // runs the compass binding anyway.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePresenter(com.fenletix.logbook.feature.startingline.FragmentStartlinePresenter Presenter, int fieldId) {
        // Maps presenter properties to bits: whole object 0x2, startline 0x8, startIcon 0x10,
        // nmeaAvailable 0x20. Any other property id returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 89) {
            // startline
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 87) {
            // startIcon
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 61) {
            // nmeaAvailable
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeData(com.fenletix.logbook.databinding.PartStartlineDataBinding Data, int fieldId) {
        // Like the compass case, bit 0x4 only marks pending work; the data binding itself runs at
        // the end of every pass.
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
        // Taking and clearing the bits under the lock means changes that arrive mid-pass set fresh
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The presenter is read once, so the whole pass uses one consistent presenter.
        com.fenletix.logbook.feature.startingline.FragmentStartlinePresenter presenter = mPresenter;
        boolean measurementIncomplete = true;
        boolean startlineSogMissing = false;
        Drawable measurementBackground = null;
        Drawable presenterStartIcon;
        Startline startline;
        boolean startlineCogMissing;
        Drawable startBackground;
        Drawable pointABackground;
        Drawable pointBBackground;
        int nmeaTextColor;
        OnClickListenerImpl presenterActionListener;

        // 0x7a is 0x40|0x20|0x10|0x8|0x2, so a full invalidation, a presenter swap or any watched
        // presenter property change enters this block.
        if ((dirtyFlags & 0x7aL) != 0) {
            // read presenter.startIcon
            presenterStartIcon = (dirtyFlags & 0x52L) != 0 && presenter != null ? presenter.getStartIcon() : null;
            // 0x4a is 0x40|0x8|0x2, so the start line is not reread when only nmeaAvailable or
            // startIcon changed.
            if ((dirtyFlags & 0x4aL) != 0) {
                // read presenter.startline
                startline = presenter != null ? presenter.getStartline() : null;
                Long startlineTimestamp = null;
                Double startlineCog = null;
                LatLng startlinePointA = null;
                LatLng startlinePointB = null;
                // A null presenter or a null startline leaves every part null, so all three
                // buttons below get button_error.
                if (startline != null) {
                    startlineTimestamp = startline.getTimestamp();
                    startlineCog = startline.getCog();
                    startlinePointA = startline.getPointA();
                    startlinePointB = startline.getPointB();
                }
                boolean startlineTimestampMissing = startlineTimestamp == null;
                startlineCogMissing = startlineCog == null;
                boolean startlinePointAMissing = startlinePointA == null;
                boolean startlinePointBMissing = startlinePointB == null;
                if ((dirtyFlags & 0x4aL) != 0) {
                    if (startlineTimestampMissing) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x4aL) != 0) {
                    // Bit 0x800 (cog present) lives only in this local copy, and below it decides
                    // whether sog is read.
                    if (startlineCogMissing) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x4aL) != 0) {
                    if (startlinePointAMissing) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x4aL) != 0) {
                    if (startlinePointBMissing) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                // The timestamp drives the start button's background and points A and B drive
                // their own buttons; a null part selects button_error.
                startBackground = AppCompatResources.getDrawable(this.actionSetStartlineStart.getContext(),
                        startlineTimestampMissing ? R.drawable.button_error : R.drawable.button_success);
                pointABackground = AppCompatResources.getDrawable(this.actionSetStartlinePointA.getContext(),
                        startlinePointAMissing ? R.drawable.button_error : R.drawable.button_success);
                pointBBackground = AppCompatResources.getDrawable(this.actionSetStartlinePointB.getContext(),
                        startlinePointBMissing ? R.drawable.button_error : R.drawable.button_success);
            } else {
                // These values are not applied when the start line was not reread, because the
                // same 0x4a test guards the setBackground calls.
                startline = null;
                startBackground = null;
                pointABackground = null;
                pointBBackground = null;
                startlineCogMissing = false;
            }

            // 0x62 is 0x40|0x20|0x2. A null presenter counts as unavailable and gives the error
            // colour.
            if ((dirtyFlags & 0x62L) != 0) {
                // read presenter.nmeaAvailable
                boolean PresenternmeaAvailable = presenter != null && presenter.getNmeaAvailable();
                if ((dirtyFlags & 0x62L) != 0) {
                    if (PresenternmeaAvailable) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                nmeaTextColor = PresenternmeaAvailable ? getColorFromResource(this.nmea, R.color.success)
                        : getColorFromResource(this.nmea, R.color.error);
            } else {
                nmeaTextColor = 0;
            }

            // 0x42 is 0x40|0x2, so the listener changes only on a presenter swap or a full
            // invalidation. With a null presenter it stays null, and the buttons lose their click
            // handler below.
            if ((dirtyFlags & 0x42L) != 0 && presenter != null) {
                OnClickListenerImpl listener = mPresenterActionAndroidViewViewOnClickListener;
                if (listener == null) {
                    listener = new OnClickListenerImpl();
                    mPresenterActionAndroidViewViewOnClickListener = listener;
                }
                presenterActionListener = listener.setValue(presenter);
            } else {
                presenterActionListener = null;
            }
        } else {
            presenterActionListener = null;
            presenterStartIcon = null;
            startline = null;
            startBackground = null;
            pointABackground = null;
            pointBBackground = null;
            nmeaTextColor = 0;
            startlineCogMissing = false;
        }

        // sog is only read when cog is present
        if ((dirtyFlags & 0x800L) != 0 && (startline == null || startline.getSog() == null)) {
            startlineSogMissing = true;
        }
        // Trace: a missing cog skips the assignment and keeps the initial true. A present cog
        // copies startlineSogMissing, so sog 5.0 gives false and button_success.
        if ((dirtyFlags & 0x4aL) != 0) {
            // measurement is incomplete without cog or sog
            if (!startlineCogMissing) {
                measurementIncomplete = startlineSogMissing;
            }
            if ((dirtyFlags & 0x4aL) != 0) {
                if (measurementIncomplete) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            measurementBackground = AppCompatResources.getDrawable(this.actionSetStartlineMasurement.getContext(),
                    measurementIncomplete ? R.drawable.button_error : R.drawable.button_success);
        }

        if ((dirtyFlags & 0x4aL) != 0) {
            ViewBindingAdapter.setBackground(this.actionSetStartlineMasurement, measurementBackground);
            ViewBindingAdapter.setBackground(this.actionSetStartlinePointA, pointABackground);
            ViewBindingAdapter.setBackground(this.actionSetStartlinePointB, pointBBackground);
            ViewBindingAdapter.setBackground(this.actionSetStartlineStart, startBackground);
        }
        // All four buttons share one listener, and presenter.action receives the clicked view.
        if ((dirtyFlags & 0x42L) != 0) {
            this.actionSetStartlineMasurement.setOnClickListener(presenterActionListener);
            this.actionSetStartlinePointA.setOnClickListener(presenterActionListener);
            this.actionSetStartlinePointB.setOnClickListener(presenterActionListener);
            this.actionSetStartlineStart.setOnClickListener(presenterActionListener);
        }
        // The icon replaces the start button's image; a null presenter yields a null icon, which
        // clears it.
        if ((dirtyFlags & 0x52L) != 0) {
            // read presenter.startIcon
            ImageViewBindingAdapter.setImageDrawable(this.actionSetStartlineStart, presenterStartIcon);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // read presenter.nmeaAvailable ? @color/success : @color/error
            this.nmea.setTextColor(nmeaTextColor);
        }
        // The includes bind on every pass, whether or not any bit here was set.
        executeBindingsOn(compass);
        executeBindingsOn(data);
    }

    /**
     * Click forwarder that holds the current presenter. setValue returns null for a null
     * presenter, so no listener gets installed in that case.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.fenletix.logbook.feature.startingline.FragmentStartlinePresenter value;

        public OnClickListenerImpl setValue(com.fenletix.logbook.feature.startingline.FragmentStartlinePresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // value is non-null whenever this listener is installed, because executeBindings calls
            // setValue only with a non-null presenter.
            value.action(view);
        }
    }
}
