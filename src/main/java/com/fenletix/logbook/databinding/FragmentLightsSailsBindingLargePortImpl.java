/*
 * Wires a lights-and-sails screen: it finds the boat images, six sail seek bars and four switches,
 * and sends user events from them to a SailsPresenter or a LightsPresenter. Construction maps the
 * inflated views into a 32-slot array and clears their tags. It then creates ten event forwarders,
 * each carrying a source id, and calls invalidateAll so the first executeBindings pass sets the
 * night images and installs the forwarders. When a seek bar moves or a switch toggles, its
 * forwarder calls back into this object with its source id, and the id selects the presenter
 * method to call. The presenter fields are read when each event arrives, so a newly set presenter
 * handles the next event without the listeners being reinstalled.
 */
package com.fenletix.logbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;

import com.fenletix.logbook.R;

@SuppressWarnings("unchecked")
public class FragmentLightsSailsBindingLargePortImpl extends FragmentLightsSailsBinding implements com.fenletix.logbook.generated.callback.OnProgressChanged.Listener, com.fenletix.logbook.generated.callback.OnCheckedChangeListener.Listener {

    /**
     * No included layouts are declared, so sIncludes stays null. sViewsWithIds maps view ids to
     * slots 20 to 31 of the bindings array; mapBindings fills slots 0 to 19 from the tags on the
     * bound views.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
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
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final SeekBarBindingAdapter.OnProgressChanged mCallback39;
    /**
     * Each of the ten forwarder fields is final and created once in the constructor, so every full
     * refresh installs the same instances rather than new listeners.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback35;
    @Nullable
    private final SeekBarBindingAdapter.OnProgressChanged mCallback42;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback36;
    @Nullable
    private final SeekBarBindingAdapter.OnProgressChanged mCallback37;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback33;
    @Nullable
    private final SeekBarBindingAdapter.OnProgressChanged mCallback40;
    @Nullable
    private final SeekBarBindingAdapter.OnProgressChanged mCallback38;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback34;
    @Nullable
    private final SeekBarBindingAdapter.OnProgressChanged mCallback41;

    /**
     * mapBindings walks the root view tree into a 32-element array, slots 0 to 31, and the private
     * constructor unpacks that array.
     */
    public FragmentLightsSailsBindingLargePortImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentLightsSailsBindingLargePortImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pass views to the base constructor by position, so their order must match its
        // parameter list. For example, slot 31 (img_gps_status) is an AppCompatImageView and slot
        // 30 (img_nmea_status) is an AppCompatTextView. The 0 is the local field count: the
        // binding observes no observable fields, which matches onFieldChange returning false.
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
        // Setting each bound view's tag to null removes the marker that mapBindings read to put
        // the view in its slot.
        this.imageBoat.setTag(null);
        this.imageBoat2ndMast.setTag(null);
        this.imageBoatBackgroundNight.setTag(null);
        this.imageBoatLightsAnchor.setTag(null);
        this.imageBoatLightsMotor.setTag(null);
        this.imageBoatLightsNavigationOver.setTag(null);
        this.imageBoatLightsNavigationUnder.setTag(null);
        this.imageBoatSailSpinnaker.setTag(null);
        this.imageBoatSea.setTag(null);
        // The root RelativeLayout is in slot 0 and is kept only in this private field.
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
        // setRootTag attaches this binding to the root view so it can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback39 = new com.fenletix.logbook.generated.callback.OnProgressChanged(this, 7);
        // Through executeBindings, each source id is tied to one widget: 1 is the navigation
        // switch, 2 the engine navigation switch, 3 the anchor switch and 4 the spinnaker switch;
        // 5 to 10 are the genoa, jib, stay, main, top and back sail seek bars. These ids select
        // the cases in the two _internalCallback methods, so an id changed here must be changed
        // there too.
        mCallback35 = new com.fenletix.logbook.generated.callback.OnCheckedChangeListener(this, 3);
        mCallback42 = new com.fenletix.logbook.generated.callback.OnProgressChanged(this, 10);
        mCallback36 = new com.fenletix.logbook.generated.callback.OnCheckedChangeListener(this, 4);
        mCallback37 = new com.fenletix.logbook.generated.callback.OnProgressChanged(this, 5);
        mCallback33 = new com.fenletix.logbook.generated.callback.OnCheckedChangeListener(this, 1);
        mCallback40 = new com.fenletix.logbook.generated.callback.OnProgressChanged(this, 8);
        mCallback38 = new com.fenletix.logbook.generated.callback.OnProgressChanged(this, 6);
        mCallback34 = new com.fenletix.logbook.generated.callback.OnCheckedChangeListener(this, 2);
        mCallback41 = new com.fenletix.logbook.generated.callback.OnProgressChanged(this, 9);
        // invalidateAll replaces the all-ones starting flags with 0x4 and requests a rebind, which
        // schedules the pass that loads the images and installs the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned, not OR-ed, so any pending presenter bits are dropped.
                // executeBindings only acts on 0x4, so dropping those bits changes nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field holds before
            // invalidateAll first runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 83 sets the sails presenter and id 52 sets the lights presenter. Any other
        // id returns false so the caller knows this binding did not accept it. An object of the
        // wrong type for a known id fails at the cast with a ClassCastException.
        if (83 == variableId) {
            setSailsPresenter((com.fenletix.logbook.presenters.SailsPresenter) variable);
        }
        else if (52 == variableId) {
            setLightsPresenter((com.fenletix.logbook.presenters.LightsPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSailsPresenter(@Nullable com.fenletix.logbook.presenters.SailsPresenter SailsPresenter) {
        // The callbacks read mSailsPresenter each time an event arrives, so the new presenter
        // takes effect on the next seek bar move or spinnaker toggle. Flag 0x1 and the rebind
        // update no view, because executeBindings only acts on bit 0x4. Passing null makes the
        // sail callbacks ignore events.
        this.mSailsPresenter = SailsPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    public void setLightsPresenter(@Nullable com.fenletix.logbook.presenters.LightsPresenter LightsPresenter) {
        // Follows the same steps as setSailsPresenter, using flag 0x2 and id 52. A null lights
        // presenter silences switches 1 to 3 only; the spinnaker switch is routed to the sails
        // presenter.
        this.mLightsPresenter = LightsPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This always returns false because the binding observes no fields, so no field change can
        // mark it dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, and the work then runs on the copy. A
        // setter or invalidateAll that runs during this pass therefore sets fresh bits and
        // requests another pass, and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenletix.logbook.presenters.SailsPresenter sailsPresenter = mSailsPresenter;
        com.fenletix.logbook.presenters.LightsPresenter lightsPresenter = mLightsPresenter;

        // Only the full-refresh bit 0x4 does work, so images and listeners are set once per
        // invalidateAll; a pass caused only by 0x1 or 0x2 just clears those bits. Each drawable is
        // loaded through AppCompatResources using its view's own context. The two middle setSrc
        // arguments are null, and the last is "centerInside" for every image except the night
        // background, which gets null.
        if ((dirtyFlags & 0x4L) != 0) {
                com.fenletix.logbook.adapters.BindingAdaptersKt.setSrc(this.imageBoat, AppCompatResources.getDrawable(this.imageBoat.getContext(), R.drawable.img_boat_night), null, null, "centerInside");
                com.fenletix.logbook.adapters.BindingAdaptersKt.setSrc(this.imageBoat2ndMast, AppCompatResources.getDrawable(this.imageBoat2ndMast.getContext(), R.drawable.img_boat_2nd_mast), null, null, "centerInside");
                com.fenletix.logbook.adapters.BindingAdaptersKt.setSrc(this.imageBoatBackgroundNight, AppCompatResources.getDrawable(this.imageBoatBackgroundNight.getContext(), R.drawable.img_boat_background_night), null, null, null);
                com.fenletix.logbook.adapters.BindingAdaptersKt.setSrc(this.imageBoatLightsAnchor, AppCompatResources.getDrawable(this.imageBoatLightsAnchor.getContext(), R.drawable.img_boat_lights_navigation_anchor), null, null, "centerInside");
                com.fenletix.logbook.adapters.BindingAdaptersKt.setSrc(this.imageBoatLightsMotor, AppCompatResources.getDrawable(this.imageBoatLightsMotor.getContext(), R.drawable.img_boat_lights_navigation_motor), null, null, "centerInside");
                com.fenletix.logbook.adapters.BindingAdaptersKt.setSrc(this.imageBoatLightsNavigationOver, AppCompatResources.getDrawable(this.imageBoatLightsNavigationOver.getContext(), R.drawable.img_boat_lights_navigation_over), null, null, "centerInside");
                com.fenletix.logbook.adapters.BindingAdaptersKt.setSrc(this.imageBoatLightsNavigationUnder, AppCompatResources.getDrawable(this.imageBoatLightsNavigationUnder.getContext(), R.drawable.img_boat_lights_navigation_under), null, null, "centerInside");
                com.fenletix.logbook.adapters.BindingAdaptersKt.setSrc(this.imageBoatSailSpinnaker, AppCompatResources.getDrawable(this.imageBoatSailSpinnaker.getContext(), R.drawable.img_boat_sail_spinnaker), null, null, "centerInside");
                com.fenletix.logbook.adapters.BindingAdaptersKt.setSrc(this.imageBoatSea, AppCompatResources.getDrawable(this.imageBoatSea.getContext(), R.drawable.img_boat_sea_night), null, null, "centerInside");
            // Only the progress-changed callback is set; the start-tracking, stop-tracking and
            // inverse listeners are null. Progress is therefore never written back into a binding
            // variable, and the presenter receives every change with its fromUser value passed
            // through.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekSailBack, (SeekBarBindingAdapter.OnStartTrackingTouch)null, (SeekBarBindingAdapter.OnStopTrackingTouch)null, mCallback42, (InverseBindingListener)null);
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekSailGenoa, (SeekBarBindingAdapter.OnStartTrackingTouch)null, (SeekBarBindingAdapter.OnStopTrackingTouch)null, mCallback37, (InverseBindingListener)null);
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekSailJib, (SeekBarBindingAdapter.OnStartTrackingTouch)null, (SeekBarBindingAdapter.OnStopTrackingTouch)null, mCallback38, (InverseBindingListener)null);
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekSailMain, (SeekBarBindingAdapter.OnStartTrackingTouch)null, (SeekBarBindingAdapter.OnStopTrackingTouch)null, mCallback40, (InverseBindingListener)null);
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekSailStay, (SeekBarBindingAdapter.OnStartTrackingTouch)null, (SeekBarBindingAdapter.OnStopTrackingTouch)null, mCallback39, (InverseBindingListener)null);
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekSailTop, (SeekBarBindingAdapter.OnStartTrackingTouch)null, (SeekBarBindingAdapter.OnStopTrackingTouch)null, mCallback41, (InverseBindingListener)null);
            // Each switch gets a checked-change forwarder and no inverse listener, so its checked
            // state goes to a presenter but is never stored in a binding variable.
            CompoundButtonBindingAdapter.setListeners(this.switchAnchor, mCallback35, (InverseBindingListener)null);
            CompoundButtonBindingAdapter.setListeners(this.switchNavigation, mCallback33, (InverseBindingListener)null);
            CompoundButtonBindingAdapter.setListeners(this.switchNavigationEngine, mCallback34, (InverseBindingListener)null);
            CompoundButtonBindingAdapter.setListeners(this.switchSailSpinnaker, mCallback36, (InverseBindingListener)null);
        }
    }
    // callback impls
    public final void _internalCallbackOnProgressChanged(int sourceId , android.widget.SeekBar seekbar, int seekbarProgress, boolean fromUser) {
        // localize variables for thread safety
        switch(sourceId) {
            // Cases 5 to 10 are the six sail seek bars, and each calls setSails with identical
            // arguments, so the seekbar argument is the only thing that tells them apart. Each
            // case copies mSailsPresenter into a local and tests the copy. A setter replacing the
            // field between the test and the call therefore cannot cause a NullPointerException,
            // and with no presenter the event is dropped.
            case 5: {
                // sailsPresenter != null
                boolean sailsPresenterJavaLangObjectNull = false;
                // sailsPresenter
                com.fenletix.logbook.presenters.SailsPresenter sailsPresenter = mSailsPresenter;

                sailsPresenterJavaLangObjectNull = (sailsPresenter) != (null);
                if (sailsPresenterJavaLangObjectNull) {
                    sailsPresenter.setSails(seekbar, seekbarProgress, fromUser);
                }
                break;
            }
            case 6: {
                // sailsPresenter != null
                boolean sailsPresenterJavaLangObjectNull = false;
                // sailsPresenter
                com.fenletix.logbook.presenters.SailsPresenter sailsPresenter = mSailsPresenter;

                sailsPresenterJavaLangObjectNull = (sailsPresenter) != (null);
                if (sailsPresenterJavaLangObjectNull) {
                    sailsPresenter.setSails(seekbar, seekbarProgress, fromUser);
                }
                break;
            }
            case 7: {
                // sailsPresenter != null
                boolean sailsPresenterJavaLangObjectNull = false;
                // sailsPresenter
                com.fenletix.logbook.presenters.SailsPresenter sailsPresenter = mSailsPresenter;

                sailsPresenterJavaLangObjectNull = (sailsPresenter) != (null);
                if (sailsPresenterJavaLangObjectNull) {
                    sailsPresenter.setSails(seekbar, seekbarProgress, fromUser);
                }
                break;
            }
            case 8: {
                // sailsPresenter != null
                boolean sailsPresenterJavaLangObjectNull = false;
                // sailsPresenter
                com.fenletix.logbook.presenters.SailsPresenter sailsPresenter = mSailsPresenter;

                sailsPresenterJavaLangObjectNull = (sailsPresenter) != (null);
                if (sailsPresenterJavaLangObjectNull) {
                    sailsPresenter.setSails(seekbar, seekbarProgress, fromUser);
                }
                break;
            }
            case 9: {
                // sailsPresenter != null
                boolean sailsPresenterJavaLangObjectNull = false;
                // sailsPresenter
                com.fenletix.logbook.presenters.SailsPresenter sailsPresenter = mSailsPresenter;

                sailsPresenterJavaLangObjectNull = (sailsPresenter) != (null);
                if (sailsPresenterJavaLangObjectNull) {
                    sailsPresenter.setSails(seekbar, seekbarProgress, fromUser);
                }
                break;
            }
            case 10: {
                // sailsPresenter != null
                boolean sailsPresenterJavaLangObjectNull = false;
                // sailsPresenter
                com.fenletix.logbook.presenters.SailsPresenter sailsPresenter = mSailsPresenter;

                sailsPresenterJavaLangObjectNull = (sailsPresenter) != (null);
                if (sailsPresenterJavaLangObjectNull) {
                    sailsPresenter.setSails(seekbar, seekbarProgress, fromUser);
                }
                break;
            }
        }
    }
    /**
     * Cases 1 to 3 (navigation, engine navigation and anchor switches) call the lights presenter's
     * switchLights. Case 4, the spinnaker switch, calls the sails presenter's switchSails. An id
     * outside 1 to 4 matches no case and does nothing.
     */
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton switch_, boolean checked) {
        // localize variables for thread safety
        switch(sourceId) {
            case 1: {
                // lightsPresenter != null
                boolean lightsPresenterJavaLangObjectNull = false;
                // lightsPresenter
                com.fenletix.logbook.presenters.LightsPresenter lightsPresenter = mLightsPresenter;

                lightsPresenterJavaLangObjectNull = (lightsPresenter) != (null);
                if (lightsPresenterJavaLangObjectNull) {
                    lightsPresenter.switchLights(switch_, checked);
                }
                break;
            }
            case 2: {
                // lightsPresenter != null
                boolean lightsPresenterJavaLangObjectNull = false;
                // lightsPresenter
                com.fenletix.logbook.presenters.LightsPresenter lightsPresenter = mLightsPresenter;

                lightsPresenterJavaLangObjectNull = (lightsPresenter) != (null);
                if (lightsPresenterJavaLangObjectNull) {
                    lightsPresenter.switchLights(switch_, checked);
                }
                break;
            }
            case 3: {
                // lightsPresenter != null
                boolean lightsPresenterJavaLangObjectNull = false;
                // lightsPresenter
                com.fenletix.logbook.presenters.LightsPresenter lightsPresenter = mLightsPresenter;

                lightsPresenterJavaLangObjectNull = (lightsPresenter) != (null);
                if (lightsPresenterJavaLangObjectNull) {
                    lightsPresenter.switchLights(switch_, checked);
                }
                break;
            }
            case 4: {
                // sailsPresenter != null
                boolean sailsPresenterJavaLangObjectNull = false;
                // sailsPresenter
                com.fenletix.logbook.presenters.SailsPresenter sailsPresenter = mSailsPresenter;

                sailsPresenterJavaLangObjectNull = (sailsPresenter) != (null);
                if (sailsPresenterJavaLangObjectNull) {
                    sailsPresenter.switchSails(switch_, checked);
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
