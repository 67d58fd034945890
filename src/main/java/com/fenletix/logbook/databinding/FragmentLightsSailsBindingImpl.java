/*
 * Binds the lights-and-sails screen layout to two presenters. It finds every view once, paints
 * fixed night-scene drawables into the boat images, and puts listeners on six seek bars and four
 * switches. Each listener is a small wrapper built with a numeric source id. When it fires, one of
 * the two dispatch methods switches on that id and forwards the event to the current sails or
 * lights presenter. A long bit mask, guarded by synchronizing on the instance, records pending
 * work: setters and invalidateAll raise bits and request a rebind, and executeBindings copies and
 * clears the mask before it touches any view.
 */
package com.fenletix.logbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenletix.logbook.R;
import com.fenletix.logbook.generated.callback.OnCheckedChangeListener;
import com.fenletix.logbook.generated.callback.OnProgressChanged;

/**
 * Implements both listener interfaces so that every wrapper object can call back into this one
 * instance, passing the source id it was built with.
 */
public class FragmentLightsSailsBindingImpl extends FragmentLightsSailsBinding implements com.fenletix.logbook.generated.callback.OnProgressChanged.Listener, com.fenletix.logbook.generated.callback.OnCheckedChangeListener.Listener {

    /**
     * Handed to mapBindings; null means no included layouts are resolved for this screen.
     */
    @SuppressWarnings("ConstantConditions")
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = (androidx.databinding.ViewDataBinding.IncludedLayouts) null;
    // IDs for views that have no corresponding variables.
    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Views that have an id but no bound expression are listed here with fixed slots 20
        // through 31 in the bindings array. Slots 0 through 19 hold the root and the bound views.
        // Each slot must stay below the array size of 32 given to mapBindings.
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
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback19;
    /**
     * Each callback field holds one listener wrapper whose source id is the field's number minus
     * ten. For example, mCallback16 carries id 6, which is the id the dispatch switch matches, not
     * 16.
     */
    private final androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged mCallback16;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback20;
    private final androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged mCallback17;
    private final androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged mCallback14;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback11;
    private final androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged mCallback15;
    private final androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged mCallback12;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback18;
    private final androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged mCallback13;

