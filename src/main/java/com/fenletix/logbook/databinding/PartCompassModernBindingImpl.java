/*
 * Binds a PartCompassModernPresenter to a compass panel with four readout slots (top, left, right
 * and bottom), plus eight compass images. Each slot has a container, a value text and a units
 * text. The constructor looks up all 34 views, clears their lookup tags and calls invalidateAll,
 * so the first binding pass sets every view. setPresenter registers the presenter as observed
 * local field 0, and its property changes arrive through onFieldChange and onChangePresenter,
 * which turn each property id into one bit of mDirtyFlags. executeBindings takes and clears those
 * bits under the object lock, re-reads only the presenter values the bits call for, and pushes
 * text, colour and visibility to the matching views.
 */
package com.fenletix.logbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenletix.logbook.R;

/**
 * Dirty-bit layout used throughout: 0x1 means the whole presenter changed, and bits 0x2 to 0x10000
 * each stand for one presenter property. 0x20000 means a full invalidate, and bits above 0x20000
 * are set only inside executeBindings to record whether a value was null or a flag was true.
 */
public class PartCompassModernBindingImpl extends PartCompassModernBinding {

    /**
     * Null because this layout pulls in no included layouts, so mapBindings has no include slots
     * to fill.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an android:id but no binding expression, mapped to fixed slots 21 to 33 of
     * the 34-entry bindings array. Slots 0 to 20 hold the root and the bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Each put pairs a resource id with the array index the constructor casts from. Changing
        // an index here without changing the matching cast puts the wrong view in the wrong field.
        sViewsWithIds.put(R.id.layout_compass, 21);
        sViewsWithIds.put(R.id.layout_compass_inner_bottom, 22);
        sViewsWithIds.put(R.id.compass_polar, 23);
        sViewsWithIds.put(R.id.layout_compass_inner, 24);
        sViewsWithIds.put(R.id.space2, 25);
        sViewsWithIds.put(R.id.layout_top, 26);
        sViewsWithIds.put(R.id.space1, 27);
        sViewsWithIds.put(R.id.layout_middle, 28);
        sViewsWithIds.put(R.id.layout_left, 29);
        sViewsWithIds.put(R.id.layout_right, 30);
        sViewsWithIds.put(R.id.space3, 31);
        sViewsWithIds.put(R.id.layout_bottom, 32);
        sViewsWithIds.put(R.id.space4, 33);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Container whose visibility the left readout controls (slot 12). mboundView15, mboundView18
     * and mboundView9 do the same for the right, bottom and top readouts.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView12;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView15;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView18;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView9;
    /**
     * Starts with every bit set, but the constructor calls invalidateAll, which overwrites it with
     * 0x20000 before any binding pass. All reads and writes go through synchronized(this), because
     * property callbacks and the rebind can run on different threads.
     */
    private long mDirtyFlags = -1L;

