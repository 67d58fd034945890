/*
 * Base binding for a layout whose root is a seek bar; it exposes no views.
 */
package com.fenletix.android.commons.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSeekBarBinding extends ViewDataBinding {
  protected DialogSeekBarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
