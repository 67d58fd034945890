/*
 * Base binding for a Wi-Fi dialog layout that exposes only its remember check box. It declares no
 * inflate or bind helpers.
 */
package com.fenletix.android.commons.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogWifiBinding extends ViewDataBinding {
  // views
  @NonNull
  public final androidx.appcompat.widget.AppCompatCheckBox remember;

  protected DialogWifiBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatCheckBox remember) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once from slot 1 of the subclass's bindings array.
    this.remember = remember;
  }
}
