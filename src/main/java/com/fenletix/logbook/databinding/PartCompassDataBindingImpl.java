/*
 * Binds a compass data presenter to the text views of a layout. Each kind of presenter change sets
 * its own bit in mDirtyFlags, and executeBindings later refreshes only the views whose bit is set.
 * Bit 0x1 marks a whole-presenter change, bits 0x2 to 0x80 mark location, compass, cog, speed,
 * sog, accuracy and variation, and 0x100 marks a full invalidation. setPresenter registers the
 * presenter for change callbacks, so onFieldChange and onChangePresenter feed the bits.
 * executeBindings then reads the presenter's values and formatted strings into the views.
 */
package com.fenletix.logbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenletix.logbook.R;

public class PartCompassDataBindingImpl extends PartCompassDataBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; these fill slots 11 to 29, and slots 0
     * to 10 come from mapBindings finding views not listed here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Nineteen entries are added, one per id, with no two sharing a slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_location, 11);
        sViewsWithIds.put(R.id.layout_compass_cog, 12);
        sViewsWithIds.put(R.id.layout_compass, 13);
        sViewsWithIds.put(R.id.compass_graph, 14);
        sViewsWithIds.put(R.id.text_compass_label, 15);
        sViewsWithIds.put(R.id.layout_cog, 16);
        sViewsWithIds.put(R.id.cog_graph, 17);
        sViewsWithIds.put(R.id.text_cog_label, 18);
        sViewsWithIds.put(R.id.layout_speed_sog, 19);
        sViewsWithIds.put(R.id.layout_speed, 20);
        sViewsWithIds.put(R.id.speed_graph, 21);
        sViewsWithIds.put(R.id.text_speed_label, 22);
        sViewsWithIds.put(R.id.layout_sog, 23);
        sViewsWithIds.put(R.id.sog_graph, 24);
        sViewsWithIds.put(R.id.text_sog_label, 25);
        sViewsWithIds.put(R.id.layout_accuracy_var, 26);
        sViewsWithIds.put(R.id.layout_accuracy, 27);
        sViewsWithIds.put(R.id.text_accuracy_label, 28);
        sViewsWithIds.put(R.id.layout_var, 29);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // state
    private long mDirtyFlags = -1L;

    /**
     * Passes 30 as the slot count, which covers indices 0 through 29 used by the constructor
     * below.
     */
    public PartCompassDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    /**
     * The 1 given to super is the local field count; the presenter is that one observed field, at
     * index 0 in updateRegistration and onFieldChange.
     */
    private PartCompassDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (com.fenletix.android.commons.widgets.GraphView) bindings[17]
                , (com.fenletix.android.commons.widgets.GraphView) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
                , (com.fenletix.android.commons.widgets.GraphView) bindings[24]
                , (com.fenletix.android.commons.widgets.GraphView) bindings[21]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root and on each bound text view now that mapBindings has located
        // them.
        this.mboundView0.setTag(null);
        this.textAccuracy.setTag(null);
        this.textAccuracyUnits.setTag(null);
        this.textCog.setTag(null);
        this.textCompass.setTag(null);
        this.textLocation.setTag(null);
        this.textSog.setTag(null);
        this.textSogUnits.setTag(null);
        this.textSpeed.setTag(null);
        this.textSpeedUnits.setTag(null);
        this.textVariation.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills every bound view even before
        // a presenter is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x100 instead of OR-ing, but 0x100 is in every mask tested in
            // executeBindings, so every view is refreshed anyway.
            mDirtyFlags = 0x100L;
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

    /**
     * Returns false for any id other than 73 so the caller can tell the variable was not taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 73: presenter variable id
        if (73 == variableId) {
            setPresenter((com.fenletix.logbook.presenters.PartCompassDataPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.fenletix.logbook.presenters.PartCompassDataPresenter Presenter) {
        // Moves the change listener from any previous presenter to this one, so its property
        // changes reach onFieldChange; a null presenter only drops the old listener.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized (this) {
            // Bit 0x1 is in every mask, so a new presenter makes every block in executeBindings
            // re-read and rewrite its view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the presenter, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangePresenter((com.fenletix.logbook.presenters.PartCompassDataPresenter) object, fieldId);
        }
        return false;
    }

    /**
     * Returns true only for field ids this binding uses, which tells the caller a rebind is
     * needed; unknown ids leave the flags untouched and return false.
     */
    private boolean onChangePresenter(com.fenletix.logbook.presenters.PartCompassDataPresenter Presenter, int fieldId) {
        // Field id 0 means all properties changed, so it sets the same bit as a new presenter.
        if (fieldId == 0) {
            // all properties
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 55) {
            // location
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 17) {
            // compass
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 16) {
            // cog
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 86) {
            // speed
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 85) {
            // sog
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 1) {
            // accuracy
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 112) {
            // variation
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives while binding sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String locationText = null;
        com.google.android.gms.maps.model.LatLng location = null;
        java.lang.String variationText = null;
        java.lang.Double variation = null;
        java.lang.String accuracyText = null;
        java.lang.String smallDistanceUnits = null;
        java.lang.String compassText = null;
        // Reads mPresenter once into a local so every value below comes from the same presenter
        // even if setPresenter runs meanwhile.
        com.fenletix.logbook.presenters.PartCompassDataPresenter Presenter = mPresenter;
        java.lang.String speedUnits = null;
        java.lang.String speedText = null;
        java.lang.Double speed = null;
        java.lang.Double cog = null;
        java.lang.Double sog = null;
        java.lang.Double compass = null;
        java.lang.Double accuracy = null;
        java.lang.String cogText = null;
        java.lang.String sogText = null;

        // 0x1ff is the OR of all nine bits, so the presenter is not read at all when nothing is
        // dirty.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each mask is the property's own bit plus 0x1 and 0x100; for example, a speed change
            // sets 0x10, and 0x10 & 0x141 is 0, so accuracy is skipped while 0x10 & 0x111 is not
            // zero, so speed is read.
            if ((dirtyFlags & 0x141L) != 0) {
                    // read Presenter.accuracy
                    accuracy = (Presenter != null) ? Presenter.getAccuracy() : null;
                    // read Presenter.formatSmallDistance(Presenter.accuracy)
                    accuracyText = (Presenter != null) ? Presenter.formatSmallDistance(accuracy) : null;
            }
            // Units have no bit of their own, so they are read only for a new presenter, an
            // all-properties change or invalidateAll.
            if ((dirtyFlags & 0x101L) != 0) {
                    // read Presenter.speedUnits() and Presenter.smallDistanceUnits()
                    speedUnits = (Presenter != null) ? Presenter.speedUnits() : null;
                    smallDistanceUnits = (Presenter != null) ? Presenter.smallDistanceUnits() : null;
            }
            if ((dirtyFlags & 0x103L) != 0) {

                    // read Presenter.location
                    location = (Presenter != null) ? Presenter.getLocation() : null;
                    // read Presenter.formatLocation(Presenter.location)
                    locationText = (Presenter != null) ? Presenter.formatLocation(location) : null;
            }
            // sog and speed both go through formatSpeed but are read separately, each gated by its
            // own bit.
            if ((dirtyFlags & 0x121L) != 0) {
                    // read Presenter.sog
                    sog = (Presenter != null) ? Presenter.getSog() : null;
                    // read Presenter.formatSpeed(Presenter.sog)
                    sogText = (Presenter != null) ? Presenter.formatSpeed(sog) : null;
                }
            // compass, variation and cog all share formatDegrees.
            if ((dirtyFlags & 0x105L) != 0) {
                    // read Presenter.compass
                    compass = (Presenter != null) ? Presenter.getCompass() : null;
                    // read Presenter.formatDegrees(Presenter.compass)
                    compassText = (Presenter != null) ? Presenter.formatDegrees(compass) : null;
            }
            if ((dirtyFlags & 0x111L) != 0) {
                    // read Presenter.speed
                    speed = (Presenter != null) ? Presenter.getSpeed() : null;
                    // read Presenter.formatSpeed(Presenter.speed)
                    speedText = (Presenter != null) ? Presenter.formatSpeed(speed) : null;
            }
            if ((dirtyFlags & 0x181L) != 0) {
                    // read Presenter.variation
                    variation = (Presenter != null) ? Presenter.getVariation() : null;
                    // read Presenter.formatDegrees(Presenter.variation)
                    variationText = (Presenter != null) ? Presenter.formatDegrees(variation) : null;
            }
            if ((dirtyFlags & 0x109L) != 0) {
                    // read Presenter.cog
                    cog = (Presenter != null) ? Presenter.getCog() : null;
                    // read Presenter.formatDegrees(Presenter.cog)
                    cogText = (Presenter != null) ? Presenter.formatDegrees(cog) : null;
            }
        }
        // These setText calls use the same masks as the reads above, so a view is written only
        // when its value was just computed; with a null presenter each gets null.
        if ((dirtyFlags & 0x141L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textAccuracy, accuracyText);
        }
        if ((dirtyFlags & 0x101L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textAccuracyUnits, smallDistanceUnits);
            // The sog and speed unit views show the same speedUnits string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSogUnits, speedUnits);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSpeedUnits, speedUnits);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCog, cogText);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCompass, compassText);
        }
        if ((dirtyFlags & 0x103L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLocation, locationText);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSog, sogText);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSpeed, speedText);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textVariation, variationText);
        }
    }
}
