/*
 * Abstract base holding the one view a caller needs from the sails part, a LinearLayout, which a
 * subclass passes in and which is stored unchanged.
 */
package com.fenletix.logbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for part_sails, included by the log entry detail layouts; it holds the container the sail rows go into.
 */
public abstract class PartSailsBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.LinearLayout layoutLogEntrySails;

    protected PartSailsBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            @NonNull android.widget.LinearLayout layoutLogEntrySails) {
        super(bindingComponent, root, localFieldCount);
        this.layoutLogEntrySails = layoutLogEntrySails;
    }
}