    /**
     * mapBindings walks the view tree under root and fills a 32-slot array, one slot per view
     * index. The private constructor then reads that array by fixed index.
     */
    public FragmentLightsSailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private FragmentLightsSailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable locals the base class tracks, and none are tracked
        // here, which is why onFieldChange always returns false. The slot indexes must follow the
        // superclass parameter order; swapping two of them binds the wrong view or throws
        // ClassCastException.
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
                , (androidx.appcompat.widget.AppCompatSeekBar) bindings[16]
                , (androidx.appcompat.widget.AppCompatSeekBar) bindings[11]
                , (androidx.appcompat.widget.AppCompatSeekBar) bindings[12]
                , (androidx.appcompat.widget.AppCompatSeekBar) bindings[14]
                , (androidx.appcompat.widget.AppCompatSeekBar) bindings[13]
                , (androidx.appcompat.widget.AppCompatSeekBar) bindings[15]
                , (android.widget.Switch) bindings[19]
                , (android.widget.Switch) bindings[17]
                , (android.widget.Switch) bindings[18]
                , (android.widget.Switch) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
        );
        // Clears the tag each bound view carried in the layout, now that the view has been found
        // and stored in its field.
        this.imageBoat.setTag(null);
        this.imageBoat2ndMast.setTag(null);
        this.imageBoatBackgroundNight.setTag(null);
        this.imageBoatLightsAnchor.setTag(null);
        this.imageBoatLightsMotor.setTag(null);
        this.imageBoatLightsNavigationOver.setTag(null);
        this.imageBoatLightsNavigationUnder.setTag(null);
        this.imageBoatSailSpinnaker.setTag(null);
        this.imageBoatSea.setTag(null);
        // Slot 0 is the root RelativeLayout, kept in a private field here rather than passed to
        // the superclass.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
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
        // Links this binding to root so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback15 = new OnProgressChanged(this, 5);
        // The wrappers are created after the views are stored and before invalidateAll, so the
        // first pass finds every callback field set. Id 1 is the spinnaker switch. Ids 2 to 7 are
        // the genoa, jib, stay, main, top and back bars. Ids 8 to 10 are the navigation,
        // navigation-engine and anchor switches.
        mCallback11 = new OnCheckedChangeListener(this, 1);
        mCallback19 = new OnCheckedChangeListener(this, 9);
        mCallback16 = new OnProgressChanged(this, 6);
        mCallback12 = new OnProgressChanged(this, 2);
        mCallback17 = new OnProgressChanged(this, 7);
        mCallback13 = new OnProgressChanged(this, 3);
        mCallback20 = new OnCheckedChangeListener(this, 10);
        mCallback14 = new OnProgressChanged(this, 4);
        mCallback18 = new OnCheckedChangeListener(this, 8);
        // Schedules the first pass, which installs the drawables and listeners; until that pass
        // runs, the controls have no listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so this replaces the all-ones starting mask or any
            // presenter bits with 0x4, the only bit executeBindings acts on.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, for example 0x1 after setSailsPresenter until the
            // next executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Routes a value by numeric variable id: 83 goes to the sails presenter and 52 to the
        // lights presenter. Any other id returns false to tell the caller the value was not taken.
        // A value of the wrong type throws ClassCastException at the cast, while null is accepted
        // and clears that presenter.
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
        // The field is written before the bit is raised. A listener firing afterwards reads this
        // new presenter directly, so no listener needs to be reinstalled.
        this.mSailsPresenter = SailsPresenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property callbacks registered on this binding that variable 83 changed. The
        // requested rebind does no view work, because executeBindings ignores bit 0x1.
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setLightsPresenter(@Nullable com.fenletix.logbook.presenters.LightsPresenter LightsPresenter) {
        // Same sequence as the sails setter, using bit 0x2 and variable id 52; executeBindings
        // also ignores this bit.
        this.mLightsPresenter = LightsPresenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable locals are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the mask under the lock. A setter running during the view work below
        // raises its bit in the fresh mask and gets a later pass, so the change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenletix.logbook.presenters.SailsPresenter sailsPresenter = mSailsPresenter;
        com.fenletix.logbook.presenters.LightsPresenter lightsPresenter = mLightsPresenter;
        // True on the first pass and after each invalidateAll. Each boat image loads its drawable
        // through its own view context and goes to the project's setSrc adapter with the mode
        // "centerInside". The night background is the exception and passes null in that position.
        if ((dirtyFlags & 0x4L) != 0) {
            com.fenletix.logbook.adapters.BindingAdaptersKt.setSrc(this.imageBoat, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageBoat.getContext(), R.drawable.img_boat_night), null, null, "centerInside");
            com.fenletix.logbook.adapters.BindingAdaptersKt.setSrc(this.imageBoat2ndMast, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageBoat2ndMast.getContext(), R.drawable.img_boat_2nd_mast), null, null, "centerInside");
            com.fenletix.logbook.adapters.BindingAdaptersKt.setSrc(this.imageBoatBackgroundNight, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageBoatBackgroundNight.getContext(), R.drawable.img_boat_background_night), null, null, null);
            com.fenletix.logbook.adapters.BindingAdaptersKt.setSrc(this.imageBoatLightsAnchor, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageBoatLightsAnchor.getContext(), R.drawable.img_boat_lights_navigation_anchor), null, null, "centerInside");
            com.fenletix.logbook.adapters.BindingAdaptersKt.setSrc(this.imageBoatLightsMotor, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageBoatLightsMotor.getContext(), R.drawable.img_boat_lights_navigation_motor), null, null, "centerInside");
            com.fenletix.logbook.adapters.BindingAdaptersKt.setSrc(this.imageBoatLightsNavigationOver, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageBoatLightsNavigationOver.getContext(), R.drawable.img_boat_lights_navigation_over), null, null, "centerInside");
            com.fenletix.logbook.adapters.BindingAdaptersKt.setSrc(this.imageBoatLightsNavigationUnder, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageBoatLightsNavigationUnder.getContext(), R.drawable.img_boat_lights_navigation_under), null, null, "centerInside");
            com.fenletix.logbook.adapters.BindingAdaptersKt.setSrc(this.imageBoatSailSpinnaker, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageBoatSailSpinnaker.getContext(), R.drawable.img_boat_sail_spinnaker), null, null, "centerInside");
            com.fenletix.logbook.adapters.BindingAdaptersKt.setSrc(this.imageBoatSea, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageBoatSea.getContext(), R.drawable.img_boat_sea_night), null, null, "centerInside");
            // Only the progress callback is supplied; start-tracking, stop-tracking and inverse
            // listeners are null, so touches reach the presenter only as progress changes.
            // Pairing: back uses id 7, genoa 2, jib 3, main 5, stay 4 and top 6.
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekSailBack, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)null, mCallback17, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekSailGenoa, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)null, mCallback12, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekSailJib, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)null, mCallback13, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekSailMain, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)null, mCallback15, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekSailStay, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)null, mCallback14, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekSailTop, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)null, mCallback16, (androidx.databinding.InverseBindingListener)null);
            // No inverse listener is given, so a switch's checked state is not written back into
            // any variable. Pairing: anchor uses id 10, navigation 8, navigation engine 9 and
            // spinnaker 1.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchAnchor, mCallback20, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchNavigation, mCallback18, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchNavigationEngine, mCallback19, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchSailSpinnaker, mCallback11, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnProgressChanged(int sourceId, android.widget.SeekBar callbackArg_0, int callbackArg_1, boolean callbackArg_2) {
        // localize variables for thread safety
        // sailsPresenter
        com.fenletix.logbook.presenters.SailsPresenter sailsPresenter = mSailsPresenter;
        // sailsPresenter != null
        boolean sailsPresenterJavaLangObjectNull = false;



        // The presenter was read once into a local before this switch, so the null check and the
        // call see the same object even if setSailsPresenter runs on another thread. Ids 2 to 7
        // all call setSails with the bar itself, its progress and the from-user flag. The bar is
        // the only argument that tells the six cases apart, and an id outside 2 to 7 does nothing.
        switch(sourceId) {
            case 2: {
                // sailsPresenter != null
                sailsPresenterJavaLangObjectNull = (sailsPresenter) != (null);
                // With no sails presenter set, the event is dropped; for example, dragging the
                // genoa bar before setSailsPresenter is called changes nothing.
                if (sailsPresenterJavaLangObjectNull) {



                    sailsPresenter.setSails(callbackArg_0, callbackArg_1, callbackArg_2);
                }
                break;
            }
            case 3: {
                // sailsPresenter != null
                sailsPresenterJavaLangObjectNull = (sailsPresenter) != (null);
                if (sailsPresenterJavaLangObjectNull) {



                    sailsPresenter.setSails(callbackArg_0, callbackArg_1, callbackArg_2);
                }
                break;
            }
            case 4: {
                // sailsPresenter != null
                sailsPresenterJavaLangObjectNull = (sailsPresenter) != (null);
                if (sailsPresenterJavaLangObjectNull) {



                    sailsPresenter.setSails(callbackArg_0, callbackArg_1, callbackArg_2);
                }
                break;
            }
            case 5: {
                // sailsPresenter != null
                sailsPresenterJavaLangObjectNull = (sailsPresenter) != (null);
                if (sailsPresenterJavaLangObjectNull) {



                    sailsPresenter.setSails(callbackArg_0, callbackArg_1, callbackArg_2);
                }
                break;
            }
            case 6: {
                // sailsPresenter != null
                sailsPresenterJavaLangObjectNull = (sailsPresenter) != (null);
                if (sailsPresenterJavaLangObjectNull) {



                    sailsPresenter.setSails(callbackArg_0, callbackArg_1, callbackArg_2);
                }
                break;
            }
            case 7: {
                // sailsPresenter != null
                sailsPresenterJavaLangObjectNull = (sailsPresenter) != (null);
                if (sailsPresenterJavaLangObjectNull) {



                    sailsPresenter.setSails(callbackArg_0, callbackArg_1, callbackArg_2);
                }
                break;
            }
        }
    }
    /**
     * Both presenters are read into locals first. Id 1, from the spinnaker switch, goes to the
     * sails presenter, while ids 8 to 10 go to the lights presenter. Each call receives the switch
     * and its new checked state, and an event arriving while the matching presenter is null is
     * dropped.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // lightsPresenter
        com.fenletix.logbook.presenters.LightsPresenter lightsPresenter = mLightsPresenter;
        // sailsPresenter != null
        boolean sailsPresenterJavaLangObjectNull = false;
        // lightsPresenter != null
        boolean lightsPresenterJavaLangObjectNull = false;
        // sailsPresenter
        com.fenletix.logbook.presenters.SailsPresenter sailsPresenter = mSailsPresenter;



        switch(sourceId) {
            case 1: {
                // sailsPresenter != null
                sailsPresenterJavaLangObjectNull = (sailsPresenter) != (null);
                if (sailsPresenterJavaLangObjectNull) {



                    // The spinnaker switch is the only switch routed to the sails presenter rather
                    // than the lights presenter.
                    sailsPresenter.switchSails(callbackArg_0, callbackArg_1);
                }
                break;
            }
            case 8: {
                // lightsPresenter != null
                lightsPresenterJavaLangObjectNull = (lightsPresenter) != (null);
                if (lightsPresenterJavaLangObjectNull) {



                    // Ids 8, 9 and 10 share this call; the CompoundButton argument is what
                    // distinguishes the navigation, navigation-engine and anchor switches.
                    lightsPresenter.switchLights(callbackArg_0, callbackArg_1);
                }
                break;
            }
            case 9: {
                // lightsPresenter != null
                lightsPresenterJavaLangObjectNull = (lightsPresenter) != (null);
                if (lightsPresenterJavaLangObjectNull) {



                    lightsPresenter.switchLights(callbackArg_0, callbackArg_1);
                }
                break;
            }
            case 10: {
                // lightsPresenter != null
                lightsPresenterJavaLangObjectNull = (lightsPresenter) != (null);
                if (lightsPresenterJavaLangObjectNull) {



                    lightsPresenter.switchLights(callbackArg_0, callbackArg_1);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sailsPresenter
        flag 1 (0x2L): lightsPresenter
        flag 2 (0x4L): null
    flag mapping end*/
}
