/*
 * Binds a PartDataPresenter to a layout made of a location header and up to three rows of two
 * value cells, where each cell has formatted value text, a label and a units text. Changes come in
 * through setPresenter or through property-change callbacks from the presenter. Each one ORs a bit
 * into mDirtyFlags under the object lock and asks for a rebind. executeBindings later takes and
 * clears those bits, re-reads from the presenter only the properties whose bits are set, and
 * writes text and visibility into the matching views. A null label, units or top value hides its
 * view, and the presenter's row count decides how many rows are shown.
 */
package com.fenletix.logbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenletix.logbook.R;

/**
 * Concrete binding for the PartDataBinding base. The view fields it fills in (layoutRow1,
 * textRow1Col1 and so on) are declared in the base and set through the super constructor call. The
 * presenter is the single observed variable and is tracked as local field 0.
 */
public class PartDataBindingImpl extends PartDataBinding  {

    /**
     * Stays null, so mapBindings is told that this layout has no included sub-layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that are found by id rather than by a
     * binding tag. The layout and graph views of each cell land in slots 24 to 35.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id below gets its own slot. The layout view of a cell takes the even slot and its
        // graph view takes the next odd one, e.g. layout_row_1_col_1 gets 24 and graph_row_1_col_1
        // gets 25. The super call depends on this numbering when it casts the array entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_row_1_col_1, 24);
        sViewsWithIds.put(R.id.graph_row_1_col_1, 25);
        sViewsWithIds.put(R.id.layout_row_1_col_2, 26);
        sViewsWithIds.put(R.id.graph_row_1_col_2, 27);
        sViewsWithIds.put(R.id.layout_row_2_col_1, 28);
        sViewsWithIds.put(R.id.graph_row_2_col_1, 29);
        sViewsWithIds.put(R.id.layout_row_2_col_2, 30);
        sViewsWithIds.put(R.id.graph_row_2_col_2, 31);
        sViewsWithIds.put(R.id.layout_row_3_col_1, 32);
        sViewsWithIds.put(R.id.graph_row_3_col_1, 33);
        sViewsWithIds.put(R.id.layout_row_3_col_2, 34);
        sViewsWithIds.put(R.id.graph_row_3_col_2, 35);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Public entry point. It builds the bindings array from the inflated root and passes it on to
     * the private constructor.
     */
    public PartDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is the size of the bindings array, so slots 0 to 35 are valid. It has to cover the
        // highest slot used, which is 35 for graph_row_3_col_2. A layout with more mapped views
        // would need a larger count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * Gets the views already found by mapBindings. Each slot is cast to the type the base
     * constructor expects for that position, so swapping two arguments would cast a view to the
     * wrong type or bind the wrong view.
     */
    private PartDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 after root tells the base class that one observable local field exists, namely the
        // presenter, which setPresenter registers as local field 0.
        super(bindingComponent, root, 1
            , (com.fenletix.android.commons.widgets.GraphView) bindings[25]
            , (com.fenletix.android.commons.widgets.GraphView) bindings[27]
            , (com.fenletix.android.commons.widgets.GraphView) bindings[29]
            , (com.fenletix.android.commons.widgets.GraphView) bindings[31]
            , (com.fenletix.android.commons.widgets.GraphView) bindings[33]
            , (com.fenletix.android.commons.widgets.GraphView) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            );
        // Views that receive bound values are located by a layout tag during mapBindings. Clearing
        // that tag afterwards leaves the tag free for other use on these views.
        this.layoutLocation.setTag(null);
        this.layoutRow1.setTag(null);
        this.layoutRow2.setTag(null);
        this.layoutRow3.setTag(null);
        // Slot 0 is the root ConstraintLayout. It is kept only in this class, and its tag is
        // cleared like the others.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textAwd.setTag(null);
        this.textLocation.setTag(null);
        this.textRow1Col1.setTag(null);
        this.textRow1Col1Label.setTag(null);
        this.textRow1Col1Units.setTag(null);
        this.textRow1Col2Label.setTag(null);
        this.textRow1Col2Units.setTag(null);
        this.textRow2Col1.setTag(null);
        this.textRow2Col1Label.setTag(null);
        this.textRow2Col1Units.setTag(null);
        this.textRow2Col2.setTag(null);
        this.textRow2Col2Label.setTag(null);
        this.textRow2Col2Units.setTag(null);
        this.textRow3Col1.setTag(null);
        this.textRow3Col1Label.setTag(null);
        this.textRow3Col1Units.setTag(null);
        this.textRow3Col2.setTag(null);
        this.textRow3Col2Label.setTag(null);
        this.textRow3Col2Units.setTag(null);
        // Marks the root view as belonging to this binding so the binding can later be looked up
        // from that view.
        setRootTag(root);
        // Forces the first full bind. Without it, no view would be populated until the presenter
        // was set or changed.
        invalidateAll();
    }

    /**
     * Schedules a rebind of every view, whatever the presenter has reported.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with only the invalidate-all bit, 0x8000000.
                // Every mask tested in executeBindings includes that bit, so the next pass
                // re-reads each property and rewrites each view.
                mDirtyFlags = 0x8000000L;
        }
        // The flags are written inside the lock, and the rebind is requested only after leaving
        // it.
        requestRebind();
    }

    /**
     * Reports whether any change has been recorded but not yet applied. It is read under the same
     * lock that executeBindings uses to take and clear the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter used by the binding framework. Only variable id 73 is accepted, and it is
     * routed to setPresenter. The variable is cast without a check, so a value of another type
     * with that id throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (73 == variableId) {
            setPresenter((com.fenletix.logbook.presenters.PartDataPresenter) variable);
        }
        else {
            // Any other id leaves the binding unchanged, and returning false tells the caller that
            // this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replaces the bound presenter. A null presenter is allowed: every read in executeBindings is
     * then skipped, so all texts become null, all labels, units and the location view are hidden,
     * and all rows are GONE.
     */
    @Override
    public void setPresenter(@Nullable com.fenletix.logbook.presenters.PartDataPresenter Presenter) {
        // Moves the change listener from the old presenter to the new one as local field 0. After
        // this, property changes from the new presenter arrive in onFieldChange and the old one no
        // longer triggers rebinds.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 appears in every mask in executeBindings, so a new presenter causes every
            // property to be read again.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the presenter variable (id 73) changed. This
        // happens before the rebind is requested.
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    /**
     * Called by the base class when an observed object reports a change. localFieldId says which
     * registered object it was, and fieldId says which property of that object changed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the presenter, is registered. Any other id returns false, so no
        // rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((com.fenletix.logbook.presenters.PartDataPresenter) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id from the presenter into one dirty bit, so executeBindings refreshes only
     * the views that depend on that property. For example, fieldId 81 sets 0x4, and only the mask
     * 0x8000005 contains 0x4, so only the row count is re-read and only the three row visibilities
     * are rewritten. Returning true tells the framework to schedule a rebind. An unknown fieldId
     * returns false and changes nothing.
     */
    private boolean onChangePresenter(com.fenletix.logbook.presenters.PartDataPresenter Presenter, int fieldId) {
        // fieldId 0 means the whole presenter reported a change rather than one property. It sets
        // the same bit as a new presenter, so every view is rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 81) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 106) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 66) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 107) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 67) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 108) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 68) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 109) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 69) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 110) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 70) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 111) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == 71) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        // A property id not listed above returns false, so the framework does not schedule a
        // rebind for it.
        return false;
    }

    /**
     * Applies the changes recorded in the dirty bits. Each group of views is refreshed only when
     * its mask shares a bit with the flags taken for this pass. Each mask is the invalidate-all
     * bit, the presenter bit and the bits of the properties that group reads.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A change reported while this pass
        // runs sets a fresh bit and triggers another pass instead of being wiped out by a late
        // clear.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The presenter is read once into a local, so every view in this pass is fed from the same
        // object even if setPresenter runs at the same time.
        com.fenletix.logbook.presenters.PartDataPresenter presenter = mPresenter;
        // All computed values start as null, false or 0. A group whose mask does not match, or a
        // null presenter, leaves them at these defaults. The view-writing blocks use the same
        // masks, so a view is never written with a default from a block that was skipped.
        java.lang.String presenterTopValue = null;
        boolean presenterTopValueIsNull = false;
        int locationVisibility = 0;
        int presenterRows = 0;
        boolean presenterRowsGreaterThan0 = false;
        boolean presenterRowsGreaterThan1 = false;
        boolean presenterRowsGreaterThan2 = false;
        int row1Visibility = 0;
        int row2Visibility = 0;
        int row3Visibility = 0;
        java.lang.Double presenterValueA1 = null;
        com.fenletix.logbook.model.enums.DataType presenterDataTypeA1 = null;
        java.lang.Integer presenterPadA1 = null;
        java.lang.String presenterFormatA1 = null;
        java.lang.String presenterLabelA1 = null;
        boolean presenterLabelA1IsNull = false;
        int row1Col1LabelVisibility = 0;
        java.lang.String presenterUnitsA1 = null;
        boolean presenterUnitsA1IsNull = false;
        int row1Col1UnitsVisibility = 0;
        java.lang.Double presenterValueA2 = null;
        com.fenletix.logbook.model.enums.DataType presenterDataTypeA2 = null;
        java.lang.Integer presenterPadA2 = null;
        java.lang.String presenterFormatA2 = null;
        java.lang.String presenterLabelA2 = null;
        boolean presenterLabelA2IsNull = false;
        int row1Col2LabelVisibility = 0;
        java.lang.String presenterUnitsA2 = null;
        boolean presenterUnitsA2IsNull = false;
        int row1Col2UnitsVisibility = 0;
        java.lang.Double presenterValueB1 = null;
        com.fenletix.logbook.model.enums.DataType presenterDataTypeB1 = null;
        java.lang.Integer presenterPadB1 = null;
        java.lang.String presenterFormatB1 = null;
        java.lang.String presenterLabelB1 = null;
        boolean presenterLabelB1IsNull = false;
        int row2Col1LabelVisibility = 0;
        java.lang.String presenterUnitsB1 = null;
        boolean presenterUnitsB1IsNull = false;
        int row2Col1UnitsVisibility = 0;
        java.lang.Double presenterValueB2 = null;
        com.fenletix.logbook.model.enums.DataType presenterDataTypeB2 = null;
        java.lang.Integer presenterPadB2 = null;
        java.lang.String presenterFormatB2 = null;
        java.lang.String presenterLabelB2 = null;
        boolean presenterLabelB2IsNull = false;
        int row2Col2LabelVisibility = 0;
        java.lang.String presenterUnitsB2 = null;
        boolean presenterUnitsB2IsNull = false;
        int row2Col2UnitsVisibility = 0;
        java.lang.Double presenterValueC1 = null;
        com.fenletix.logbook.model.enums.DataType presenterDataTypeC1 = null;
        java.lang.Integer presenterPadC1 = null;
        java.lang.String presenterFormatC1 = null;
        java.lang.String presenterLabelC1 = null;
        boolean presenterLabelC1IsNull = false;
        int row3Col1LabelVisibility = 0;
        java.lang.String presenterUnitsC1 = null;
        boolean presenterUnitsC1IsNull = false;
        int row3Col1UnitsVisibility = 0;
        java.lang.Double presenterValueC2 = null;
        com.fenletix.logbook.model.enums.DataType presenterDataTypeC2 = null;
        java.lang.Integer presenterPadC2 = null;
        java.lang.String presenterFormatC2 = null;
        java.lang.String presenterLabelC2 = null;
        boolean presenterLabelC2IsNull = false;
        int row3Col2LabelVisibility = 0;
        java.lang.String presenterUnitsC2 = null;
        boolean presenterUnitsC2IsNull = false;
        int row3Col2UnitsVisibility = 0;

        // 0xfffffffL covers bits 0 to 27. When none of them is set, nothing is read from the
        // presenter.
        if ((dirtyFlags & 0xfffffffL) != 0) {

            // Row 3, column 2 value group. 0xf000001 is presenter, valueC2, dataTypeC2, padC2 and
            // invalidate-all. Value, data type and pad are read together because format needs all
            // three.
            if ((dirtyFlags & 0xf000001L) != 0) {
                if (presenter != null) {
                    // read presenter.valueC2
                    presenterValueC2 = presenter.getValueC2();
                    // read presenter.dataTypeC2
                    presenterDataTypeC2 = presenter.getDataTypeC2();
                    // read presenter.padC2
                    presenterPadC2 = presenter.getPadC2();
                }
                // Units depend only on the data type. The narrower mask, presenter plus dataTypeC2
                // plus invalidate-all, keeps a value or pad change from re-querying units.
                if ((dirtyFlags & 0xa000001L) != 0) {
                    if (presenter != null) {
                        // read presenter.units(presenter.dataTypeC2)
                        presenterUnitsC2 = presenter.units(presenterDataTypeC2);
                    }
                    // Units text is shown only when non-null, e.g. a null from units(dataTypeC2)
                    // makes the units view GONE and sets its text to null.
                    presenterUnitsC2IsNull = (presenterUnitsC2) == (null);
                    // This test repeats the enclosing one. The bit it ORs in goes only into the
                    // local copy and is never written back to mDirtyFlags.
                    if ((dirtyFlags & 0xa000001L) != 0) {
                        if (presenterUnitsC2IsNull) {
                                dirtyFlags |= 0x2000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000000000L;
                        }
                    }
                    row3Col2UnitsVisibility = ((presenterUnitsC2IsNull) ? (View.GONE) : (View.VISIBLE));
                }
                // Runs for every match of the outer mask, including a units-only change. In that
                // case the value text is formatted again with the current value and pad.
                if (presenter != null) {
                    // read presenter.format(valueC2, dataTypeC2, padC2)
                    presenterFormatC2 = presenter.format(presenterValueC2, presenterDataTypeC2, presenterPadC2);
                }
            }
            // Row 1, column 1 value group. 0x8000071 is presenter plus valueA1 (0x10), dataTypeA1
            // (0x20) and padA1 (0x40), plus invalidate-all.
            if ((dirtyFlags & 0x8000071L) != 0) {
                if (presenter != null) {
                    // read presenter.dataTypeA1
                    presenterDataTypeA1 = presenter.getDataTypeA1();
                    // read presenter.padA1
                    presenterPadA1 = presenter.getPadA1();
                    // read presenter.valueA1
                    presenterValueA1 = presenter.getValueA1();
                }
                // dataTypeA1 alone drives the units. A value or pad change skips this block and
                // leaves the units view untouched.
                if ((dirtyFlags & 0x8000021L) != 0) {
                    if (presenter != null) {
                        // read presenter.units(presenter.dataTypeA1)
                        presenterUnitsA1 = presenter.units(presenterDataTypeA1);
                    }
                    presenterUnitsA1IsNull = (presenterUnitsA1) == (null);
                    if ((dirtyFlags & 0x8000021L) != 0) {
                        if (presenterUnitsA1IsNull) {
                                dirtyFlags |= 0x200000000000L;
                        }
                        else {
                                dirtyFlags |= 0x100000000000L;
                        }
                    }
                    row1Col1UnitsVisibility = ((presenterUnitsA1IsNull) ? (View.GONE) : (View.VISIBLE));
                }
                // The formatted value is computed by the presenter from value, data type and pad.
                // No formatting is done in this class.
                if (presenter != null) {
                    // read presenter.format(valueA1, dataTypeA1, padA1)
                    presenterFormatA1 = presenter.format(presenterValueA1, presenterDataTypeA1, presenterPadA1);
                }
            }
            // Label groups each use their own single bit with the presenter bit, so a label change
            // does not re-run formatting. A null label hides its view.
            if ((dirtyFlags & 0x8000009L) != 0) {
                if (presenter != null) {
                    // read presenter.labelA1
                    presenterLabelA1 = presenter.getLabelA1();
                }
                presenterLabelA1IsNull = (presenterLabelA1) == (null);
                if ((dirtyFlags & 0x8000009L) != 0) {
                    if (presenterLabelA1IsNull) {
                            dirtyFlags |= 0x80000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000000L;
                    }
                }
                row1Col1LabelVisibility = ((presenterLabelA1IsNull) ? (View.GONE) : (View.VISIBLE));
            }
            // Row 2, column 2 value group. 0x8070001 is presenter plus valueB2, dataTypeB2 and
            // padB2 (0x10000, 0x20000, 0x40000).
            if ((dirtyFlags & 0x8070001L) != 0) {
                if (presenter != null) {
                    // read presenter.dataTypeB2
                    presenterDataTypeB2 = presenter.getDataTypeB2();
                    // read presenter.padB2
                    presenterPadB2 = presenter.getPadB2();
                    // read presenter.valueB2
                    presenterValueB2 = presenter.getValueB2();
                }
                if ((dirtyFlags & 0x8020001L) != 0) {
                    if (presenter != null) {
                        // read presenter.units(presenter.dataTypeB2)
                        presenterUnitsB2 = presenter.units(presenterDataTypeB2);
                    }
                    presenterUnitsB2IsNull = (presenterUnitsB2) == (null);
                    if ((dirtyFlags & 0x8020001L) != 0) {
                        if (presenterUnitsB2IsNull) {
                                dirtyFlags |= 0x800000000L;
                        }
                        else {
                                dirtyFlags |= 0x400000000L;
                        }
                    }
                    row2Col2UnitsVisibility = ((presenterUnitsB2IsNull) ? (View.GONE) : (View.VISIBLE));
                }
                if (presenter != null) {
                    // read presenter.format(valueB2, dataTypeB2, padB2)
                    presenterFormatB2 = presenter.format(presenterValueB2, presenterDataTypeB2, presenterPadB2);
                }
            }
            // Row 3, column 1 value group. 0x8700001 is presenter plus valueC1, dataTypeC1 and
            // padC1 (0x100000, 0x200000, 0x400000).
            if ((dirtyFlags & 0x8700001L) != 0) {
                if (presenter != null) {
                    // read presenter.valueC1
                    presenterValueC1 = presenter.getValueC1();
                    // read presenter.dataTypeC1
                    presenterDataTypeC1 = presenter.getDataTypeC1();
                    // read presenter.padC1
                    presenterPadC1 = presenter.getPadC1();
                }
                if ((dirtyFlags & 0x8200001L) != 0) {
                    if (presenter != null) {
                        // read presenter.units(presenter.dataTypeC1)
                        presenterUnitsC1 = presenter.units(presenterDataTypeC1);
                    }
                    presenterUnitsC1IsNull = (presenterUnitsC1) == (null);
                    if ((dirtyFlags & 0x8200001L) != 0) {
                        if (presenterUnitsC1IsNull) {
                                dirtyFlags |= 0x800000000000L;
                        }
                        else {
                                dirtyFlags |= 0x400000000000L;
                        }
                    }
                    row3Col1UnitsVisibility = ((presenterUnitsC1IsNull) ? (View.GONE) : (View.VISIBLE));
                }
                if (presenter != null) {
                    // read presenter.format(valueC1, dataTypeC1, padC1)
                    presenterFormatC1 = presenter.format(presenterValueC1, presenterDataTypeC1, presenterPadC1);
                }
            }
            // Row 2, column 2 label, bit 0x8000.
            if ((dirtyFlags & 0x8008001L) != 0) {
                if (presenter != null) {
                    // read presenter.labelB2
                    presenterLabelB2 = presenter.getLabelB2();
                }
                presenterLabelB2IsNull = (presenterLabelB2) == (null);
                if ((dirtyFlags & 0x8008001L) != 0) {
                    if (presenterLabelB2IsNull) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }
                row2Col2LabelVisibility = ((presenterLabelB2IsNull) ? (View.GONE) : (View.VISIBLE));
            }
            // Row 2, column 1 value group. 0x8007001 is presenter plus valueB1, dataTypeB1 and
            // padB1 (0x1000, 0x2000, 0x4000).
            if ((dirtyFlags & 0x8007001L) != 0) {
                if (presenter != null) {
                    // read presenter.dataTypeB1
                    presenterDataTypeB1 = presenter.getDataTypeB1();
                    // read presenter.padB1
                    presenterPadB1 = presenter.getPadB1();
                    // read presenter.valueB1
                    presenterValueB1 = presenter.getValueB1();
                }
                if ((dirtyFlags & 0x8002001L) != 0) {
                    if (presenter != null) {
                        // read presenter.units(presenter.dataTypeB1)
                        presenterUnitsB1 = presenter.units(presenterDataTypeB1);
                    }
                    presenterUnitsB1IsNull = (presenterUnitsB1) == (null);
                    if ((dirtyFlags & 0x8002001L) != 0) {
                        if (presenterUnitsB1IsNull) {
                                dirtyFlags |= 0x20000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000L;
                        }
                    }
                    row2Col1UnitsVisibility = ((presenterUnitsB1IsNull) ? (View.GONE) : (View.VISIBLE));
                }
                if (presenter != null) {
                    // read presenter.format(valueB1, dataTypeB1, padB1)
                    presenterFormatB1 = presenter.format(presenterValueB1, presenterDataTypeB1, presenterPadB1);
                }
            }
            // Row 1, column 2 value group. 0x8000701 is presenter plus valueA2, dataTypeA2 and
            // padA2 (0x100, 0x200, 0x400). Its result goes to textAwd.
            if ((dirtyFlags & 0x8000701L) != 0) {
                if (presenter != null) {
                    // read presenter.valueA2
                    presenterValueA2 = presenter.getValueA2();
                    // read presenter.dataTypeA2
                    presenterDataTypeA2 = presenter.getDataTypeA2();
                    // read presenter.padA2
                    presenterPadA2 = presenter.getPadA2();
                }
                if ((dirtyFlags & 0x8000201L) != 0) {
                    if (presenter != null) {
                        // read presenter.units(presenter.dataTypeA2)
                        presenterUnitsA2 = presenter.units(presenterDataTypeA2);
                    }
                    presenterUnitsA2IsNull = (presenterUnitsA2) == (null);
                    if ((dirtyFlags & 0x8000201L) != 0) {
                        if (presenterUnitsA2IsNull) {
                                dirtyFlags |= 0x800000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x400000000000000L;
                        }
                    }
                    row1Col2UnitsVisibility = ((presenterUnitsA2IsNull) ? (View.GONE) : (View.VISIBLE));
                }
                if (presenter != null) {
                    // read presenter.format(valueA2, dataTypeA2, padA2)
                    presenterFormatA2 = presenter.format(presenterValueA2, presenterDataTypeA2, presenterPadA2);
                }
            }
            // Row 2, column 1 label, bit 0x800.
            if ((dirtyFlags & 0x8000801L) != 0) {
                if (presenter != null) {
                    // read presenter.labelB1
                    presenterLabelB1 = presenter.getLabelB1();
                }
                presenterLabelB1IsNull = (presenterLabelB1) == (null);
                if ((dirtyFlags & 0x8000801L) != 0) {
                    if (presenterLabelB1IsNull) {
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000L;
                    }
                }
                row2Col1LabelVisibility = ((presenterLabelB1IsNull) ? (View.GONE) : (View.VISIBLE));
            }
            // Row count group, bit 0x4. With no presenter the count stays 0, which hides all three
            // rows.
            if ((dirtyFlags & 0x8000005L) != 0) {
                if (presenter != null) {
                    // read presenter.rows
                    presenterRows = presenter.getRows();
                }
                // Each row is shown once the count passes its index. For rows = 2: greater than 0
                // and greater than 1 are true, greater than 2 is false, so rows 1 and 2 are
                // VISIBLE and row 3 is GONE. A count of 0 or below hides all rows, and any count
                // above 3 shows all three.
                presenterRowsGreaterThan0 = (presenterRows) > (0);
                presenterRowsGreaterThan2 = (presenterRows) > (2);
                presenterRowsGreaterThan1 = (presenterRows) > (1);
                if ((dirtyFlags & 0x8000005L) != 0) {
                    if (presenterRowsGreaterThan0) {
                            dirtyFlags |= 0x20000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000000000L;
                    }
                }
                if ((dirtyFlags & 0x8000005L) != 0) {
                    if (presenterRowsGreaterThan2) {
                            dirtyFlags |= 0x200000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000000000L;
                    }
                }
                if ((dirtyFlags & 0x8000005L) != 0) {
                    if (presenterRowsGreaterThan1) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }
                // Rows use the reverse ternary of the labels: true means VISIBLE here, while for
                // labels a true null test means GONE.
                row1Visibility = ((presenterRowsGreaterThan0) ? (View.VISIBLE) : (View.GONE));
                row3Visibility = ((presenterRowsGreaterThan2) ? (View.VISIBLE) : (View.GONE));
                row2Visibility = ((presenterRowsGreaterThan1) ? (View.VISIBLE) : (View.GONE));
            }
            // Row 3, column 2 label, bit 0x800000.
            if ((dirtyFlags & 0x8800001L) != 0) {
                if (presenter != null) {
                    // read presenter.labelC2
                    presenterLabelC2 = presenter.getLabelC2();
                }
                presenterLabelC2IsNull = (presenterLabelC2) == (null);
                if ((dirtyFlags & 0x8800001L) != 0) {
                    if (presenterLabelC2IsNull) {
                            dirtyFlags |= 0x80000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000L;
                    }
                }
                row3Col2LabelVisibility = ((presenterLabelC2IsNull) ? (View.GONE) : (View.VISIBLE));
            }
            // Location group, bit 0x2. The same topValue string is the location text and decides
            // whether the location layout is shown. A null hides the layout and clears the text.
            if ((dirtyFlags & 0x8000003L) != 0) {
                if (presenter != null) {
                    // read presenter.topValue
                    presenterTopValue = presenter.getTopValue();
                }
                presenterTopValueIsNull = (presenterTopValue) == (null);
                if ((dirtyFlags & 0x8000003L) != 0) {
                    if (presenterTopValueIsNull) {
                            dirtyFlags |= 0x20000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000000L;
                    }
                }
                locationVisibility = ((presenterTopValueIsNull) ? (View.GONE) : (View.VISIBLE));
            }
            // Row 1, column 2 label, bit 0x80.
            if ((dirtyFlags & 0x8000081L) != 0) {
                if (presenter != null) {
                    // read presenter.labelA2
                    presenterLabelA2 = presenter.getLabelA2();
                }
                presenterLabelA2IsNull = (presenterLabelA2) == (null);
                if ((dirtyFlags & 0x8000081L) != 0) {
                    if (presenterLabelA2IsNull) {
                            dirtyFlags |= 0x8000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000000L;
                    }
                }
                row1Col2LabelVisibility = ((presenterLabelA2IsNull) ? (View.GONE) : (View.VISIBLE));
            }
            // Row 3, column 1 label, bit 0x80000.
            if ((dirtyFlags & 0x8080001L) != 0) {
                if (presenter != null) {
                    // read presenter.labelC1
                    presenterLabelC1 = presenter.getLabelC1();
                }
                presenterLabelC1IsNull = (presenterLabelC1) == (null);
                if ((dirtyFlags & 0x8080001L) != 0) {
                    if (presenterLabelC1IsNull) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }
                row3Col1LabelVisibility = ((presenterLabelC1IsNull) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // View updates follow. Each block reuses the mask of the group that computed its values,
        // so a view is written only in a pass where its values were freshly read.
        if ((dirtyFlags & 0x8000003L) != 0) {
            this.layoutLocation.setVisibility(locationVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLocation, presenterTopValue);
        }
        // All three row layouts are written together because they come from a single read of the
        // row count.
        if ((dirtyFlags & 0x8000005L) != 0) {
            this.layoutRow1.setVisibility(row1Visibility);
            this.layoutRow2.setVisibility(row2Visibility);
            this.layoutRow3.setVisibility(row3Visibility);
        }
        // textAwd shows the formatted row 1, column 2 value. It uses that group's mask, so it
        // follows changes to valueA2, dataTypeA2 and padA2.
        if ((dirtyFlags & 0x8000701L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textAwd, presenterFormatA2);
        }
        // The row 1, column 1 value text. It is rewritten on a change to valueA1, dataTypeA1 or
        // padA1, and on a units-only change as well.
        if ((dirtyFlags & 0x8000071L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textRow1Col1, presenterFormatA1);
        }
        // Label text and visibility are set in the same block, so a hidden label also has its text
        // cleared to null.
        if ((dirtyFlags & 0x8000009L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textRow1Col1Label, presenterLabelA1);
            this.textRow1Col1Label.setVisibility(row1Col1LabelVisibility);
        }
        // Units text and visibility change together. A null units string is set as the text and
        // the view is GONE.
        if ((dirtyFlags & 0x8000021L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textRow1Col1Units, presenterUnitsA1);
            this.textRow1Col1Units.setVisibility(row1Col1UnitsVisibility);
        }
        if ((dirtyFlags & 0x8000081L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textRow1Col2Label, presenterLabelA2);
            this.textRow1Col2Label.setVisibility(row1Col2LabelVisibility);
        }
        if ((dirtyFlags & 0x8000201L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textRow1Col2Units, presenterUnitsA2);
            this.textRow1Col2Units.setVisibility(row1Col2UnitsVisibility);
        }
        // Row 2, column 1 value, refreshed on valueB1, dataTypeB1 or padB1.
        if ((dirtyFlags & 0x8007001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textRow2Col1, presenterFormatB1);
        }
        if ((dirtyFlags & 0x8000801L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textRow2Col1Label, presenterLabelB1);
            this.textRow2Col1Label.setVisibility(row2Col1LabelVisibility);
        }
        if ((dirtyFlags & 0x8002001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textRow2Col1Units, presenterUnitsB1);
            this.textRow2Col1Units.setVisibility(row2Col1UnitsVisibility);
        }
        // Row 2, column 2 value, refreshed on valueB2, dataTypeB2 or padB2.
        if ((dirtyFlags & 0x8070001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textRow2Col2, presenterFormatB2);
        }
        if ((dirtyFlags & 0x8008001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textRow2Col2Label, presenterLabelB2);
            this.textRow2Col2Label.setVisibility(row2Col2LabelVisibility);
        }
        if ((dirtyFlags & 0x8020001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textRow2Col2Units, presenterUnitsB2);
            this.textRow2Col2Units.setVisibility(row2Col2UnitsVisibility);
        }
        // Row 3, column 1 value, refreshed on valueC1, dataTypeC1 or padC1.
        if ((dirtyFlags & 0x8700001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textRow3Col1, presenterFormatC1);
        }
        if ((dirtyFlags & 0x8080001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textRow3Col1Label, presenterLabelC1);
            this.textRow3Col1Label.setVisibility(row3Col1LabelVisibility);
        }
        if ((dirtyFlags & 0x8200001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textRow3Col1Units, presenterUnitsC1);
            this.textRow3Col1Units.setVisibility(row3Col1UnitsVisibility);
        }
        // Row 3, column 2 value. Its mask matches the one that read valueC2, dataTypeC2 and padC2.
        if ((dirtyFlags & 0xf000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textRow3Col2, presenterFormatC2);
        }
        if ((dirtyFlags & 0x8800001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textRow3Col2Label, presenterLabelC2);
            this.textRow3Col2Label.setVisibility(row3Col2LabelVisibility);
        }
        // Row 3, column 2 units. It uses the dataTypeC2-only mask, so a value or pad change leaves
        // this view untouched.
        if ((dirtyFlags & 0xa000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textRow3Col2Units, presenterUnitsC2);
            this.textRow3Col2Units.setVisibility(row3Col2UnitsVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): presenter.topValue
        flag 2 (0x4L): presenter.rows
        flag 3 (0x8L): presenter.labelA1
        flag 4 (0x10L): presenter.valueA1
        flag 5 (0x20L): presenter.dataTypeA1
        flag 6 (0x40L): presenter.padA1
        flag 7 (0x80L): presenter.labelA2
        flag 8 (0x100L): presenter.valueA2
        flag 9 (0x200L): presenter.dataTypeA2
        flag 10 (0x400L): presenter.padA2
        flag 11 (0x800L): presenter.labelB1
        flag 12 (0x1000L): presenter.valueB1
        flag 13 (0x2000L): presenter.dataTypeB1
        flag 14 (0x4000L): presenter.padB1
        flag 15 (0x8000L): presenter.labelB2
        flag 16 (0x10000L): presenter.valueB2
        flag 17 (0x20000L): presenter.dataTypeB2
        flag 18 (0x40000L): presenter.padB2
        flag 19 (0x80000L): presenter.labelC1
        flag 20 (0x100000L): presenter.valueC1
        flag 21 (0x200000L): presenter.dataTypeC1
        flag 22 (0x400000L): presenter.padC1
        flag 23 (0x800000L): presenter.labelC2
        flag 24 (0x1000000L): presenter.valueC2
        flag 25 (0x2000000L): presenter.dataTypeC2
        flag 26 (0x4000000L): presenter.padC2
        flag 27 (0x8000000L): invalidate all
    flag mapping end*/
}
