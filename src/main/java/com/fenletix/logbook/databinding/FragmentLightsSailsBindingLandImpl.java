/*
 * Connects a landscape lights-and-sails layout to a sails presenter and a lights presenter.
 * Construction finds the views, hands them to the superclass fields, creates ten callback objects
 * and marks the binding dirty. Setting a presenter stores it, sets a dirty bit and asks for a
 * rebind. executeBindings takes and clears the dirty bits under a lock, then loads fixed drawables
 * and attaches the callbacks when bit 0x4 is set. User events come back through the two
 * _internalCallback methods, which pick a presenter by callback id and read it at event time.
 */
package com.fenletix.logbook.databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;

import com.fenletix.logbook.R;
import com.fenletix.logbook.adapters.BindingAdaptersKt;

/**
 * Implements both Listener interfaces so each callback object, built with this binding and an
 * integer id, can route its event back here; the ids given to the callback constructors are the
 * same numbers the switch statements below test.
 */
public class FragmentLightsSailsBindingLandImpl extends FragmentLightsSailsBinding implements com.fenletix.logbook.generated.callback.OnProgressChanged.Listener, com.fenletix.logbook.generated.callback.OnCheckedChangeListener.Listener {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 0 to 19 come from the layout's own binding markers; slots 20 to 31 belong to views
        // found only by resource id through this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_boat_sail_back, 20);
        sViewsWithIds.put(R.id.image_boat_sail_main, 21);
        sViewsWithIds.put(R.id.image_boat_sail_stay, 22);
        sViewsWithIds.put(R.id.image_boat_sail_front, 23);
        sViewsWithIds.put(R.id.text_sail_genoa, 24);
        sViewsWithIds.put(R.id.text_sail_jib, 25);
        sViewsWithIds.put(R.id.text_sail_stay, 26);
        sViewsWithIds.put(R.id.text_sail_main, 27);
        sViewsWithIds.put(R.id.text_sail_top, 28);
        sViewsWithIds.put(R.id.text_sail_back, 29);
        sViewsWithIds.put(R.id.img_nmea_status, 30);
        sViewsWithIds.put(R.id.img_gps_status, 31);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final SeekBarBindingAdapter.OnProgressChanged mCallback27;
    /**
     * Each listener field is final, created once in the constructor, and reused on every binding
     * pass; the suffix is not the routing id, for example mCallback27 carries id 5 and mCallback32
     * carries id 10.
     */
    @Nullable
    private final CompoundButton.OnCheckedChangeListener mCallback23;
    @Nullable
    private final SeekBarBindingAdapter.OnProgressChanged mCallback30;
    @Nullable
    private final SeekBarBindingAdapter.OnProgressChanged mCallback28;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener mCallback24;
    @Nullable
    private final SeekBarBindingAdapter.OnProgressChanged mCallback32;
    @Nullable
    private final SeekBarBindingAdapter.OnProgressChanged mCallback31;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener mCallback25;
    @Nullable
    private final SeekBarBindingAdapter.OnProgressChanged mCallback29;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener mCallback26;

