/*
 * Abstract base for the anchor alarm conditions dialog binding. It has no view fields and only
 * forwards its constructor arguments to ViewDataBinding.
 */
package com.fenletix.logbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogAnchorAlarmConditionsBinding extends ViewDataBinding {
  protected DialogAnchorAlarmConditionsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
