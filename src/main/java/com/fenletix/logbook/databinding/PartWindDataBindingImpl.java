/*
 * Binds the apparent and true wind readings of a PartWindDataPresenter to six text views: two
 * formatted speeds, two formatted directions in degrees, and the speed units, shown twice. Setting
 * the presenter, or a change to one of its four wind properties, sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes the bits and rewrites only the text views whose
 * masks they match. The bits are 0x1 presenter, 0x2 apparentWindSpeed, 0x4 apparentWindDirection,
 * 0x8 trueWindSpeed, 0x10 trueWindDirection and 0x20 full invalidation. The graphs, labels and
 * layouts are located here but never written.
 */
package com.fenletix.logbook.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenletix.logbook.R;

public class PartWindDataBindingImpl extends PartWindDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with an id but no bound value, mapped to slots 7 to 20. Slots 1 to 6 hold the six text
     * views that receive bound text, and slot 0 holds the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_aw, 7);
        sViewsWithIds.put(R.id.layout_aws, 8);
        sViewsWithIds.put(R.id.aws_graph, 9);
        sViewsWithIds.put(R.id.text_aws_label, 10);
        sViewsWithIds.put(R.id.layout_awd, 11);
        sViewsWithIds.put(R.id.awd_graph, 12);
        sViewsWithIds.put(R.id.text_awd_label, 13);
        sViewsWithIds.put(R.id.layout_tw, 14);
        sViewsWithIds.put(R.id.layout_tws, 15);
        sViewsWithIds.put(R.id.tws_graph, 16);
        sViewsWithIds.put(R.id.text_tws_label, 17);
        sViewsWithIds.put(R.id.layout_twd, 18);
        sViewsWithIds.put(R.id.twd_graph, 19);
        sViewsWithIds.put(R.id.text_twd_label, 20);
    }

    /**
     * Starts with every bit set but is replaced by 0x20 through the constructor's invalidateAll;
     * guarded by synchronized (this).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PartWindDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root, six bound text views and the fourteen id-mapped views from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private PartWindDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field, the presenter. Views follow the base
        // constructor's alphabetical parameter order, so the slot numbers appear out of sequence.
        super(bindingComponent, root, 1
                , (com.fenletix.android.commons.widgets.GraphView) bindings[12]
                , (com.fenletix.android.commons.widgets.GraphView) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (com.fenletix.android.commons.widgets.GraphView) bindings[19]
                , (com.fenletix.android.commons.widgets.GraphView) bindings[16]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the mapping tags only on the root and the six text views that get bound text.
        this.textAwd.setTag(null);
        this.textAws.setTag(null);
        this.textAwsUnits.setTag(null);
        this.textTwd.setTag(null);
        this.textTws.setTag(null);
        this.textTwsUnits.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x20, which every update mask below contains, so a full invalidation
            // rewrites all six text views without the presenter bit being set.
            mDirtyFlags = 0x20L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.presenter
        if (73 == variableId) {
            setPresenter((com.fenletix.logbook.presenters.PartWindDataPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.fenletix.logbook.presenters.PartWindDataPresenter Presenter) {
        // Observes the new presenter as local field 0 so its property changes reach onFieldChange;
        // bit 0x1 then makes the next pass reread every value.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePresenter((com.fenletix.logbook.presenters.PartWindDataPresenter) object, fieldId);
        }
        return false;
    }

    /**
     * Each wind property gets its own bit, so a trueWindSpeed change (98) sets only 0x8 and
     * refreshes only textTws. Id 0 means all properties changed and sets 0x1. Unknown ids return
     * false and trigger no rebind.
     */
    private boolean onChangePresenter(com.fenletix.logbook.presenters.PartWindDataPresenter Presenter, int fieldId) {
        // BR._all
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        // BR.apparentWindSpeed
        } else if (fieldId == 5) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        // BR.apparentWindDirection
        } else if (fieldId == 4) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        // BR.trueWindSpeed
        } else if (fieldId == 98) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        // BR.trueWindDirection
        } else if (fieldId == 97) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears under one lock, so a change reported during the pass leaves bits for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String presenterSpeedUnits = null;
        java.lang.String presenterFormatDegreesPresenterApparentWindDirection = null;
        java.lang.Double presenterApparentWindSpeed = null;
        java.lang.Double presenterTrueWindDirection1 = null;
        com.fenletix.logbook.presenters.PartWindDataPresenter Presenter = mPresenter;
        java.lang.Double presenterTrueWindSpeed = null;
        java.lang.String presenterFormatDegreesPresenterTrueWindDirection = null;
        java.lang.String presenterFormatSpeedPresenterTrueWindSpeed = null;
        java.lang.String presenterFormatSpeedPresenterApparentWindSpeed = null;
        java.lang.Double presenterApparentWindDirection2 = null;

        // 0x3f is the union of all six bits. Each inner block tests the presenter bit 0x1, the
        // full-invalidation bit 0x20 and the one property bit it depends on.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Units depend on no observed property, so they are reread only for a new presenter or
            // a full invalidation.
            if ((dirtyFlags & 0x21L) != 0) {
                if (Presenter != null) {
                    // read presenter.speedUnits()
                    presenterSpeedUnits = Presenter.speedUnits();
                }
            }
            // The raw speed is read first and then passed back to formatSpeed; with a null
            // presenter both values stay null and textTws gets null text.
            if ((dirtyFlags & 0x29L) != 0) {

                if (Presenter != null) {
                    // read presenter.getTrueWindSpeed()
                    presenterTrueWindSpeed = Presenter.getTrueWindSpeed();
                }


                if (Presenter != null) {
                    // read presenter.formatSpeed(presenter.getTrueWindSpeed())
                    presenterFormatSpeedPresenterTrueWindSpeed = Presenter.formatSpeed(presenterTrueWindSpeed);
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                if (Presenter != null) {
                    // read presenter.getApparentWindDirection()
                    presenterApparentWindDirection2 = Presenter.getApparentWindDirection();
                }


                if (Presenter != null) {
                    // read presenter.formatDegrees(presenter.getApparentWindDirection())
                    presenterFormatDegreesPresenterApparentWindDirection = Presenter.formatDegrees(presenterApparentWindDirection2);
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                if (Presenter != null) {
                    // read presenter.getTrueWindDirection()
                    presenterTrueWindDirection1 = Presenter.getTrueWindDirection();
                }


                if (Presenter != null) {
                    // read presenter.formatDegrees(presenter.getTrueWindDirection())
                    presenterFormatDegreesPresenterTrueWindDirection = Presenter.formatDegrees(presenterTrueWindDirection1);
                }
            }
            // Worked case: an apparentWindSpeed change alone gives dirtyFlags 0x2. 0x2 & 0x3f and
            // 0x2 & 0x23 are nonzero, but 0x21, 0x25, 0x29 and 0x31 each give 0, so only textAws
            // is rewritten.
            if ((dirtyFlags & 0x23L) != 0) {

                if (Presenter != null) {
                    // read presenter.getApparentWindSpeed()
                    presenterApparentWindSpeed = Presenter.getApparentWindSpeed();
                }


                if (Presenter != null) {
                    // read presenter.formatSpeed(presenter.getApparentWindSpeed())
                    presenterFormatSpeedPresenterApparentWindSpeed = Presenter.formatSpeed(presenterApparentWindSpeed);
                }
            }
        }
        // The writes sit outside the 0x3f block but reuse the same masks, so each text view is set
        // only in passes that computed its string.
        if ((dirtyFlags & 0x25L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textAwd, presenterFormatDegreesPresenterApparentWindDirection);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textAws, presenterFormatSpeedPresenterApparentWindSpeed);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // Both units views receive the same string, so the apparent and true speeds always
            // display one unit.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textAwsUnits, presenterSpeedUnits);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTwsUnits, presenterSpeedUnits);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTwd, presenterFormatDegreesPresenterTrueWindDirection);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTws, presenterFormatSpeedPresenterTrueWindSpeed);
        }
    }
}
