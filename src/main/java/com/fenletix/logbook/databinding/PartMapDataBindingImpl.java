/*
 * Binds a MapDataPresenter to a layout of four data slots. Each slot has a label, a formatted
 * value text, a units text and a ConstraintLayout that holds them. The constructor finds the
 * seventeen views, clears their tags and asks for a first full bind. setPresenter, or setVariable
 * with id 73, stores the presenter and observes it as local field 0. Presenter property changes
 * arrive in onFieldChange, which turns each known id into a bit of mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits under the object's lock, reads only
 * the presenter values the bits select, and writes text and visibility to the matching views.
 */
package com.fenletix.logbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Dirty bits used throughout: 0x1 means the presenter was replaced or fully changed, 0x2 through
 * 0x2000 stand one each for the presenter property ids handled in onChangePresenter, and 0x4000
 * means full invalidation. 0x4000 and 0x1 appear in every mask executeBindings tests, so either
 * one refreshes every view.
 */
public class PartMapDataBindingImpl extends PartMapDataBinding  {

    /**
     * Null means mapBindings is given no included layouts to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null means no views are looked up by id alone, so mapBindings finds the bound views only
     * through the binding tags in the layout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the root's view tree into an array of 17 entries, indices 0 to 16, and the
     * private constructor casts those entries into the typed view fields.
     */
    public PartMapDataBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Index 0 is the root ConstraintLayout, kept as mboundView0. Indices 1, 5, 9 and 13 are the
     * four slot containers, and the other twelve indices are text views. Five view parameters of
     * the superclass are passed null.
     */
    private PartMapDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; only the presenter, local field id 0, is
        // ever registered.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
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
        // Clearing each tag removes the binding markers that mapBindings read, so they do not stay
        // on the views; the order of these calls has no effect.
        this.appCompatTextView11.setTag(null);
        this.appCompatTextView6.setTag(null);
        this.appCompatTextView8.setTag(null);
        this.appCompatTextView9.setTag(null);
        this.layoutData3.setTag(null);
        this.layoutData4.setTag(null);
        this.layoutData1.setTag(null);
        this.layoutData2.setTag(null);
        // mboundView0 is declared in this class rather than the superclass, so it can only be
        // assigned after super returns.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textData1.setTag(null);
        this.textData1Label.setTag(null);
        this.textData2.setTag(null);
        this.textData2Label.setTag(null);
        this.textData3.setTag(null);
        this.textData3Label.setTag(null);
        this.textData4.setTag(null);
        this.textData4Label.setTag(null);
        // setRootTag stores this binding on the root view, so the binding can be found again from
        // that view.
        setRootTag(root);
        // This sets bit 0x4000, so the first executeBindings refreshes every view even before a
        // presenter is set. With no presenter, labels and units views are hidden, slot containers
        // are shown and value texts are cleared.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning instead of OR-ing is enough: 0x4000 is in every mask executeBindings checks,
        // so any bits it overwrites would only have selected part of the same work.
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so several
        // invalidations before the next pass collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reading under the same lock as the writes makes bits set on another thread visible. Any
        // non-zero value counts as pending, including the initial all-ones value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 73, so the caller learns this binding has no such
        // variable. Passing a non-presenter object with id 73 fails on the cast.
        boolean variableSet = true;
        // 73 is the binding id of the presenter variable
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
        // Registers this binding as a listener on the new presenter under local field id 0 before
        // the field is stored; later property changes come back through onFieldChange with
        // localFieldId 0.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 is in every mask executeBindings tests, so a new presenter refreshes all
            // four slots, labels included.
            mDirtyFlags |= 0x1L;
        }
        // Tells anything observing this binding that its variable 73 changed.
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, so every other id returns false. A true result makes the base
        // class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((com.fenletix.logbook.presenters.MapDataPresenter) object, fieldId);
        }
        return false;
    }
    // Maps changed presenter property ids to dirty flags; id 0 means the whole presenter changed
    private boolean onChangePresenter(com.fenletix.logbook.presenters.MapDataPresenter Presenter, int fieldId) {
        // Property id 0 stands for the whole presenter, so it sets 0x1, the same bit as replacing
        // the presenter, and every view is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 102) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 19) {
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
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 104) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 105) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 65) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        // An unknown property id sets no bit and returns false, so no rebind is requested for it.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed in one locked step. A change that arrives while the views
        // are being updated then sets fresh bits and causes another pass, instead of being wiped
        // by a later clear.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The presenter is read once, so every slot in this pass uses the same object.
        com.fenletix.logbook.presenters.MapDataPresenter presenter = mPresenter;
        // Each local keeps its default when its block is skipped. The write-out below tests the
        // same mask as the block that computes the value, or a wider one, so a default only
        // reaches a view when its block actually ran.
        java.lang.String presenterLabel1 = null;
        java.lang.String presenterLabel2 = null;
        java.lang.String presenterLabel3 = null;
        java.lang.String presenterLabel4 = null;
        boolean presenterLabel1IsNull = false;
        boolean presenterLabel2IsNull = false;
        boolean presenterLabel3IsNull = false;
        boolean presenterLabel4IsNull = false;
        int presenterLabel1Visibility = 0;
        int presenterLabel2Visibility = 0;
        int presenterLabel3Visibility = 0;
        int presenterLabel4Visibility = 0;
        java.lang.Integer presenterPad1 = null;
        java.lang.Integer presenterPad2 = null;
        java.lang.Integer presenterPad3 = null;
        java.lang.Integer presenterPad4 = null;
        java.lang.Double presenterValue1 = null;
        java.lang.Double presenterValue2 = null;
        java.lang.Double presenterValue3 = null;
        java.lang.Double presenterValue4 = null;
        com.fenletix.logbook.model.enums.DataType presenterDataType1 = null;
        com.fenletix.logbook.model.enums.DataType presenterDataType2 = null;
        com.fenletix.logbook.model.enums.DataType presenterDataType3 = null;
        com.fenletix.logbook.model.enums.DataType presenterDataType4 = null;
        boolean presenterDataType1EqualsDataTypeNONE = false;
        boolean presenterDataType2EqualsDataTypeNONE = false;
        boolean presenterDataType3EqualsDataTypeNONE = false;
        boolean presenterDataType4EqualsDataTypeNONE = false;
        int dataType1Visibility = 0;
        int dataType2Visibility = 0;
        int dataType3Visibility = 0;
        int dataType4Visibility = 0;
        java.lang.String presenterUnits1 = null;
        java.lang.String presenterUnits2 = null;
        java.lang.String presenterUnits3 = null;
        java.lang.String presenterUnits4 = null;
        boolean presenterUnits1EqualsNull = false;
        boolean presenterUnits2EqualsNull = false;
        boolean presenterUnits3EqualsNull = false;
        boolean presenterUnits4EqualsNull = false;
        int presenterUnits1Visibility = 0;
        int presenterUnits2Visibility = 0;
        int presenterUnits3Visibility = 0;
        int presenterUnits4Visibility = 0;
        java.lang.String presenterFormatPresenterValue1Presenter = null;
        java.lang.String presenterFormatPresenterValue2Presenter = null;
        java.lang.String presenterFormatPresenterValue3Presenter = null;
        java.lang.String presenterFormatPresenterValue4Presenter = null;

        // 0x7fff covers all fifteen defined bits, so a pass with none of them set reads nothing
        // from the presenter.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // Label 2 depends on bits 0x1, 0x20 and 0x4000. With a null presenter, label2 stays
            // null, so textData2Label gets null text and is set to GONE.
            if ((dirtyFlags & 0x4021L) != 0) {
                    if (presenter != null) {
                        // read presenter.label2
                        presenterLabel2 = presenter.getLabel2();
                    }


                    // read presenter.label2 == null
                    presenterLabel2IsNull = (presenterLabel2) == (null);
                if((dirtyFlags & 0x4021L) != 0) {
                    if(presenterLabel2IsNull) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }


                    // read presenter.label2 == null ? View.GONE : View.VISIBLE
                    presenterLabel2Visibility = ((presenterLabel2IsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            // Label 4 follows the same pattern as label 2, driven by bit 0x800 from property id
            // 38.
            if ((dirtyFlags & 0x4801L) != 0) {
                    if (presenter != null) {
                        // read presenter.label4
                        presenterLabel4 = presenter.getLabel4();
                    }


                    // read presenter.label4 == null
                    presenterLabel4IsNull = (presenterLabel4) == (null);
                if((dirtyFlags & 0x4801L) != 0) {
                    if(presenterLabel4IsNull) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read presenter.label4 == null ? View.GONE : View.VISIBLE
                    presenterLabel4Visibility = ((presenterLabel4IsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            // Pad, value and data type are read together when any of 0x1, 0x80, 0x200 or 0x4000 is
            // set, because format needs all three even when only one of them changed.
            if ((dirtyFlags & 0x4281L) != 0) {

                    if (presenter != null) {
                        // read presenter.getPad3()
                        presenterPad3 = presenter.getPad3();
                        // read presenter.getValue3()
                        presenterValue3 = presenter.getValue3();
                        // read presenter.getDataType3()
                        presenterDataType3 = presenter.getDataType3();
                    }
                // Units and container visibility depend only on the data type, so this nested mask
                // leaves out the value bit 0x200 that the outer mask includes.
                if ((dirtyFlags & 0x4081L) != 0) {

                        // units maps the data type to a units string. A null result hides the
                        // units view with GONE, and DataType.NONE hides the whole layoutData3
                        // container.
                        if (presenter != null) {
                            // read presenter.units(presenter.getDataType3())
                            presenterUnits3 = presenter.units(presenterDataType3);
                        }


                        // read presenter.getDataType3() == com.fenletix.logbook.model.enums.DataType.NONE
                        presenterDataType3EqualsDataTypeNONE = (presenterDataType3) == (com.fenletix.logbook.model.enums.DataType.NONE);
                    if((dirtyFlags & 0x4081L) != 0) {
                        if(presenterDataType3EqualsDataTypeNONE) {
                                dirtyFlags |= 0x1000000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000000L;
                        }
                    }


                        // read presenter.units(presenter.getDataType3()) == null
                        presenterUnits3EqualsNull = (presenterUnits3) == (null);


                        // read presenter.getDataType3() == com.fenletix.logbook.model.enums.DataType.NONE ? View.GONE : View.VISIBLE
                        dataType3Visibility = ((presenterDataType3EqualsDataTypeNONE) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    if((dirtyFlags & 0x4081L) != 0) {
                        if(presenterUnits3EqualsNull) {
                                dirtyFlags |= 0x400000000L;
                        }
                        else {
                                dirtyFlags |= 0x200000000L;
                        }
                    }


                        // read presenter.units(presenter.getDataType3()) == null ? View.GONE : View.VISIBLE
                        presenterUnits3Visibility = ((presenterUnits3EqualsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }

                    // With no presenter, the formatted text stays null, so textData3 is cleared.
                    if (presenter != null) {
                        // read presenter.format(presenter.getValue3(), presenter.getPad3(), presenter.getDataType3())
                        presenterFormatPresenterValue3Presenter = presenter.format(presenterValue3, presenterPad3, presenterDataType3);
                    }
            }
            // Slot 1 follows the slot 3 pattern with property bits 0x2 and 0x8. Here the null
            // check on the presenter is inside a conditional expression, but the result for a null
            // presenter is the same null text.
            if ((dirtyFlags & 0x400bL) != 0) {

                    if (presenter != null) {
                        // read presenter.getPad1()
                        presenterPad1 = presenter.getPad1();
                        // read presenter.getValue1()
                        presenterValue1 = presenter.getValue1();
                        // read presenter.getDataType1()
                        presenterDataType1 = presenter.getDataType1();
                    }


                    // read presenter != null ? presenter.format(presenter.getValue1(), presenter.getPad1(), presenter.getDataType1()) : null
                    presenterFormatPresenterValue1Presenter = ((presenter != null) ? (presenter.format(presenterValue1, presenterPad1, presenterDataType1)) : (null));
                // With a null presenter, dataType1 is null, which is not NONE, so layoutData1
                // stays VISIBLE while units1 is null and its units view is hidden.
                if ((dirtyFlags & 0x4003L) != 0) {

                        // read presenter.getDataType1() == com.fenletix.logbook.model.enums.DataType.NONE
                        presenterDataType1EqualsDataTypeNONE = (presenterDataType1) == (com.fenletix.logbook.model.enums.DataType.NONE);
                    if((dirtyFlags & 0x4003L) != 0) {
                        if(presenterDataType1EqualsDataTypeNONE) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }

                        if (presenter != null) {
                            // read presenter.units(presenter.getDataType1())
                            presenterUnits1 = presenter.units(presenterDataType1);
                        }


                        // read presenter.getDataType1() == com.fenletix.logbook.model.enums.DataType.NONE ? View.GONE : View.VISIBLE
                        dataType1Visibility = ((presenterDataType1EqualsDataTypeNONE) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                        // read presenter.units(presenter.getDataType1()) == null
                        presenterUnits1EqualsNull = (presenterUnits1) == (null);
                    if((dirtyFlags & 0x4003L) != 0) {
                        if(presenterUnits1EqualsNull) {
                                dirtyFlags |= 0x4000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000L;
                        }
                    }


                        // read presenter.units(presenter.getDataType1()) == null ? View.GONE : View.VISIBLE
                        presenterUnits1Visibility = ((presenterUnits1EqualsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
            }
            // Slot 2 uses bit 0x10 for its data-type work and bit 0x40 for its value; only 0x10,
            // with 0x1 and 0x4000, reaches the nested units and container block.
            if ((dirtyFlags & 0x4051L) != 0) {

                    if (presenter != null) {
                        // read presenter.getDataType2()
                        presenterDataType2 = presenter.getDataType2();
                        // read presenter.getPad2()
                        presenterPad2 = presenter.getPad2();
                        // read presenter.getValue2()
                        presenterValue2 = presenter.getValue2();
                    }
                if ((dirtyFlags & 0x4011L) != 0) {

                        if (presenter != null) {
                            // read presenter.units(presenter.getDataType2())
                            presenterUnits2 = presenter.units(presenterDataType2);
                        }


                        // read presenter.getDataType2() == com.fenletix.logbook.model.enums.DataType.NONE
                        presenterDataType2EqualsDataTypeNONE = (presenterDataType2) == (com.fenletix.logbook.model.enums.DataType.NONE);
                    if((dirtyFlags & 0x4011L) != 0) {
                        if(presenterDataType2EqualsDataTypeNONE) {
                                dirtyFlags |= 0x4000000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000000L;
                        }
                    }


                        // read presenter.units(presenter.getDataType2()) == null
                        presenterUnits2EqualsNull = (presenterUnits2) == (null);


                        // read presenter.getDataType2() == com.fenletix.logbook.model.enums.DataType.NONE ? View.GONE : View.VISIBLE
                        dataType2Visibility = ((presenterDataType2EqualsDataTypeNONE) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    if((dirtyFlags & 0x4011L) != 0) {
                        if(presenterUnits2EqualsNull) {
                                dirtyFlags |= 0x10000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000L;
                        }
                    }


                        // read presenter.units(presenter.getDataType2()) == null ? View.GONE : View.VISIBLE
                        presenterUnits2Visibility = ((presenterUnits2EqualsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }

                    if (presenter != null) {
                        // read presenter.format(presenter.getValue2(), presenter.getPad2(), presenter.getDataType2())
                        presenterFormatPresenterValue2Presenter = presenter.format(presenterValue2, presenterPad2, presenterDataType2);
                    }
            }
            // Slot 4's outer mask also includes 0x1000 and 0x2000, from property ids 105 and 65,
            // and either of them only reformats textData4.
            if ((dirtyFlags & 0x7401L) != 0) {

                    if (presenter != null) {
                        // read presenter.getDataType4()
                        presenterDataType4 = presenter.getDataType4();
                        // read presenter.getPad4()
                        presenterPad4 = presenter.getPad4();
                        // read presenter.getValue4()
                        presenterValue4 = presenter.getValue4();
                    }
                // For example, id 65 sets 0x2000, and 0x2000 & 0x4401 is 0, so this block is
                // skipped and appCompatTextView6 and layoutData4 keep their state.
                if ((dirtyFlags & 0x4401L) != 0) {

                        // read presenter.getDataType4() == com.fenletix.logbook.model.enums.DataType.NONE
                        presenterDataType4EqualsDataTypeNONE = (presenterDataType4) == (com.fenletix.logbook.model.enums.DataType.NONE);
                    if((dirtyFlags & 0x4401L) != 0) {
                        if(presenterDataType4EqualsDataTypeNONE) {
                                dirtyFlags |= 0x40000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000L;
                        }
                    }

                        if (presenter != null) {
                            // read presenter.units(presenter.getDataType4())
                            presenterUnits4 = presenter.units(presenterDataType4);
                        }


                        // read presenter.getDataType4() == com.fenletix.logbook.model.enums.DataType.NONE ? View.GONE : View.VISIBLE
                        dataType4Visibility = ((presenterDataType4EqualsDataTypeNONE) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                        // read presenter.units(presenter.getDataType4()) == null
                        presenterUnits4EqualsNull = (presenterUnits4) == (null);
                    if((dirtyFlags & 0x4401L) != 0) {
                        if(presenterUnits4EqualsNull) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                    }


                        // read presenter.units(presenter.getDataType4()) == null ? View.GONE : View.VISIBLE
                        presenterUnits4Visibility = ((presenterUnits4EqualsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }

                    if (presenter != null) {
                        // read presenter.format(presenter.getValue4(), presenter.getPad4(), presenter.getDataType4())
                        presenterFormatPresenterValue4Presenter = presenter.format(presenterValue4, presenterPad4, presenterDataType4);
                    }
            }

            // Label 1 follows the same pattern as label 2, driven by bit 0x4 from property id 35.
            if ((dirtyFlags & 0x4005L) != 0) {
                    if (presenter != null) {
                        // read presenter.label1
                        presenterLabel1 = presenter.getLabel1();
                    }


                    // read presenter.label1 == null
                    presenterLabel1IsNull = (presenterLabel1) == (null);
                if((dirtyFlags & 0x4005L) != 0) {
                    if(presenterLabel1IsNull) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read presenter.label1 == null ? View.GONE : View.VISIBLE
                    presenterLabel1Visibility = ((presenterLabel1IsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            // Label 3 follows the same pattern, driven by bit 0x100 from property id 37.
            if ((dirtyFlags & 0x4101L) != 0) {
                    if (presenter != null) {
                        // read presenter.label3
                        presenterLabel3 = presenter.getLabel3();
                    }


                    // read presenter.label3 == null
                    presenterLabel3IsNull = (presenterLabel3) == (null);
                if((dirtyFlags & 0x4101L) != 0) {
                    if(presenterLabel3IsNull) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read presenter.label3 == null ? View.GONE : View.VISIBLE
                    presenterLabel3Visibility = ((presenterLabel3IsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x4081L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appCompatTextView11, presenterUnits3);
            // appCompatTextView11 is slot 3's units view. Setting layoutData3 to GONE collapses
            // the whole slot, whatever the visibility of the units view or label.
            this.appCompatTextView11.setVisibility(presenterUnits3Visibility);
            this.layoutData3.setVisibility(dataType3Visibility);
        }
        if ((dirtyFlags & 0x4401L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appCompatTextView6, presenterUnits4);
            // appCompatTextView6 is slot 4's units view, and layoutData4 is its container.
            this.appCompatTextView6.setVisibility(presenterUnits4Visibility);
            this.layoutData4.setVisibility(dataType4Visibility);
        }
        if ((dirtyFlags & 0x4003L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appCompatTextView8, presenterUnits1);
            // appCompatTextView8 is slot 1's units view, and layoutData1 is its container.
            this.appCompatTextView8.setVisibility(presenterUnits1Visibility);
            this.layoutData1.setVisibility(dataType1Visibility);
        }
        if ((dirtyFlags & 0x4011L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appCompatTextView9, presenterUnits2);
            // appCompatTextView9 is slot 2's units view, and layoutData2 is its container.
            this.appCompatTextView9.setVisibility(presenterUnits2Visibility);
            this.layoutData2.setVisibility(dataType2Visibility);
        }
        // textData1 is rewritten whenever slot 1's value, pad or data type may have changed,
        // because format combines all three.
        if ((dirtyFlags & 0x400bL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textData1, presenterFormatPresenterValue1Presenter);
        }
        // Text and visibility are set together, so a label that turns null disappears and does not
        // leave an empty gap in the slot.
        if ((dirtyFlags & 0x4005L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textData1Label, presenterLabel1);
            this.textData1Label.setVisibility(presenterLabel1Visibility);
        }
        // textData2 is rewritten under the same outer mask that computed its formatted text.
        if ((dirtyFlags & 0x4051L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textData2, presenterFormatPresenterValue2Presenter);
        }
        // Label 2 text and visibility are written only when bit 0x20, 0x1 or 0x4000 was set.
        if ((dirtyFlags & 0x4021L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textData2Label, presenterLabel2);
            this.textData2Label.setVisibility(presenterLabel2Visibility);
        }
        // textData3 is rewritten for value bit 0x200 as well as data-type bit 0x80.
        if ((dirtyFlags & 0x4281L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textData3, presenterFormatPresenterValue3Presenter);
        }
        // Label 3 text and visibility are written only when bit 0x100, 0x1 or 0x4000 was set.
        if ((dirtyFlags & 0x4101L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textData3Label, presenterLabel3);
            this.textData3Label.setVisibility(presenterLabel3Visibility);
        }
        // textData4 is rewritten for any of the four slot 4 property bits 0x400, 0x1000 and
        // 0x2000, or for a full refresh.
        if ((dirtyFlags & 0x7401L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textData4, presenterFormatPresenterValue4Presenter);
        }
        // Label 4 text and visibility are written only when bit 0x800, 0x1 or 0x4000 was set; this
        // is the last view updated in a pass.
        if ((dirtyFlags & 0x4801L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textData4Label, presenterLabel4);
            this.textData4Label.setVisibility(presenterLabel4Visibility);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