    /**
     * Public entry point: mapBindings walks the inflated root and returns an Object array of 34
     * views indexed as described for sViewsWithIds. That array is then handed to the private
     * constructor.
     */
    public PartCompassModernBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    /**
     * Every cast below depends on the slot numbers chosen in mapBindings. A view of another type
     * in a slot fails here with a ClassCastException.
     */
    private PartCompassModernBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields this binding tracks; only the presenter,
        // at local id 0, is observed.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (com.fenletix.android.commons.widgets.PolarView) bindings[23]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
                , (android.widget.FrameLayout) bindings[21]
                , (android.widget.RelativeLayout) bindings[24]
                , (android.widget.RelativeLayout) bindings[22]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
                , (android.widget.Space) bindings[27]
                , (android.widget.Space) bindings[25]
                , (android.widget.Space) bindings[31]
                , (android.widget.Space) bindings[33]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        );
        // Clearing the tags frees the views' tag slot after lookup has used it. Only the views
        // that get bound values are cleared, as are the containers and text views further down.
        this.compass.setTag(null);
        this.compassNeedleA.setTag(null);
        this.compassNeedleB.setTag(null);
        this.compassNorth.setTag(null);
        this.compassTargetA.setTag(null);
        this.compassTargetABg.setTag(null);
        this.compassTargetB.setTag(null);
        this.compassTargetBBg.setTag(null);
        // The containers are kept as private fields, not passed to the superclass, because only
        // this class changes them (their visibility).
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView15 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView18 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView9 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.unitsBottom.setTag(null);
        this.unitsLeft.setTag(null);
        this.unitsRight.setTag(null);
        this.unitsTop.setTag(null);
        this.valueBottom.setTag(null);
        this.valueLeft.setTag(null);
        this.valueRight.setTag(null);
        this.valueTop.setTag(null);
        // Marks the root as belonging to this binding so the binding can later be found from the
        // view. invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x20000, which is safe because every mask tested in executeBindings
     * includes 0x20000. After this call the next pass re-reads all presenter values and also
     * reloads the eight compass images.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, that is from a change or invalidate until executeBindings
     * has taken the bits.
     */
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
     * Variable id 73 is the presenter; any other id leaves the binding unchanged and returns
     * false. A value that is not a PartCompassModernPresenter or null fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (73 == variableId) {
            setPresenter((com.fenletix.logbook.presenters.PartCompassModernPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * updateRegistration(0, ...) moves the property-change listener from the previous presenter to
     * the new one, so only the current presenter can mark bits dirty. Bit 0x1 is in every group
     * mask, so the next pass re-reads all of the presenter's values. The images are not reloaded,
     * because 0x20000 is not set.
     */
    @Override
    public void setPresenter(@Nullable com.fenletix.logbook.presenters.PartCompassModernPresenter Presenter) {
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets anything observing this binding see that the presenter variable changed;
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    /**
     * Local id 0 is the only observed field. Returning true tells the base class the change
     * mattered, and it then requests a rebind; false skips it.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePresenter((com.fenletix.logbook.presenters.PartCompassModernPresenter) object, fieldId);
        }
        return false;
    }

    /**
     * Each property id maps to one dirty bit. fieldId 0 is the catch-all "all properties changed"
     * id and sets 0x1, which refreshes everything tied to the presenter. Ids not listed return
     * false, so no rebind happens for them.
     */
    private boolean onChangePresenter(com.fenletix.logbook.presenters.PartCompassModernPresenter PresenterObj, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 94) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 95) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 92) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 93) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 50) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 51) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 48) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 49) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 79) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 80) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 77) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 78) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 10) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == 11) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == 8) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        } else if (fieldId == 9) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Walks all dirty groups in two stages: first the values and whether each is null, then the
     * visible flags, which are gated on the non-null result. The views are written only after
     * every value is computed.
     */
    @Override
    protected void executeBindings() {
        // The dirty bits are copied and reset in one locked step. A property change that lands
        // while this method runs sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String presenterTopValue = null;
        java.lang.String presenterTopUnits = null;
        java.lang.String presenterFormatValueTopValue = null;
        java.lang.String presenterRightValue = null;
        java.lang.String presenterRightUnits = null;
        java.lang.String presenterFormatValueRightValue = null;
        java.lang.String presenterLeftValue = null;
        java.lang.String presenterLeftUnits = null;
        java.lang.String presenterFormatValueLeftValue = null;
        java.lang.String presenterBottomValue = null;
        java.lang.String presenterBottomUnits = null;
        java.lang.String presenterFormatValueBottomValue = null;
        // These defaults are what the views get when the presenter is null. Strings stay null,
        // colours 0, and the not-null flags false, so every readout container becomes GONE and
        // every units text GONE.
        int presenterTopColor = 0;
        int presenterRightColor = 0;
        int presenterLeftColor = 0;
        int presenterBottomColor = 0;
        boolean presenterTopValueNotNull = false;
        boolean presenterRightValueNotNull = false;
        boolean presenterLeftValueNotNull = false;
        boolean presenterBottomValueNotNull = false;
        boolean presenterTopVisible = false;
        boolean presenterRightVisible = false;
        boolean presenterLeftVisible = false;
        boolean presenterBottomVisible = false;
        int presenterTopUnitsViewVISIBLEViewGONE = 0;
        int presenterRightUnitsViewVISIBLEViewGONE = 0;
        int presenterLeftUnitsViewVISIBLEViewGONE = 0;
        int presenterBottomUnitsViewVISIBLEViewGONE = 0;
        int presenterTopVisibleViewVISIBLEViewINVISIBLE = 0;
        int presenterRightVisibleViewVISIBLEViewINVISIBLE = 0;
        int presenterLeftVisibleViewVISIBLEViewINVISIBLE = 0;
        int presenterBottomVisibleViewVISIBLEViewINVISIBLE = 0;
        int topLayoutVisibility = 0;
        int rightLayoutVisibility = 0;
        int leftLayoutVisibility = 0;
        int bottomLayoutVisibility = 0;
        // Read once into a local so the whole pass uses the same presenter even if setPresenter
        // runs meanwhile.
        com.fenletix.logbook.presenters.PartCompassModernPresenter presenter = mPresenter;

        // 0x3ffff covers every bit from 0x1 to 0x20000. The recorded-result bits above that range
        // never come from mDirtyFlags.
        if ((dirtyFlags & 0x3ffffL) != 0) {

            // The top colour is read only for a whole-presenter change, a full invalidate or the
            // top colour bit. With a null presenter it stays 0.
            if (((dirtyFlags & 0x20009L) != 0) && presenter != null) {
                // read presenter.topColor
                presenterTopColor = presenter.getTopColor();
            }
            // The bottom value is read whenever its text or its container visibility needs
            // refreshing, because both depend on it.
            if ((dirtyFlags & 0x26001L) != 0) {
                if (presenter != null) {
                    // read presenter.bottomValue
                    presenterBottomValue = presenter.getBottomValue();
                }
                // This null check decides the bottom container: null means GONE, non-null lets
                // bottomVisible choose.
                presenterBottomValueNotNull = (presenterBottomValue) != null;
                if ((dirtyFlags & 0x26001L) != 0) {
                    if (presenterBottomValueNotNull) {
                        // Records the non-null result in bit 0x2000000, which is the gate for
                        // reading bottomVisible in the second stage.
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                // formatValue runs only when the text itself must change (mask 0x22001), not for a
                // visibility-only change via bit 0x4000. It may receive a null value.
                if (((dirtyFlags & 0x22001L) != 0) && presenter != null) {
                    // read presenter.formatValue(presenter.bottomValue)
                    presenterFormatValueBottomValue = presenter.formatValue(presenterBottomValue);
                }
            }
            // Left slot, same as bottom: bit 0x80000000 records a non-null left value and gates
            // the leftVisible read.
            if ((dirtyFlags & 0x20061L) != 0) {
                if (presenter != null) {
                    // read presenter.leftValue
                    presenterLeftValue = presenter.getLeftValue();
                }
                presenterLeftValueNotNull = (presenterLeftValue) != null;
                if ((dirtyFlags & 0x20061L) != 0) {
                    if (presenterLeftValueNotNull) {
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
                if (((dirtyFlags & 0x20021L) != 0) && presenter != null) {
                    // read presenter.formatValue(presenter.leftValue)
                    presenterFormatValueLeftValue = presenter.formatValue(presenterLeftValue);
                }
            }
            if (((dirtyFlags & 0x20081L) != 0) && presenter != null) {
                // read presenter.leftColor
                presenterLeftColor = presenter.getLeftColor();
            }
            // Top slot: for example, a change with fieldId 95 sets only bit 0x4. That passes
            // 0x20007, so topValue is read and tested, but it fails 0x20003, so formatValue is not
            // called and the top text is left as it was.
            if ((dirtyFlags & 0x20007L) != 0) {
                if (presenter != null) {
                    // read presenter.topValue
                    presenterTopValue = presenter.getTopValue();
                }
                presenterTopValueNotNull = (presenterTopValue) != null;
                if ((dirtyFlags & 0x20007L) != 0) {
                    if (presenterTopValueNotNull) {
                        dirtyFlags |= 0x20000000000L;
                    } else {
                        dirtyFlags |= 0x10000000000L;
                    }
                }
                if (((dirtyFlags & 0x20003L) != 0) && presenter != null) {
                    // read presenter.formatValue(presenter.topValue)
                    presenterFormatValueTopValue = presenter.formatValue(presenterTopValue);
                }
            }
            // Units text for the left slot; its TextView is GONE when the units string is null and
            // VISIBLE otherwise.
            if ((dirtyFlags & 0x20101L) != 0) {
                if (presenter != null) {
                    // read presenter.leftUnits
                    presenterLeftUnits = presenter.getLeftUnits();
                }
                if ((dirtyFlags & 0x20101L) != 0) {
                    if ((presenterLeftUnits) != null) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                presenterLeftUnitsViewVISIBLEViewGONE = ((presenterLeftUnits) != null) ? (View.VISIBLE) : (View.GONE);
            }
            // Right colour (bit 0x800) and right units (bit 0x1000) follow the same rules as the
            // left slot.
            if (((dirtyFlags & 0x20801L) != 0) && presenter != null) {
                // read presenter.rightColor
                presenterRightColor = presenter.getRightColor();
            }
            if ((dirtyFlags & 0x21001L) != 0) {
                if (presenter != null) {
                    // read presenter.rightUnits
                    presenterRightUnits = presenter.getRightUnits();
                }
                if ((dirtyFlags & 0x21001L) != 0) {
                    if ((presenterRightUnits) != null) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                presenterRightUnitsViewVISIBLEViewGONE = ((presenterRightUnits) != null) ? (View.VISIBLE) : (View.GONE);
            }
            // Top units, handled like the left units: a null string hides the units view with
            // GONE.
            if ((dirtyFlags & 0x20011L) != 0) {
                if (presenter != null) {
                    // read presenter.topUnits
                    presenterTopUnits = presenter.getTopUnits();
                }
                if ((dirtyFlags & 0x20011L) != 0) {
                    if ((presenterTopUnits) != null) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
                presenterTopUnitsViewVISIBLEViewGONE = ((presenterTopUnits) != null) ? (View.VISIBLE) : (View.GONE);
            }
            // Bottom colour (bit 0x8000) and bottom units (bit 0x10000), handled as in the other
            // slots.
            if (((dirtyFlags & 0x28001L) != 0) && presenter != null) {
                // read presenter.bottomColor
                presenterBottomColor = presenter.getBottomColor();
            }
            if ((dirtyFlags & 0x30001L) != 0) {
                if (presenter != null) {
                    // read presenter.bottomUnits
                    presenterBottomUnits = presenter.getBottomUnits();
                }
                if ((dirtyFlags & 0x30001L) != 0) {
                    if ((presenterBottomUnits) != null) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                presenterBottomUnitsViewVISIBLEViewGONE = ((presenterBottomUnits) != null) ? (View.VISIBLE) : (View.GONE);
            }
            // The right slot computes the formatted text before the null check, unlike the others.
            // The order does not matter because neither step depends on the other.
            if ((dirtyFlags & 0x20601L) != 0) {
                if (presenter != null) {
                    // read presenter.rightValue
                    presenterRightValue = presenter.getRightValue();
                }
                if (((dirtyFlags & 0x20201L) != 0) && presenter != null) {
                    // read presenter.formatValue(presenter.rightValue)
                    presenterFormatValueRightValue = presenter.formatValue(presenterRightValue);
                }
                presenterRightValueNotNull = (presenterRightValue) != null;
                if ((dirtyFlags & 0x20601L) != 0) {
                    if (presenterRightValueNotNull) {
                        dirtyFlags |= 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
            }
        }
        // the visibility flags are only read when the matching value is present
        if ((dirtyFlags & 0x80000000L) != 0) {
            // leftVisible is read only if bit 0x80000000 was set above, so the presenter's flag is
            // never consulted for a null value.
            if (presenter != null) {
                // read presenter.leftVisible
                presenterLeftVisible = presenter.getLeftVisible();
            }
            if ((dirtyFlags & 0x80000000L) != 0) {
                if (presenterLeftVisible) {
                    dirtyFlags |= 0x800000000L;
                } else {
                    dirtyFlags |= 0x400000000L;
                }
            }
            // INVISIBLE rather than GONE keeps the slot's space in the layout, so the other
            // readouts do not shift when a present value is hidden.
            presenterLeftVisibleViewVISIBLEViewINVISIBLE = (presenterLeftVisible) ? (View.VISIBLE) : (View.INVISIBLE);
        }
        // Right visibility, gated on bit 0x2000000000 (right value non-null).
        if ((dirtyFlags & 0x2000000000L) != 0) {
            if (presenter != null) {
                // read presenter.rightVisible
                presenterRightVisible = presenter.getRightVisible();
            }
            if ((dirtyFlags & 0x2000000000L) != 0) {
                if (presenterRightVisible) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
            presenterRightVisibleViewVISIBLEViewINVISIBLE = (presenterRightVisible) ? (View.VISIBLE) : (View.INVISIBLE);
        }
        // Top visibility, gated on bit 0x20000000000 (top value non-null).
        if ((dirtyFlags & 0x20000000000L) != 0) {
            if (presenter != null) {
                // read presenter.topVisible
                presenterTopVisible = presenter.getTopVisible();
            }
            if ((dirtyFlags & 0x20000000000L) != 0) {
                if (presenterTopVisible) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            presenterTopVisibleViewVISIBLEViewINVISIBLE = (presenterTopVisible) ? (View.VISIBLE) : (View.INVISIBLE);
        }
        // Bottom visibility, gated on bit 0x2000000 (bottom value non-null).
        if ((dirtyFlags & 0x2000000L) != 0) {
            if (presenter != null) {
                // read presenter.bottomVisible
                presenterBottomVisible = presenter.getBottomVisible();
            }
            if ((dirtyFlags & 0x2000000L) != 0) {
                if (presenterBottomVisible) {
                    dirtyFlags |= 0x8000000000L;
                } else {
                    dirtyFlags |= 0x4000000000L;
                }
            }
            presenterBottomVisibleViewVISIBLEViewINVISIBLE = (presenterBottomVisible) ? (View.VISIBLE) : (View.INVISIBLE);
        }

        if ((dirtyFlags & 0x26001L) != 0) {
            // Combines the two stages. For example, bottom value "12" with bottomVisible false
            // gives INVISIBLE; a null bottom value gives GONE whatever bottomVisible would return.
            bottomLayoutVisibility = (presenterBottomValueNotNull) ? (presenterBottomVisibleViewVISIBLEViewINVISIBLE) : (View.GONE);
        }
        if ((dirtyFlags & 0x20061L) != 0) {
            leftLayoutVisibility = (presenterLeftValueNotNull) ? (presenterLeftVisibleViewVISIBLEViewINVISIBLE) : (View.GONE);
        }
        if ((dirtyFlags & 0x20601L) != 0) {
            rightLayoutVisibility = (presenterRightValueNotNull) ? (presenterRightVisibleViewVISIBLEViewINVISIBLE) : (View.GONE);
        }
        if ((dirtyFlags & 0x20007L) != 0) {
            topLayoutVisibility = (presenterTopValueNotNull) ? (presenterTopVisibleViewVISIBLEViewINVISIBLE) : (View.GONE);
        }
        // The eight compass images have fixed sources, so they are set only on a full invalidate
        // (bit 0x20000), not on presenter changes. Each call passes the drawable to the project's
        // setSrc adapter with the other three arguments null.
        if ((dirtyFlags & 0x20000L) != 0) {
            com.fenletix.logbook.adapters.BindingAdaptersKt.setSrc(this.compass, androidx.appcompat.content.res.AppCompatResources.getDrawable(compass.getContext(), R.drawable.img_compass), null, null, null);
            com.fenletix.logbook.adapters.BindingAdaptersKt.setSrc(this.compassNeedleA, androidx.appcompat.content.res.AppCompatResources.getDrawable(compassNeedleA.getContext(), R.drawable.img_compass_needle), null, null, null);
            com.fenletix.logbook.adapters.BindingAdaptersKt.setSrc(this.compassNeedleB, androidx.appcompat.content.res.AppCompatResources.getDrawable(compassNeedleB.getContext(), R.drawable.img_compass_needle), null, null, null);
            com.fenletix.logbook.adapters.BindingAdaptersKt.setSrc(this.compassNorth, androidx.appcompat.content.res.AppCompatResources.getDrawable(compassNorth.getContext(), R.drawable.img_compass_direction), null, null, null);
            com.fenletix.logbook.adapters.BindingAdaptersKt.setSrc(this.compassTargetA, androidx.appcompat.content.res.AppCompatResources.getDrawable(compassTargetA.getContext(), R.drawable.img_compass_target), null, null, null);
            com.fenletix.logbook.adapters.BindingAdaptersKt.setSrc(this.compassTargetABg, androidx.appcompat.content.res.AppCompatResources.getDrawable(compassTargetABg.getContext(), R.drawable.img_compass_target_bg), null, null, null);
            com.fenletix.logbook.adapters.BindingAdaptersKt.setSrc(this.compassTargetB, androidx.appcompat.content.res.AppCompatResources.getDrawable(compassTargetB.getContext(), R.drawable.img_compass_target), null, null, null);
            com.fenletix.logbook.adapters.BindingAdaptersKt.setSrc(this.compassTargetBBg, androidx.appcompat.content.res.AppCompatResources.getDrawable(compassTargetBBg.getContext(), R.drawable.img_compass_target_bg), null, null, null);
        }
        // Container writes use the same masks as the matching visibility computation above, so a
        // container is touched only when its value or visibility could have changed.
        if ((dirtyFlags & 0x20061L) != 0) {
            this.mboundView12.setVisibility(leftLayoutVisibility);
        }
        if ((dirtyFlags & 0x20601L) != 0) {
            this.mboundView15.setVisibility(rightLayoutVisibility);
        }
        if ((dirtyFlags & 0x26001L) != 0) {
            this.mboundView18.setVisibility(bottomLayoutVisibility);
        }
        if ((dirtyFlags & 0x20007L) != 0) {
            this.mboundView9.setVisibility(topLayoutVisibility);
        }
        // Units text and units visibility are written together, so an empty slot never shows stale
        // units.
        if ((dirtyFlags & 0x30001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitsBottom, presenterBottomUnits);
            this.unitsBottom.setVisibility(presenterBottomUnitsViewVISIBLEViewGONE);
        }
        // The unit and value texts of a slot share one colour. With a null presenter the colour is
        // 0.
        if ((dirtyFlags & 0x28001L) != 0) {
            this.unitsBottom.setTextColor(presenterBottomColor);
            this.valueBottom.setTextColor(presenterBottomColor);
        }
        if ((dirtyFlags & 0x20101L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitsLeft, presenterLeftUnits);
            this.unitsLeft.setVisibility(presenterLeftUnitsViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x20081L) != 0) {
            this.unitsLeft.setTextColor(presenterLeftColor);
            this.valueLeft.setTextColor(presenterLeftColor);
        }
        if ((dirtyFlags & 0x21001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitsRight, presenterRightUnits);
            this.unitsRight.setVisibility(presenterRightUnitsViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x20801L) != 0) {
            this.unitsRight.setTextColor(presenterRightColor);
            this.valueRight.setTextColor(presenterRightColor);
        }
        if ((dirtyFlags & 0x20011L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitsTop, presenterTopUnits);
            this.unitsTop.setVisibility(presenterTopUnitsViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x20009L) != 0) {
            this.unitsTop.setTextColor(presenterTopColor);
            this.valueTop.setTextColor(presenterTopColor);
        }
        // The value texts show the formatValue result, not the raw value. Mask 0x22001 skips this
        // write for a visibility-only change.
        if ((dirtyFlags & 0x22001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueBottom, presenterFormatValueBottomValue);
        }
        if ((dirtyFlags & 0x20021L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueLeft, presenterFormatValueLeftValue);
        }
        if ((dirtyFlags & 0x20201L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueRight, presenterFormatValueRightValue);
        }
        // The top value text is last; none of these writes depends on another, so their order has
        // no effect on the result.
        if ((dirtyFlags & 0x20003L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueTop, presenterFormatValueTopValue);
        }
    }
}