    /**
     * 32 is the size of the slot array that mapBindings fills, covering slots 0 through 31, the
     * highest index used in sViewsWithIds.
     */
    public FragmentLightsSailsBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    /**
     * The 0 is the number of observable fields this binding watches, which is why onFieldChange
     * never reacts. The casts follow the superclass constructor's parameter order, so moving a
     * slot hands a view to the wrong field or fails the cast.
     */
    private FragmentLightsSailsBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
			, (androidx.appcompat.widget.AppCompatImageView) bindings[4]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[5]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[1]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[9]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[8]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[7]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[3]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[20]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[23]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[21]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[6]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[22]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[2]
			, (androidx.appcompat.widget.AppCompatImageView) bindings[31]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[30]
			, (androidx.appcompat.widget.AppCompatSeekBar) bindings[19]
			, (androidx.appcompat.widget.AppCompatSeekBar) bindings[14]
			, (androidx.appcompat.widget.AppCompatSeekBar) bindings[15]
			, (androidx.appcompat.widget.AppCompatSeekBar) bindings[17]
			, (androidx.appcompat.widget.AppCompatSeekBar) bindings[16]
			, (androidx.appcompat.widget.AppCompatSeekBar) bindings[18]
			, (android.widget.Switch) bindings[12]
			, (android.widget.Switch) bindings[10]
			, (android.widget.Switch) bindings[11]
			, (android.widget.Switch) bindings[13]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[29]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[24]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[25]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[27]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[26]
			, (androidx.appcompat.widget.AppCompatTextView) bindings[28]
			);
        // Clears the binding markers that mapBindings read from these views. Views from slots 20
        // to 31 were found by id, carry no marker, and are not cleared.
        this.imageBoat.setTag(null);
        this.imageBoat2ndMast.setTag(null);
        this.imageBoatBackgroundNight.setTag(null);
        this.imageBoatLightsAnchor.setTag(null);
        this.imageBoatLightsMotor.setTag(null);
        this.imageBoatLightsNavigationOver.setTag(null);
        this.imageBoatLightsNavigationUnder.setTag(null);
        this.imageBoatSailSpinnaker.setTag(null);
        this.imageBoatSea.setTag(null);
        // The root layout has no superclass field, so it is kept here; it also has its marker
        // cleared.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.seekSailBack.setTag(null);
        this.seekSailGenoa.setTag(null);
        this.seekSailJib.setTag(null);
        this.seekSailMain.setTag(null);
        this.seekSailStay.setTag(null);
        this.seekSailTop.setTag(null);
        this.switchAnchor.setTag(null);
        this.switchNavigation.setTag(null);
        this.switchNavigationEngine.setTag(null);
        this.switchSailSpinnaker.setTag(null);
        // Stores this binding on the root view so the library can look it up from the view later.
        setRootTag(root);
        // listeners
        mCallback27 = new com.fenletix.logbook.generated.callback.OnProgressChanged(this, 5);
        // Id pairs, traced through executeBindings: seek bars genoa 5, jib 6, stay 7, main 8, top
        // 9, back 10; switches navigation 1, navigation engine 2, anchor 3, spinnaker 4.
        mCallback23 = new com.fenletix.logbook.generated.callback.OnCheckedChangeListener(this, 1);
        mCallback30 = new com.fenletix.logbook.generated.callback.OnProgressChanged(this, 8);
        mCallback28 = new com.fenletix.logbook.generated.callback.OnProgressChanged(this, 6);
        mCallback24 = new com.fenletix.logbook.generated.callback.OnCheckedChangeListener(this, 2);
        mCallback32 = new com.fenletix.logbook.generated.callback.OnProgressChanged(this, 10);
        mCallback31 = new com.fenletix.logbook.generated.callback.OnProgressChanged(this, 9);
        mCallback25 = new com.fenletix.logbook.generated.callback.OnCheckedChangeListener(this, 3);
        mCallback29 = new com.fenletix.logbook.generated.callback.OnProgressChanged(this, 7);
        mCallback26 = new com.fenletix.logbook.generated.callback.OnCheckedChangeListener(this, 4);
        // Runs last so the first binding pass sees every view field and callback already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so it replaces the all-ones starting value and drops any
            // pending presenter bits (0x1, 0x2); executeBindings never reads those bits, so
            // nothing is lost.
            mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings instead of running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts, including the presenter bits, even though only 0x4 makes
            // executeBindings do any work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts the two ids that the setters also pass to notifyPropertyChanged; any other id
        // returns false, and a value of the wrong type for a known id throws ClassCastException
        // from the cast.
        boolean variableSet = true;
        if (83 == variableId) {
            setSailsPresenter((com.fenletix.logbook.presenters.SailsPresenter) variable);
        } else if (52 == variableId) {
            setLightsPresenter((com.fenletix.logbook.presenters.LightsPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSailsPresenter(@Nullable com.fenletix.logbook.presenters.SailsPresenter SailsPresenter) {
        // Callbacks read this field on every event, so a new presenter takes effect for the next
        // touch without waiting for a rebind.
        this.mSailsPresenter = SailsPresenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners registered on this binding before the rebind is
        // requested.
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setLightsPresenter(@Nullable com.fenletix.logbook.presenters.LightsPresenter LightsPresenter) {
        this.mLightsPresenter = LightsPresenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the same lock the setters use means a bit set during
        // this pass stays in mDirtyFlags and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenletix.logbook.presenters.SailsPresenter sailsPresenter = mSailsPresenter;
        com.fenletix.logbook.presenters.LightsPresenter lightsPresenter = mLightsPresenter;

        // Only bit 0x4 does work. Example: setSailsPresenter alone leaves dirtyFlags at 0x1, and
        // 0x1 & 0x4 is 0, so nothing here re-runs; events still reach the new presenter through
        // the field read in the callbacks.
        if ((dirtyFlags & 0x4L) != 0) {
            // Each drawable is loaded through AppCompatResources with that view's own context, so
            // that context's theme and resources decide which image is used.
            BindingAdaptersKt.setSrc(this.imageBoat, AppCompatResources.getDrawable(this.imageBoat.getContext(), R.drawable.img_boat_night), null, null, "centerInside");
            BindingAdaptersKt.setSrc(this.imageBoat2ndMast, AppCompatResources.getDrawable(this.imageBoat2ndMast.getContext(), R.drawable.img_boat_2nd_mast), null, null, "centerInside");
            // The night background is the only image given a null final argument; every other
            // image gets "centerInside".
            BindingAdaptersKt.setSrc(this.imageBoatBackgroundNight, AppCompatResources.getDrawable(this.imageBoatBackgroundNight.getContext(), R.drawable.img_boat_background_night), null, null, (String) null);
            BindingAdaptersKt.setSrc(this.imageBoatLightsAnchor, AppCompatResources.getDrawable(this.imageBoatLightsAnchor.getContext(), R.drawable.img_boat_lights_navigation_anchor), null, null, "centerInside");
            BindingAdaptersKt.setSrc(this.imageBoatLightsMotor, AppCompatResources.getDrawable(this.imageBoatLightsMotor.getContext(), R.drawable.img_boat_lights_navigation_motor), null, null, "centerInside");
            BindingAdaptersKt.setSrc(this.imageBoatLightsNavigationOver, AppCompatResources.getDrawable(this.imageBoatLightsNavigationOver.getContext(), R.drawable.img_boat_lights_navigation_over), null, null, "centerInside");
            BindingAdaptersKt.setSrc(this.imageBoatLightsNavigationUnder, AppCompatResources.getDrawable(this.imageBoatLightsNavigationUnder.getContext(), R.drawable.img_boat_lights_navigation_under), null, null, "centerInside");
            BindingAdaptersKt.setSrc(this.imageBoatSailSpinnaker, AppCompatResources.getDrawable(this.imageBoatSailSpinnaker.getContext(), R.drawable.img_boat_sail_spinnaker), null, null, "centerInside");
            BindingAdaptersKt.setSrc(this.imageBoatSea, AppCompatResources.getDrawable(this.imageBoatSea.getContext(), R.drawable.img_boat_sea_night), null, null, "centerInside");
            // The callback sits in the on-progress-changed position; start-tracking, stop-tracking
            // and the inverse listener are null, so only progress changes reach the presenter.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekSailBack, null,null,mCallback32, null);
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekSailGenoa, null,null,mCallback27, null);
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekSailJib, null,null,mCallback28, null);
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekSailMain, null,null,mCallback30, null);
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekSailStay, null,null,mCallback29, null);
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekSailTop, null,null,mCallback31, null);
            // With no inverse listener, the callback is attached to the switch as its
            // checked-change listener without a wrapper.
            CompoundButtonBindingAdapter.setListeners(this.switchAnchor, mCallback25, (androidx.databinding.InverseBindingListener)null);
            CompoundButtonBindingAdapter.setListeners(this.switchNavigation, mCallback23, (androidx.databinding.InverseBindingListener)null);
            CompoundButtonBindingAdapter.setListeners(this.switchNavigationEngine, mCallback24, (androidx.databinding.InverseBindingListener)null);
            CompoundButtonBindingAdapter.setListeners(this.switchSailSpinnaker, mCallback26, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnProgressChanged(int sourceId , SeekBar seekBar, int progress, boolean isFromUser) {
        // Every case from 5 to 10 makes the same call, so the presenter can tell only from the
        // seekBar argument which sail moved; any other id falls through and does nothing.
        switch(sourceId) {
            case 7: {
                // localize variables for thread safety
                // sailsPresenter != null
                boolean sailsPresenterJavaLangObjectNull = false;
                // sailsPresenter
                com.fenletix.logbook.presenters.SailsPresenter sailsPresenter = mSailsPresenter;

                // A null presenter drops the event, for example when a seek bar moves before
                // setSailsPresenter has been called.
                sailsPresenterJavaLangObjectNull = (sailsPresenter) != (null);
                if (sailsPresenterJavaLangObjectNull) {




                    // isFromUser is passed on unchanged, so calls to setProgress from code reach
                    // the presenter as well, marked false.
                    sailsPresenter.setSails(seekBar, progress, isFromUser);
                }
                break;
            }
            // Id 9, the top sail seek bar.
            case 9: {
                // localize variables for thread safety
                // sailsPresenter != null
                boolean sailsPresenterJavaLangObjectNull = false;
                // sailsPresenter
                com.fenletix.logbook.presenters.SailsPresenter sailsPresenter = mSailsPresenter;

                sailsPresenterJavaLangObjectNull = (sailsPresenter) != (null);
                if (sailsPresenterJavaLangObjectNull) {




                    sailsPresenter.setSails(seekBar, progress, isFromUser);
                }
                break;
            }
            // Id 6, the jib seek bar.
            case 6: {
                // localize variables for thread safety
                // sailsPresenter != null
                boolean sailsPresenterJavaLangObjectNull = false;
                // sailsPresenter
                com.fenletix.logbook.presenters.SailsPresenter sailsPresenter = mSailsPresenter;

                sailsPresenterJavaLangObjectNull = (sailsPresenter) != (null);
                if (sailsPresenterJavaLangObjectNull) {




                    sailsPresenter.setSails(seekBar, progress, isFromUser);
                }
                break;
            }
            // Id 8, the main sail seek bar.
            case 8: {
                // localize variables for thread safety
                // sailsPresenter != null
                boolean sailsPresenterJavaLangObjectNull = false;
                // sailsPresenter
                com.fenletix.logbook.presenters.SailsPresenter sailsPresenter = mSailsPresenter;

                sailsPresenterJavaLangObjectNull = (sailsPresenter) != (null);
                if (sailsPresenterJavaLangObjectNull) {




                    sailsPresenter.setSails(seekBar, progress, isFromUser);
                }
                break;
            }
            // Id 5, the genoa seek bar.
            case 5: {
                // localize variables for thread safety
                // sailsPresenter != null
                boolean sailsPresenterJavaLangObjectNull = false;
                // sailsPresenter
                com.fenletix.logbook.presenters.SailsPresenter sailsPresenter = mSailsPresenter;

                sailsPresenterJavaLangObjectNull = (sailsPresenter) != (null);
                if (sailsPresenterJavaLangObjectNull) {




                    sailsPresenter.setSails(seekBar, progress, isFromUser);
                }
                break;
            }
            // Id 10, the back sail seek bar.
            case 10: {
                // localize variables for thread safety
                // sailsPresenter != null
                boolean sailsPresenterJavaLangObjectNull = false;
                // sailsPresenter
                com.fenletix.logbook.presenters.SailsPresenter sailsPresenter = mSailsPresenter;

                // Same null guard as the other cases: with no sails presenter set, the back sail
                // change is ignored.
                sailsPresenterJavaLangObjectNull = (sailsPresenter) != (null);
                if (sailsPresenterJavaLangObjectNull) {




                    sailsPresenter.setSails(seekBar, progress, isFromUser);
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton view, boolean isChecked) {
        // Ids 1 to 3 go to the lights presenter and id 4 goes to the sails presenter, so the
        // spinnaker switch needs the sails presenter set, not the lights presenter; other ids do
        // nothing.
        switch(sourceId) {
            // Id 3, the anchor light switch.
            case 3: {
                // localize variables for thread safety
                // lightsPresenter != null
                boolean lightsPresenterJavaLangObjectNull = false;
                // lightsPresenter
                com.fenletix.logbook.presenters.LightsPresenter lightsPresenter = mLightsPresenter;

                lightsPresenterJavaLangObjectNull = (lightsPresenter) != (null);
                if (lightsPresenterJavaLangObjectNull) {




                    lightsPresenter.switchLights(view, isChecked);
                }
                break;
            }
            // Id 1, the navigation light switch.
            case 1: {
                // localize variables for thread safety
                // lightsPresenter != null
                boolean lightsPresenterJavaLangObjectNull = false;
                // lightsPresenter
                com.fenletix.logbook.presenters.LightsPresenter lightsPresenter = mLightsPresenter;

                lightsPresenterJavaLangObjectNull = (lightsPresenter) != (null);
                if (lightsPresenterJavaLangObjectNull) {




                    lightsPresenter.switchLights(view, isChecked);
                }
                break;
            }
            // Id 2, the navigation-with-engine switch.
            case 2: {
                // localize variables for thread safety
                // lightsPresenter != null
                boolean lightsPresenterJavaLangObjectNull = false;
                // lightsPresenter
                com.fenletix.logbook.presenters.LightsPresenter lightsPresenter = mLightsPresenter;

                lightsPresenterJavaLangObjectNull = (lightsPresenter) != (null);
                if (lightsPresenterJavaLangObjectNull) {




                    lightsPresenter.switchLights(view, isChecked);
                }
                break;
            }
            // Id 4, the spinnaker switch, though it lives among the switches.
            case 4: {
                // localize variables for thread safety
                // sailsPresenter != null
                boolean sailsPresenterJavaLangObjectNull = false;
                // sailsPresenter
                com.fenletix.logbook.presenters.SailsPresenter sailsPresenter = mSailsPresenter;

                sailsPresenterJavaLangObjectNull = (sailsPresenter) != (null);
                if (sailsPresenterJavaLangObjectNull) {




                    // The switch view is passed along so the presenter can tell which control
                    // changed.
                    sailsPresenter.switchSails(view, isChecked);
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sailsPresenter
        flag 1 (0x2L): lightsPresenter
        flag 2 (0x4L): null
    flag mapping end*/
}
