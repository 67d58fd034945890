/*
 * Abstract base for the splash screen binding. It declares no view fields and passes its
 * constructor arguments straight to ViewDataBinding.
 */
package com.fenletix.logbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySplashScreenBinding extends ViewDataBinding {
  protected ActivitySplashScreenBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
