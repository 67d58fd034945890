/*
 * Binds the log entry detail layout: a FrameLayout root holds a LinearLayout that includes four
 * sub-layouts (common, sails, lights, weather), and five views found by id go to the base class
 * fields. Construction maps the inflated tree into an eleven-slot array, keeps the container and
 * the four child bindings, registers the children, then invalidates so a first pass is scheduled.
 * No expressions are bound here, so the one dirty bit only records a pending pass; invalidation,
 * pending checks, the lifecycle owner and execution are each forwarded to the four children.
 */
package com.fenletix.logbook.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fenletix.android.commons.widgets.ValidatedEditText;
import com.fenletix.logbook.widgets.PersonRelationLayout;

public class FragmentLogEntryDetailBindingImpl extends FragmentLogEntryDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout mboundView0;
    private final LinearLayout mboundView1;
    private final PartCommonBinding mboundView11;
    private final PartSailsBinding mboundView12;
    private final PartLightsBinding mboundView13;
    private final PartWeatherBinding mboundView14;
    private long mDirtyFlags;

    static {
        // Eleven slots: 0 root, 1 container, 2 to 5 the included bindings, 6 to 10 the id views;
        // mapBindings is given the same count.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[]{"part_common", "part_sails", "part_lights", "part_weather"}, new int[]{2, 3, 4, 5}, new int[]{com.fenletix.logbook.R.layout.part_common, com.fenletix.logbook.R.layout.part_sails, com.fenletix.logbook.R.layout.part_lights, com.fenletix.logbook.R.layout.part_weather});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fenletix.logbook.R.id.log_entry_first_mate, 6);
        sViewsWithIds.put(com.fenletix.logbook.R.id.log_entry_helm, 7);
        sViewsWithIds.put(com.fenletix.logbook.R.id.edit_log_entry_comment, 8);
        sViewsWithIds.put(com.fenletix.logbook.R.id.img_nmea_status, 9);
        sViewsWithIds.put(com.fenletix.logbook.R.id.img_gps_status, 10);
    }

    public FragmentLogEntryDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once; for example the view with id img_gps_status
        // lands in slot 10 and is later cast to AppCompatImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentLogEntryDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the base constructor's parameters: 8 comment field, 10
        // img_gps_status, 9 img_nmea_status, 6 first mate, 7 helm.
        super(bindingComponent, root, 0, (ValidatedEditText) bindings[8], (AppCompatImageView) bindings[10],
                (AppCompatTextView) bindings[9], (PersonRelationLayout) bindings[6], (PersonRelationLayout) bindings[7]);
        mDirtyFlags = -1;
        mboundView0 = (FrameLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (LinearLayout) bindings[1];
        mboundView1.setTag(null);
        mboundView11 = (PartCommonBinding) bindings[2];
        // Registers the child so its rebind requests are routed through this binding.
        setContainedBinding(mboundView11);
        mboundView12 = (PartSailsBinding) bindings[3];
        setContainedBinding(mboundView12);
        mboundView13 = (PartLightsBinding) bindings[4];
        setContainedBinding(mboundView13);
        mboundView14 = (PartWeatherBinding) bindings[5];
        setContainedBinding(mboundView14);
        setRootTag(root);

        invalidateAll();
    }

    /**
     * Children keep their own dirty state, so each is invalidated here before one pass is
     * scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        mboundView14.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        if (mboundView14.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * This layout declares no variables, so nothing is stored and every id is reported as handled.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
        mboundView14.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The flag is cleared before the children run, so a rebind requested while they run marks this
     * binding dirty again instead of being lost; executeBindingsOn runs a child's pending work now
     * rather than in its own frame callback.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
        executeBindingsOn(mboundView14);
    }
}
