/*
 * Binds eight weather toggle buttons to a PartWeatherButtonsPresenter. Each button is checked when
 * the presenter's last weather equals its own Weather constant, shows the presenter's icon for
 * that constant on top, and forwards clicks to the presenter's action method. setPresenter and the
 * change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits and refreshes only the parts they cover. Bit 0x1 marks a new or wholly
 * changed presenter, 0x2 a lastWeather change, and 0x4 a full invalidation, which is also the only
 * bit that writes each button's Weather tag.
 */
package com.fenletix.logbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PartWeatherButtonsBindingImpl extends PartWeatherButtonsBinding {

    /**
     * Both tables are null, so mapBindings gets no included layouts and no id-to-slot map; all
     * nine slots it fills come from the layout's bound views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mPresenterActionAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before
     * any binding runs; it is read and written only inside synchronized (this).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PartWeatherButtonsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree into a 9-slot array: slot 0 is the root
        // ConstraintLayout and slots 1 to 8 are the toggle buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private PartWeatherButtonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, here only the presenter as field 0. The
        // buttons follow the base constructor's alphabetical parameter order, so the slot indices
        // run 3, 8, 5, 7, 1, 2, 4, 6; reordering either side would put views in the wrong fields.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatToggleButton) bindings[3]
                , (androidx.appcompat.widget.AppCompatToggleButton) bindings[8]
                , (androidx.appcompat.widget.AppCompatToggleButton) bindings[5]
                , (androidx.appcompat.widget.AppCompatToggleButton) bindings[7]
                , (androidx.appcompat.widget.AppCompatToggleButton) bindings[1]
                , (androidx.appcompat.widget.AppCompatToggleButton) bindings[2]
                , (androidx.appcompat.widget.AppCompatToggleButton) bindings[4]
                , (androidx.appcompat.widget.AppCompatToggleButton) bindings[6]
        );
        // Clears the tags each bound view carried for mapping; the 0x4 pass in executeBindings
        // later gives every button its Weather constant as tag.
        this.actionWeatherClouds.setTag(null);
        this.actionWeatherFog.setTag(null);
        this.actionWeatherRain.setTag(null);
        this.actionWeatherRainSnow.setTag(null);
        this.actionWeatherSun.setTag(null);
        this.actionWeatherSunClouds.setTag(null);
        this.actionWeatherSunRain.setTag(null);
        this.actionWeatherThunder.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view, then schedules the first full bind;
        // hasPendingBindings reports true until that bind runs.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because every mask in executeBindings (0x7, 0x5, 0x4)
            // contains 0x4, so a full invalidation already covers the presenter and lastWeather
            // work.
            mDirtyFlags = 0x4L;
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
        // Accepts only the presenter id 73. Any other id returns false and changes nothing, and a
        // value of another type fails the cast with ClassCastException.
        boolean variableSet = true;
        // BR.presenter
        if (73 == variableId) {
            setPresenter((com.fenletix.logbook.presenters.PartWeatherButtonsPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.fenletix.logbook.presenters.PartWeatherButtonsPresenter Presenter) {
        // Observes the new presenter as local field 0 so that its property changes arrive in
        // onFieldChange; with null it stops observing the previous one.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized (this) {
            // Bit 0x1 makes the next pass reread lastWeather and every icon and rebuild the click
            // listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePresenter((com.fenletix.logbook.presenters.PartWeatherButtonsPresenter) object, fieldId);
        }
        return false;
    }

    /**
     * Maps presenter property ids to dirty bits. Id 0, meaning all properties changed, sets 0x1 so
     * everything is reread. lastWeather (47) sets only 0x2, which refreshes the checked states and
     * leaves icons and listeners alone. Other ids return false and request no rebind.
     */
    private boolean onChangePresenter(com.fenletix.logbook.presenters.PartWeatherButtonsPresenter Presenter, int fieldId) {
        // BR._all
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        // BR.lastWeather
        } else if (fieldId == 47) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under one lock, so a change reported while views are being
        // updated sets fresh bits for a later pass and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that the whole pass works with one presenter even if
        // setPresenter runs meanwhile.
        com.fenletix.logbook.presenters.PartWeatherButtonsPresenter Presenter = mPresenter;
        boolean presenterLastWeatherEqualsAttrcomFenletixLogbookModelEnumsWeatherLookupCLOUDS = false;
        boolean presenterLastWeatherEqualsAttrcomFenletixLogbookModelEnumsWeatherLookupRAIN = false;
        boolean presenterLastWeatherEqualsAttrcomFenletixLogbookModelEnumsWeatherLookupRAIN_SNOW = false;
        boolean presenterLastWeatherEqualsAttrcomFenletixLogbookModelEnumsWeatherLookupTHUNDER = false;
        boolean presenterLastWeatherEqualsAttrcomFenletixLogbookModelEnumsWeatherLookupSUN_CLOUDS = false;
        boolean presenterLastWeatherEqualsAttrcomFenletixLogbookModelEnumsWeatherLookupSUN_RAIN = false;
        boolean presenterLastWeatherEqualsAttrcomFenletixLogbookModelEnumsWeatherLookupFOG = false;
        android.graphics.drawable.Drawable presenterWeatherIconRAIN_SNOW = null;
        boolean presenterLastWeatherEqualsAttrcomFenletixLogbookModelEnumsWeatherLookupSUN = false;
        android.graphics.drawable.Drawable presenterWeatherIconTHUNDER = null;
        android.graphics.drawable.Drawable presenterWeatherIconFOG = null;
        android.graphics.drawable.Drawable presenterWeatherIconSUN = null;
        com.fenletix.logbook.model.enums.Weather presenterLastWeather = null;
        android.graphics.drawable.Drawable presenterWeatherIconRAIN = null;
        android.graphics.drawable.Drawable presenterWeatherIconSUN_CLOUDS = null;
        android.graphics.drawable.Drawable presenterWeatherIconCLOUDS = null;
        android.graphics.drawable.Drawable presenterWeatherIconSUN_RAIN = null;
        OnClickListenerImpl presenterActionAndroidViewViewOnClickListener = null;

        // 0x7 covers all three bits, so every pass recomputes the checked states. With no
        // presenter, presenterLastWeather stays null, every comparison is false, and all eight
        // buttons end up unchecked.
        if ((dirtyFlags & 0x7L) != 0) {

            if (Presenter != null) {
                // read presenter.lastWeather
                presenterLastWeather = Presenter.getLastWeather();
            }

            // read presenter.lastWeather == com.fenletix.logbook.model.enums.Weather.CLOUDS
            presenterLastWeatherEqualsAttrcomFenletixLogbookModelEnumsWeatherLookupCLOUDS = (presenterLastWeather) == (com.fenletix.logbook.model.enums.Weather.CLOUDS);
            // read presenter.lastWeather == com.fenletix.logbook.model.enums.Weather.RAIN
            presenterLastWeatherEqualsAttrcomFenletixLogbookModelEnumsWeatherLookupRAIN = (presenterLastWeather) == (com.fenletix.logbook.model.enums.Weather.RAIN);
            // read presenter.lastWeather == com.fenletix.logbook.model.enums.Weather.RAIN_SNOW
            presenterLastWeatherEqualsAttrcomFenletixLogbookModelEnumsWeatherLookupRAIN_SNOW = (presenterLastWeather) == (com.fenletix.logbook.model.enums.Weather.RAIN_SNOW);
            // read presenter.lastWeather == com.fenletix.logbook.model.enums.Weather.THUNDER
            presenterLastWeatherEqualsAttrcomFenletixLogbookModelEnumsWeatherLookupTHUNDER = (presenterLastWeather) == (com.fenletix.logbook.model.enums.Weather.THUNDER);
            // read presenter.lastWeather == com.fenletix.logbook.model.enums.Weather.SUN_CLOUDS
            presenterLastWeatherEqualsAttrcomFenletixLogbookModelEnumsWeatherLookupSUN_CLOUDS = (presenterLastWeather) == (com.fenletix.logbook.model.enums.Weather.SUN_CLOUDS);
            // read presenter.lastWeather == com.fenletix.logbook.model.enums.Weather.SUN_RAIN
            presenterLastWeatherEqualsAttrcomFenletixLogbookModelEnumsWeatherLookupSUN_RAIN = (presenterLastWeather) == (com.fenletix.logbook.model.enums.Weather.SUN_RAIN);
            // read presenter.lastWeather == com.fenletix.logbook.model.enums.Weather.FOG
            presenterLastWeatherEqualsAttrcomFenletixLogbookModelEnumsWeatherLookupFOG = (presenterLastWeather) == (com.fenletix.logbook.model.enums.Weather.FOG);
            // read presenter.lastWeather == com.fenletix.logbook.model.enums.Weather.SUN
            presenterLastWeatherEqualsAttrcomFenletixLogbookModelEnumsWeatherLookupSUN = (presenterLastWeather) == (com.fenletix.logbook.model.enums.Weather.SUN);
        }

        // 0x5 leaves out the lastWeather bit, so icons and the listener are refreshed only for a
        // new or wholly changed presenter or a full invalidation. Example: a lastWeather change
        // alone gives dirtyFlags 0x2; 0x2 & 0x7 is nonzero but 0x2 & 0x5 is zero, so only
        // setChecked runs.
        if ((dirtyFlags & 0x5L) != 0) {

            if (Presenter != null) {
                // read presenter.weatherIcon(Weather.RAIN_SNOW)
                presenterWeatherIconRAIN_SNOW = Presenter.weatherIcon(com.fenletix.logbook.model.enums.Weather.RAIN_SNOW);
                // read presenter.weatherIcon(Weather.THUNDER)
                presenterWeatherIconTHUNDER = Presenter.weatherIcon(com.fenletix.logbook.model.enums.Weather.THUNDER);
                // read presenter.weatherIcon(Weather.FOG)
                presenterWeatherIconFOG = Presenter.weatherIcon(com.fenletix.logbook.model.enums.Weather.FOG);
                // read presenter.weatherIcon(Weather.SUN)
                presenterWeatherIconSUN = Presenter.weatherIcon(com.fenletix.logbook.model.enums.Weather.SUN);
                // read presenter.weatherIcon(Weather.RAIN)
                presenterWeatherIconRAIN = Presenter.weatherIcon(com.fenletix.logbook.model.enums.Weather.RAIN);

                // One listener is created on first use and reused in later passes. setValue swaps
                // in the current presenter and, because Presenter is non-null here, returns the
                // listener itself.
                if (mPresenterActionAndroidViewViewOnClickListener == null) {
                    mPresenterActionAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                presenterActionAndroidViewViewOnClickListener = mPresenterActionAndroidViewViewOnClickListener.setValue(Presenter);
                // read presenter.weatherIcon(Weather.SUN_CLOUDS)
                presenterWeatherIconSUN_CLOUDS = Presenter.weatherIcon(com.fenletix.logbook.model.enums.Weather.SUN_CLOUDS);
                // read presenter.weatherIcon(Weather.CLOUDS)
                presenterWeatherIconCLOUDS = Presenter.weatherIcon(com.fenletix.logbook.model.enums.Weather.CLOUDS);
                // read presenter.weatherIcon(Weather.SUN_RAIN)
                presenterWeatherIconSUN_RAIN = Presenter.weatherIcon(com.fenletix.logbook.model.enums.Weather.SUN_RAIN);
            }
        }
        // Each button compares against a different enum constant, so at most one button, the one
        // matching lastWeather, is checked.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.actionWeatherClouds, presenterLastWeatherEqualsAttrcomFenletixLogbookModelEnumsWeatherLookupCLOUDS);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.actionWeatherFog, presenterLastWeatherEqualsAttrcomFenletixLogbookModelEnumsWeatherLookupFOG);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.actionWeatherRain, presenterLastWeatherEqualsAttrcomFenletixLogbookModelEnumsWeatherLookupRAIN);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.actionWeatherRainSnow, presenterLastWeatherEqualsAttrcomFenletixLogbookModelEnumsWeatherLookupRAIN_SNOW);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.actionWeatherSun, presenterLastWeatherEqualsAttrcomFenletixLogbookModelEnumsWeatherLookupSUN);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.actionWeatherSunClouds, presenterLastWeatherEqualsAttrcomFenletixLogbookModelEnumsWeatherLookupSUN_CLOUDS);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.actionWeatherSunRain, presenterLastWeatherEqualsAttrcomFenletixLogbookModelEnumsWeatherLookupSUN_RAIN);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.actionWeatherThunder, presenterLastWeatherEqualsAttrcomFenletixLogbookModelEnumsWeatherLookupTHUNDER);
        }
        // With a null presenter these locals stay null, so each button loses its top icon and its
        // click listener.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.actionWeatherClouds, presenterWeatherIconCLOUDS);
            this.actionWeatherClouds.setOnClickListener(presenterActionAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.actionWeatherFog, presenterWeatherIconFOG);
            this.actionWeatherFog.setOnClickListener(presenterActionAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.actionWeatherRain, presenterWeatherIconRAIN);
            this.actionWeatherRain.setOnClickListener(presenterActionAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.actionWeatherRainSnow, presenterWeatherIconRAIN_SNOW);
            this.actionWeatherRainSnow.setOnClickListener(presenterActionAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.actionWeatherSun, presenterWeatherIconSUN);
            this.actionWeatherSun.setOnClickListener(presenterActionAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.actionWeatherSunClouds, presenterWeatherIconSUN_CLOUDS);
            this.actionWeatherSunClouds.setOnClickListener(presenterActionAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.actionWeatherSunRain, presenterWeatherIconSUN_RAIN);
            this.actionWeatherSunRain.setOnClickListener(presenterActionAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.actionWeatherThunder, presenterWeatherIconTHUNDER);
            this.actionWeatherThunder.setOnClickListener(presenterActionAndroidViewViewOnClickListener);
        }
        // Only a full invalidation writes the tags, because the constants never change. All eight
        // buttons share one listener, so the clicked view handed to presenter.action carries the
        // tag of the button that fired.
        if ((dirtyFlags & 0x4L) != 0) {
            this.actionWeatherClouds.setTag(com.fenletix.logbook.model.enums.Weather.CLOUDS);
            this.actionWeatherFog.setTag(com.fenletix.logbook.model.enums.Weather.FOG);
            this.actionWeatherRain.setTag(com.fenletix.logbook.model.enums.Weather.RAIN);
            this.actionWeatherRainSnow.setTag(com.fenletix.logbook.model.enums.Weather.RAIN_SNOW);
            this.actionWeatherSun.setTag(com.fenletix.logbook.model.enums.Weather.SUN);
            this.actionWeatherSunClouds.setTag(com.fenletix.logbook.model.enums.Weather.SUN_CLOUDS);
            this.actionWeatherSunRain.setTag(com.fenletix.logbook.model.enums.Weather.SUN_RAIN);
            this.actionWeatherThunder.setTag(com.fenletix.logbook.model.enums.Weather.THUNDER);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * Presenter that clicks are forwarded to; replaced on every pass that sets bit 0x1 or 0x4.
         */
        private com.fenletix.logbook.presenters.PartWeatherButtonsPresenter value;

        /**
         * Returns null for a null presenter, so the caller installs no listener at all; otherwise
         * returns this for use in setOnClickListener.
         */
        public OnClickListenerImpl setValue(com.fenletix.logbook.presenters.PartWeatherButtonsPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener was installed by a rebind, since setValue
            // returns null instead of this for a null presenter.
            this.value.action(arg0);
        }
    }
}
