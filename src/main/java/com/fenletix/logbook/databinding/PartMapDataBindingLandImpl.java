/*
 * Binds a MapDataPresenter to four data rows, each made of a label, a formatted value, a units
 * text and a ConstraintLayout that contains them. setPresenter, invalidateAll, or a property
 * change reported by the registered presenter sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the object lock, calls only the presenter
 * getters that the set bits need, and writes text and visibility to the matching views. A null
 * label or null units hides that text view, and a data type equal to DataType.NONE hides the whole
 * row layout. Bit 0x1 (presenter replaced) and bit 0x4000 (invalidateAll) are in every mask, so
 * either one refreshes every view.
 */
package com.fenletix.logbook.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views passed to the superclass constructor are reached through inherited fields; the four views
 * below are not part of that call, so this class keeps them itself.
 */
public class PartMapDataBindingLandImpl extends PartMapDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;
    /**
     * Units text of row 3; executeBindings fills it from presenter.units(dataType3) and hides it
     * when that returns null.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView boundView12;
    /**
     * Units text of row 4, handled like boundView12 but from dataType4.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView boundView16;
    /**
     * Units text of row 2, handled like boundView12 but from dataType2.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView boundView8;

    /**
     * mapBindings walks the root and returns an array of 17 views, indices 0 to 16, which the
     * private constructor casts into typed fields.
     */
    public PartMapDataBindingLandImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * bindings must hold, at each index used below, a view of the type it is cast to; a view of
     * another type throws ClassCastException during construction.
     */
    private PartMapDataBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the presenter, watched under local id
        // 0. The parameters given null receive no view from this layout.
        super(bindingComponent, root, 1
            , null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , null
            , null
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , null
            );
        // Clears the tag each mapped view carried in the layout; the same is done for every view
        // this binding writes to.
        this.appCompatTextView12.setTag(null);
        this.layoutData1.setTag(null);
        this.layoutData2.setTag(null);
        this.layoutData3.setTag(null);
        this.layoutData4.setTag(null);
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        this.boundView12 = (androidx.appcompat.widget.AppCompatTextView) bindings[12];
        this.boundView12.setTag(null);
        this.boundView16 = (androidx.appcompat.widget.AppCompatTextView) bindings[16];
        this.boundView16.setTag(null);
        this.boundView8 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.boundView8.setTag(null);
        this.textData1.setTag(null);
        this.textData1Label.setTag(null);
        this.textData2.setTag(null);
        this.textData2Label.setTag(null);
        this.textData3.setTag(null);
        this.textData3Label.setTag(null);
        this.textData4.setTag(null);
        this.textData4Label.setTag(null);
        // Attaches this binding to the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x4000 and schedules a pass, so
        // the first executeBindings fills every view even before a presenter is set; in that pass
        // all labels and units are null and get hidden.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs the pending bits; nothing is lost, because every mask tested in
     * executeBindings includes 0x4000.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so a bit set on another thread is seen; true
        // means executeBindings still has work to do.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 73 is accepted; any other id changes nothing and returns false. A non-null
        // variable that is not a MapDataPresenter makes the cast throw ClassCastException.
        boolean variableSet = true;
        // 73: presenter
        if (73 == variableId) {
            setPresenter((com.fenletix.logbook.presenters.MapDataPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.fenletix.logbook.presenters.MapDataPresenter Presenter) {
        // Registers the new presenter as observed local field 0, replacing any earlier
        // registration, so its later property changes arrive through onFieldChange.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        // Bit 0x1 belongs to every update mask, so a new presenter, or a null one, causes every
        // view to be rewritten on the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that property 73 changed, then schedules the rebind that
        // consumes the bit just set.
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 exists (the local field count is 1), so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((com.fenletix.logbook.presenters.MapDataPresenter) object, fieldId);
        }
        return false;
    }
    // maps property ids changed on the presenter to dirty flags
    private boolean onChangePresenter(com.fenletix.logbook.presenters.MapDataPresenter Presenter, int fieldId) {
        // Each recognised property id sets one bit, and the masks in executeBindings containing
        // that bit decide which views refresh. Id 0 sets 0x1 and refreshes everything. Example: id
        // 36 sets 0x20, which only mask 0x4021 contains, so only textData2Label's text and
        // visibility update.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 18) {
            // 0x2 is in masks 0x4003 and 0x400b, so id 18 refreshes row 1's units, layout
            // visibility and formatted value.
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 35) {
            // 0x4 appears only in mask 0x4005, so id 35 updates only row 1's label text and
            // visibility.
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 102) {
            // 0x8 appears only in mask 0x400b, so id 102 re-reads pad1, value1 and dataType1 and
            // re-formats textData1, leaving units and layout alone.
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 19) {
            // 0x10 is in masks 0x4011 and 0x4051, so id 19 refreshes row 2's units, layout
            // visibility and formatted value.
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 103) {
            // 0x40 appears only in mask 0x4051, so id 103 re-formats textData2 only.
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 20) {
            // 0x80 is in masks 0x4081 and 0x4281, so id 20 refreshes row 3's units, layout
            // visibility and formatted value.
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 37) {
            // 0x100 appears only in mask 0x4101, so id 37 updates only row 3's label.
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 104) {
            // 0x200 appears only in mask 0x4281, so id 104 re-formats textData3 only.
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 21) {
            // 0x400 is in masks 0x4401 and 0x7401, so id 21 refreshes row 4's units, layout
            // visibility and formatted value.
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 38) {
            // 0x800 appears only in mask 0x4801, so id 38 updates only row 4's label.
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 105) {
            // 0x1000 appears only in mask 0x7401, so id 105 re-formats textData4 only.
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 65) {
            // 0x2000 appears only in mask 0x7401; it is the one extra bit row 4's value listens
            // to, with no counterpart in rows 1 to 3.
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        // An unrecognised id sets no bit, and returning false tells the caller that nothing here
        // changed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null or false; a view is written only under the same mask that
        // guarded the computing of its value, so views whose masks are clear keep what they show.
        java.lang.Integer presenterPad3 = null;
        java.lang.Double presenterValue3 = null;
        com.fenletix.logbook.model.enums.DataType presenterDataType3 = null;
        java.lang.String presenterLabel2 = null;
        java.lang.String presenterLabel4 = null;
        com.fenletix.logbook.model.enums.DataType presenterDataType1 = null;
        java.lang.Double presenterValue1 = null;
        java.lang.Integer presenterPad2 = null;
        java.lang.Double presenterValue2 = null;
        java.lang.Integer presenterPad1 = null;
        java.lang.Integer presenterPad4 = null;
        java.lang.Double presenterValue4 = null;
        java.lang.String presenterValue3Text = null;
        boolean presenterLabel4IsNull = false;
        com.fenletix.logbook.model.enums.DataType presenterDataType2 = null;
        // The presenter is read into a local once, so every getter in this pass runs against the
        // same object even if setPresenter is called meanwhile.
        com.fenletix.logbook.presenters.MapDataPresenter presenter = mPresenter;
        boolean presenterDataType2None = false;
        com.fenletix.logbook.model.enums.DataType presenterDataType4 = null;
        boolean presenterDataType4None = false;
        java.lang.String presenterValue2Text = null;
        java.lang.String presenterUnits3 = null;
        java.lang.String presenterValue1Text = null;
        boolean presenterLabel2IsNull = false;
        java.lang.String presenterLabel3 = null;
        boolean presenterDataType1None = false;
        java.lang.String presenterUnits2 = null;
        java.lang.String presenterLabel1 = null;
        boolean presenterLabel1IsNull = false;
        boolean presenterLabel3IsNull = false;
        boolean presenterDataType3None = false;
        java.lang.String presenterValue4Text = null;
        java.lang.String presenterUnits4 = null;
        java.lang.String presenterUnits1 = null;
        boolean presenterUnits1IsNull = false;
        boolean presenterUnits2IsNull = false;
        boolean presenterUnits3IsNull = false;
        boolean presenterUnits4IsNull = false;
        // 0 equals View.VISIBLE, so each view is shown unless a check below switches its value to
        // View.GONE.
        int textData1LabelVisibilityAndroidViewViewGONEVisibilityViewGone = 0;
        int textData2LabelVisibilityAndroidViewViewGONEVisibilityViewGone = 0;
        int textData3LabelVisibilityAndroidViewViewGONEVisibilityViewGone = 0;
        int textData4LabelVisibilityAndroidViewViewGONEVisibilityViewGone = 0;
        int layoutData1VisibilityAndroidViewViewGONEVisibilityViewGone = 0;
        int layoutData2VisibilityAndroidViewViewGONEVisibilityViewGone = 0;
        int layoutData3VisibilityAndroidViewViewGONEVisibilityViewGone = 0;
        int layoutData4VisibilityAndroidViewViewGONEVisibilityViewGone = 0;
        int appCompatTextView12VisibilityAndroidViewViewGONEVisibilityViewGone = 0;
        int boundView8VisibilityAndroidViewViewGONEVisibilityViewGone = 0;
        int boundView12VisibilityAndroidViewViewGONEVisibilityViewGone = 0;
        int boundView16VisibilityAndroidViewViewGONEVisibilityViewGone = 0;

        // 0x7fff covers bits 0x1 through 0x4000, every bit this class sets in mDirtyFlags, so the
        // whole compute phase is skipped when none is set.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // Row 2 label. With no presenter, presenterLabel2 stays null and textData2Label is
            // hidden.
            if ((dirtyFlags & 0x4021L) != 0) {
                        if (presenter != null) {
                            // read presenter.label2
                            presenterLabel2 = presenter.getLabel2();
                        }


                        // read (presenter.label2) == (null)
                        presenterLabel2IsNull = (presenterLabel2) == (null);
                    if((dirtyFlags & 0x4021L) != 0) {
                        if(presenterLabel2IsNull) {
                                dirtyFlags |= 0x100000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000L;
                        }
                    }
                if(presenterLabel2IsNull) {
                    textData2LabelVisibilityAndroidViewViewGONEVisibilityViewGone = android.view.View.GONE;
                }
            }
            // Row 4 label, handled like row 2: a null label4 hides textData4Label.
            if ((dirtyFlags & 0x4801L) != 0) {
                        if (presenter != null) {
                            // read presenter.label4
                            presenterLabel4 = presenter.getLabel4();
                        }


                        // read (presenter.label4) == (null)
                        presenterLabel4IsNull = (presenterLabel4) == (null);
                    if((dirtyFlags & 0x4801L) != 0) {
                        if(presenterLabel4IsNull) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                if(presenterLabel4IsNull) {
                    textData4LabelVisibilityAndroidViewViewGONEVisibilityViewGone = android.view.View.GONE;
                }
            }
            // Row 3. Outer mask 0x4281 guards the formatted value and inner mask 0x4081 guards
            // units and layout visibility; pad3, value3 and dataType3 are read once and serve
            // both.
            if ((dirtyFlags & 0x4281L) != 0) {


                    if (presenter != null) {
                        // read presenter.pad3
                        presenterPad3 = presenter.getPad3();
                        // read presenter.value3
                        presenterValue3 = presenter.getValue3();
                        // read presenter.dataType3
                        presenterDataType3 = presenter.getDataType3();
                    }


                    if ((dirtyFlags & 0x4081L) != 0) {



                                // units gets whatever dataType3 returned, including null; with no
                                // presenter, presenterUnits3 stays null and boundView12 ends up
                                // hidden.
                                if (presenter != null) {
                                    // read presenter.units(presenter.dataType3)
                                    presenterUnits3 = presenter.units(presenterDataType3);
                                }


                                // read (presenter.dataType3) == (com.fenletix.logbook.model.enums.DataType.NONE)
                                presenterDataType3None = (presenterDataType3) == (com.fenletix.logbook.model.enums.DataType.NONE);
                            if((dirtyFlags & 0x4081L) != 0) {
                                if(presenterDataType3None) {
                                        dirtyFlags |= 0x1000000000L;
                                }
                                else {
                                        dirtyFlags |= 0x800000000L;
                                }
                            }


                                // read (presenterUnits3) == (null)
                                presenterUnits3IsNull = (presenterUnits3) == (null);
                            if((dirtyFlags & 0x4081L) != 0) {
                                if(presenterUnits3IsNull) {
                                        dirtyFlags |= 0x400000000L;
                                }
                                else {
                                        dirtyFlags |= 0x200000000L;
                                }
                            }
                        // Example: dataType3 == NONE sets layoutData3 to GONE and hides the whole
                        // row. A null data type, as with no presenter, is not NONE, so the row
                        // stays visible.
                        if(presenterDataType3None) {
                            layoutData3VisibilityAndroidViewViewGONEVisibilityViewGone = android.view.View.GONE;
                        }
                        if(presenterUnits3IsNull) {
                            boundView12VisibilityAndroidViewViewGONEVisibilityViewGone = android.view.View.GONE;
                        }
                    }


                    // format receives the values read above in the order value, pad, dataType; its
                    // result becomes textData3's text, or null when there is no presenter.
                    if (presenter != null) {
                        // read presenter.format(presenter.value3, presenter.pad3, presenter.dataType3)
                        presenterValue3Text = presenter.format(presenterValue3, presenterPad3, presenterDataType3);
                    }
            }
            // Row 1, the same three reads as row 3: mask 0x400b adds bit 0x8 for value-only
            // changes, while the inner mask 0x4003 limits the units and layout work.
            if ((dirtyFlags & 0x400bL) != 0) {


                    if (presenter != null) {
                        // read presenter.pad1
                        presenterPad1 = presenter.getPad1();
                        // read presenter.value1
                        presenterValue1 = presenter.getValue1();
                        // read presenter.dataType1
                        presenterDataType1 = presenter.getDataType1();
                    }


                    if (presenter != null) {
                        // read presenter.format(presenter.value1, presenter.pad1, presenter.dataType1)
                        presenterValue1Text = presenter.format(presenterValue1, presenterPad1, presenterDataType1);
                    }


                    // The NONE comparison runs even with no presenter; null is not NONE, so
                    // layoutData1 stays visible in that case.
                    if ((dirtyFlags & 0x4003L) != 0) {



                                // read (presenter.dataType1) == (com.fenletix.logbook.model.enums.DataType.NONE)
                                presenterDataType1None = (presenterDataType1) == (com.fenletix.logbook.model.enums.DataType.NONE);
                            if((dirtyFlags & 0x4003L) != 0) {
                                if(presenterDataType1None) {
                                        dirtyFlags |= 0x40000L;
                                }
                                else {
                                        dirtyFlags |= 0x20000L;
                                }
                            }


                                if (presenter != null) {
                                    // read presenter.units(presenter.dataType1)
                                    presenterUnits1 = presenter.units(presenterDataType1);
                                }


                                // read (presenterUnits1) == (null)
                                presenterUnits1IsNull = (presenterUnits1) == (null);
                            if((dirtyFlags & 0x4003L) != 0) {
                                if(presenterUnits1IsNull) {
                                        dirtyFlags |= 0x4000000L;
                                }
                                else {
                                        dirtyFlags |= 0x2000000L;
                                }
                            }
                        // appCompatTextView12 is row 1's units view, the counterpart of
                        // boundView8, boundView12 and boundView16 in rows 2 to 4.
                        if(presenterDataType1None) {
                            layoutData1VisibilityAndroidViewViewGONEVisibilityViewGone = android.view.View.GONE;
                        }
                        if(presenterUnits1IsNull) {
                            appCompatTextView12VisibilityAndroidViewViewGONEVisibilityViewGone = android.view.View.GONE;
                        }
                    }
            }
            // Row 2: outer mask 0x4051 covers the formatted value and inner mask 0x4011 covers
            // units and layout visibility.
            if ((dirtyFlags & 0x4051L) != 0) {

                    if (presenter != null) {
                        // read presenter.dataType2
                        presenterDataType2 = presenter.getDataType2();
                        // read presenter.pad2
                        presenterPad2 = presenter.getPad2();
                        // read presenter.value2
                        presenterValue2 = presenter.getValue2();
                    }


                    if ((dirtyFlags & 0x4011L) != 0) {



                                // read (presenter.dataType2) == (com.fenletix.logbook.model.enums.DataType.NONE)
                                presenterDataType2None = (presenterDataType2) == (com.fenletix.logbook.model.enums.DataType.NONE);
                            if((dirtyFlags & 0x4011L) != 0) {
                                if(presenterDataType2None) {
                                        dirtyFlags |= 0x4000000000L;
                                }
                                else {
                                        dirtyFlags |= 0x2000000000L;
                                }
                            }


                                if (presenter != null) {
                                    // read presenter.units(presenter.dataType2)
                                    presenterUnits2 = presenter.units(presenterDataType2);
                                }


                                // read (presenterUnits2) == (null)
                                presenterUnits2IsNull = (presenterUnits2) == (null);
                            if((dirtyFlags & 0x4011L) != 0) {
                                if(presenterUnits2IsNull) {
                                        dirtyFlags |= 0x10000000L;
                                }
                                else {
                                        dirtyFlags |= 0x8000000L;
                                }
                            }
                        if(presenterDataType2None) {
                            layoutData2VisibilityAndroidViewViewGONEVisibilityViewGone = android.view.View.GONE;
                        }
                        if(presenterUnits2IsNull) {
                            boundView8VisibilityAndroidViewViewGONEVisibilityViewGone = android.view.View.GONE;
                        }
                    }


                    if (presenter != null) {
                        // read presenter.format(presenter.value2, presenter.pad2, presenter.dataType2)
                        presenterValue2Text = presenter.format(presenterValue2, presenterPad2, presenterDataType2);
                    }
            }
            // Row 4: mask 0x7401 also contains 0x2000 (property id 65), so that id re-reads
            // dataType4, pad4 and value4 and re-formats textData4 without touching units or
            // layout, which sit under 0x4401.
            if ((dirtyFlags & 0x7401L) != 0) {

                    if (presenter != null) {
                        // read presenter.dataType4
                        presenterDataType4 = presenter.getDataType4();
                        // read presenter.pad4
                        presenterPad4 = presenter.getPad4();
                        // read presenter.value4
                        presenterValue4 = presenter.getValue4();
                    }


                    if ((dirtyFlags & 0x4401L) != 0) {



                                // read (presenter.dataType4) == (com.fenletix.logbook.model.enums.DataType.NONE)
                                presenterDataType4None = (presenterDataType4) == (com.fenletix.logbook.model.enums.DataType.NONE);
                            if((dirtyFlags & 0x4401L) != 0) {
                                if(presenterDataType4None) {
                                        dirtyFlags |= 0x40000000L;
                                }
                                else {
                                        dirtyFlags |= 0x20000000L;
                                }
                            }


                                if (presenter != null) {
                                    // read presenter.units(presenter.dataType4)
                                    presenterUnits4 = presenter.units(presenterDataType4);
                                }


                                // read (presenterUnits4) == (null)
                                presenterUnits4IsNull = (presenterUnits4) == (null);
                            if((dirtyFlags & 0x4401L) != 0) {
                                if(presenterUnits4IsNull) {
                                        dirtyFlags |= 0x1000000L;
                                }
                                else {
                                        dirtyFlags |= 0x800000L;
                                }
                            }
                        if(presenterDataType4None) {
                            layoutData4VisibilityAndroidViewViewGONEVisibilityViewGone = android.view.View.GONE;
                        }
                        if(presenterUnits4IsNull) {
                            boundView16VisibilityAndroidViewViewGONEVisibilityViewGone = android.view.View.GONE;
                        }
                    }


                    if (presenter != null) {
                        // read presenter.format(presenter.value4, presenter.pad4, presenter.dataType4)
                        presenterValue4Text = presenter.format(presenterValue4, presenterPad4, presenterDataType4);
                    }
            }
            // Row 1 label: a null label1 hides textData1Label; there is no other source for its
            // visibility.
            if ((dirtyFlags & 0x4005L) != 0) {

                    if (presenter != null) {
                        // read presenter.label1
                        presenterLabel1 = presenter.getLabel1();
                    }


                    // read (presenter.label1) == (null)
                    presenterLabel1IsNull = (presenterLabel1) == (null);
                if((dirtyFlags & 0x4005L) != 0) {
                    if(presenterLabel1IsNull) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if(presenterLabel1IsNull) {
                    textData1LabelVisibilityAndroidViewViewGONEVisibilityViewGone = android.view.View.GONE;
                }
            }
            // Row 3 label, same rule: a null label3 hides textData3Label.
            if ((dirtyFlags & 0x4101L) != 0) {

                    if (presenter != null) {
                        // read presenter.label3
                        presenterLabel3 = presenter.getLabel3();
                    }


                    // read (presenter.label3) == (null)
                    presenterLabel3IsNull = (presenterLabel3) == (null);
                if((dirtyFlags & 0x4101L) != 0) {
                    if(presenterLabel3IsNull) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                if(presenterLabel3IsNull) {
                    textData3LabelVisibilityAndroidViewViewGONEVisibilityViewGone = android.view.View.GONE;
                }
            }
        }

        // The writes come only after all the reads, and each block repeats the mask that guarded
        // its values. Example: when only 0x4 is set, none of these first four blocks runs and only
        // textData1Label is written.
        if ((dirtyFlags & 0x4003L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appCompatTextView12, presenterUnits1);
            this.appCompatTextView12.setVisibility(appCompatTextView12VisibilityAndroidViewViewGONEVisibilityViewGone);
            this.layoutData1.setVisibility(layoutData1VisibilityAndroidViewViewGONEVisibilityViewGone);
        }
        if ((dirtyFlags & 0x4011L) != 0) {

            this.layoutData2.setVisibility(layoutData2VisibilityAndroidViewViewGONEVisibilityViewGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boundView8, presenterUnits2);
            this.boundView8.setVisibility(boundView8VisibilityAndroidViewViewGONEVisibilityViewGone);
        }
        if ((dirtyFlags & 0x4081L) != 0) {

            this.layoutData3.setVisibility(layoutData3VisibilityAndroidViewViewGONEVisibilityViewGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boundView12, presenterUnits3);
            this.boundView12.setVisibility(boundView12VisibilityAndroidViewViewGONEVisibilityViewGone);
        }
        if ((dirtyFlags & 0x4401L) != 0) {

            this.layoutData4.setVisibility(layoutData4VisibilityAndroidViewViewGONEVisibilityViewGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boundView16, presenterUnits4);
            this.boundView16.setVisibility(boundView16VisibilityAndroidViewViewGONEVisibilityViewGone);
        }
        // textData1 is written whenever any of the four bits in 0x400b is set; when there is no
        // presenter, that means null text.
        if ((dirtyFlags & 0x400bL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textData1, presenterValue1Text);
        }
        if ((dirtyFlags & 0x4005L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textData1Label, presenterLabel1);
            this.textData1Label.setVisibility(textData1LabelVisibilityAndroidViewViewGONEVisibilityViewGone);
        }
        if ((dirtyFlags & 0x4051L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textData2, presenterValue2Text);
        }
        if ((dirtyFlags & 0x4021L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textData2Label, presenterLabel2);
            this.textData2Label.setVisibility(textData2LabelVisibilityAndroidViewViewGONEVisibilityViewGone);
        }
        if ((dirtyFlags & 0x4281L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textData3, presenterValue3Text);
        }
        if ((dirtyFlags & 0x4101L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textData3Label, presenterLabel3);
            this.textData3Label.setVisibility(textData3LabelVisibilityAndroidViewViewGONEVisibilityViewGone);
        }
        // Row 4's value uses the wider mask 0x7401, so a property id 65 change reaches textData4
        // here even though the units block above does not run.
        if ((dirtyFlags & 0x7401L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textData4, presenterValue4Text);
        }
        if ((dirtyFlags & 0x4801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textData4Label, presenterLabel4);
            this.textData4Label.setVisibility(textData4LabelVisibilityAndroidViewViewGONEVisibilityViewGone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
