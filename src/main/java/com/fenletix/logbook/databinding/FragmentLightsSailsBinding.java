/*
 * Declares typed fields for the views of the fragment_lights_sails layout and two @Bindable
 * presenter variables. The views are grouped as layered boat images, six sail seek bars with
 * matching text views, four switches, and GPS and NMEA status views. A concrete subclass fills
 * every view field through the protected constructor and implements the two abstract setters.
 * Callers reach an instance only through the static inflate and bind methods, which pass the
 * layout resource to ViewDataBinding; the getters return the protected presenter fields directly.
 */
package com.fenletix.logbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenletix.logbook.R;
import com.fenletix.logbook.presenters.LightsPresenter;
import com.fenletix.logbook.presenters.SailsPresenter;

public abstract class FragmentLightsSailsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageBoat;

  @NonNull
  public final AppCompatImageView imageBoat2ndMast;

  @NonNull
  public final AppCompatImageView imageBoatBackgroundNight;

  @NonNull
  public final AppCompatImageView imageBoatLightsAnchor;

  @NonNull
  public final AppCompatImageView imageBoatLightsMotor;

  @NonNull
  public final AppCompatImageView imageBoatLightsNavigationOver;

  @NonNull
  public final AppCompatImageView imageBoatLightsNavigationUnder;

  @NonNull
  public final AppCompatImageView imageBoatSailBack;

  @NonNull
  public final AppCompatImageView imageBoatSailFront;

  @NonNull
  public final AppCompatImageView imageBoatSailMain;

  @NonNull
  public final AppCompatImageView imageBoatSailSpinnaker;

  @NonNull
  public final AppCompatImageView imageBoatSailStay;

  @NonNull
  public final AppCompatImageView imageBoatSea;

  /**
   * imgNmeaStatus is typed AppCompatTextView, so text methods, not image methods, apply to it.
   */
  @NonNull
  public final AppCompatImageView imgGpsStatus;

  @NonNull
  public final AppCompatTextView imgNmeaStatus;

  /**
   * The seek bars and the textSail views below share the same six suffixes: Back, Genoa, Jib,
   * Main, Stay, Top.
   */
  @NonNull
  public final AppCompatSeekBar seekSailBack;

  @NonNull
  public final AppCompatSeekBar seekSailGenoa;

  @NonNull
  public final AppCompatSeekBar seekSailJib;

  @NonNull
  public final AppCompatSeekBar seekSailMain;

  @NonNull
  public final AppCompatSeekBar seekSailStay;

  @NonNull
  public final AppCompatSeekBar seekSailTop;

  /**
   * These use the platform android.widget.Switch, not an AppCompat widget like the other views.
   */
  @NonNull
  public final Switch switchAnchor;

  @NonNull
  public final Switch switchNavigation;

  @NonNull
  public final Switch switchNavigationEngine;

  @NonNull
  public final Switch switchSailSpinnaker;

  @NonNull
  public final AppCompatTextView textSailBack;

  @NonNull
  public final AppCompatTextView textSailGenoa;

  @NonNull
  public final AppCompatTextView textSailJib;

  @NonNull
  public final AppCompatTextView textSailMain;

  @NonNull
  public final AppCompatTextView textSailStay;

  @NonNull
  public final AppCompatTextView textSailTop;

  @Bindable
  protected LightsPresenter mLightsPresenter;

  /**
   * Held separately from the lights presenter; each has its own abstract setter and getter.
   */
  @Bindable
  protected SailsPresenter mSailsPresenter;

  /**
   * Views arrive in alphabetical field order. A subclass must pass them in exactly this order:
   * many share a type, so a swap would still compile but bind the wrong view.
   */
  protected FragmentLightsSailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageBoat, AppCompatImageView imageBoat2ndMast,
      AppCompatImageView imageBoatBackgroundNight, AppCompatImageView imageBoatLightsAnchor,
      AppCompatImageView imageBoatLightsMotor, AppCompatImageView imageBoatLightsNavigationOver,
      AppCompatImageView imageBoatLightsNavigationUnder, AppCompatImageView imageBoatSailBack,
      AppCompatImageView imageBoatSailFront, AppCompatImageView imageBoatSailMain,
      AppCompatImageView imageBoatSailSpinnaker, AppCompatImageView imageBoatSailStay,
      AppCompatImageView imageBoatSea, AppCompatImageView imgGpsStatus,
      AppCompatTextView imgNmeaStatus, AppCompatSeekBar seekSailBack, AppCompatSeekBar seekSailGenoa,
      AppCompatSeekBar seekSailJib, AppCompatSeekBar seekSailMain, AppCompatSeekBar seekSailStay,
      AppCompatSeekBar seekSailTop, Switch switchAnchor, Switch switchNavigation,
      Switch switchNavigationEngine, Switch switchSailSpinnaker, AppCompatTextView textSailBack,
      AppCompatTextView textSailGenoa, AppCompatTextView textSailJib, AppCompatTextView textSailMain,
      AppCompatTextView textSailStay, AppCompatTextView textSailTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageBoat = imageBoat;
    this.imageBoat2ndMast = imageBoat2ndMast;
    this.imageBoatBackgroundNight = imageBoatBackgroundNight;
    this.imageBoatLightsAnchor = imageBoatLightsAnchor;
    this.imageBoatLightsMotor = imageBoatLightsMotor;
    this.imageBoatLightsNavigationOver = imageBoatLightsNavigationOver;
    this.imageBoatLightsNavigationUnder = imageBoatLightsNavigationUnder;
    this.imageBoatSailBack = imageBoatSailBack;
    this.imageBoatSailFront = imageBoatSailFront;
    this.imageBoatSailMain = imageBoatSailMain;
    this.imageBoatSailSpinnaker = imageBoatSailSpinnaker;
    this.imageBoatSailStay = imageBoatSailStay;
    this.imageBoatSea = imageBoatSea;
    this.imgGpsStatus = imgGpsStatus;
    this.imgNmeaStatus = imgNmeaStatus;
    this.seekSailBack = seekSailBack;
    this.seekSailGenoa = seekSailGenoa;
    this.seekSailJib = seekSailJib;
    this.seekSailMain = seekSailMain;
    this.seekSailStay = seekSailStay;
    this.seekSailTop = seekSailTop;
    this.switchAnchor = switchAnchor;
    this.switchNavigation = switchNavigation;
    this.switchNavigationEngine = switchNavigationEngine;
    this.switchSailSpinnaker = switchSailSpinnaker;
    this.textSailBack = textSailBack;
    this.textSailGenoa = textSailGenoa;
    this.textSailJib = textSailJib;
    this.textSailMain = textSailMain;
    this.textSailStay = textSailStay;
    this.textSailTop = textSailTop;
  }

  public abstract void setLightsPresenter(@Nullable LightsPresenter lightsPresenter);

  @Nullable
  public LightsPresenter getLightsPresenter() {
    return mLightsPresenter;
  }

  /**
   * Same contract as setLightsPresenter, for the sails presenter.
   */
  public abstract void setSailsPresenter(@Nullable SailsPresenter sailsPresenter);

  @Nullable
  public SailsPresenter getSailsPresenter() {
    return mSailsPresenter;
  }

  @NonNull
  public static FragmentLightsSailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLightsSailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Takes an explicit binding component; the overloads without one pass
    // DataBindingUtil.getDefaultComponent() here.
    return ViewDataBinding.<FragmentLightsSailsBinding>inflateInternal(inflater, R.layout.fragment_lights_sails, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLightsSailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLightsSailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLightsSailsBinding>inflateInternal(inflater, R.layout.fragment_lights_sails, null, false, component);
  }

  /**
   * Wraps a view already inflated; the lookup is keyed by R.layout.fragment_lights_sails, so the
   * view must come from that layout.
   */
  public static FragmentLightsSailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLightsSailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding found is not a FragmentLightsSailsBinding.
    return (FragmentLightsSailsBinding)bind(component, view, R.layout.fragment_lights_sails);
  }
}
