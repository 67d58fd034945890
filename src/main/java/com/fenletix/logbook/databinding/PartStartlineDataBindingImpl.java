/*
 * Keeps the text views of the start-line data panel in step with a PartStartlineDataPresenter.
 * setPresenter registers the presenter as the one observed field. Its property-change callbacks
 * arrive through onFieldChange and onChangePresenter, which turn each known property id into a bit
 * of mDirtyFlags. executeBindings takes and clears those bits under the object lock. It re-reads a
 * value only when that value's bit, the presenter bit 0x1 or the full-invalidation bit 0x40 is
 * set, formats it through the presenter and writes the string to its view. The graph and label
 * views are only exposed as fields and get no values here.
 */
package com.fenletix.logbook.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fenletix.android.commons.widgets.GraphView;
import com.fenletix.logbook.R;
import com.fenletix.logbook.feature.startingline.PartStartlineDataPresenter;
import com.fenletix.logbook.feature.startingline.StartlineResult;

public class PartStartlineDataBindingImpl extends PartStartlineDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Layout ids mapped to slots 9 to 27 of the bindings array. Slots 0 to 8 are not in this
        // map and are located through their binding tags, so the array size of 28 passed below
        // must reach index 27.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_sog_sog, 9);
        sViewsWithIds.put(R.id.layout_cog, 10);
        sViewsWithIds.put(R.id.cog_graph, 11);
        sViewsWithIds.put(R.id.text_cog_label, 12);
        sViewsWithIds.put(R.id.layout_sog, 13);
        sViewsWithIds.put(R.id.sog_graph, 14);
        sViewsWithIds.put(R.id.text_sog_label, 15);
        sViewsWithIds.put(R.id.layout_wind, 16);
        sViewsWithIds.put(R.id.layout_twa, 17);
        sViewsWithIds.put(R.id.twa_graph, 18);
        sViewsWithIds.put(R.id.text_twa_label, 19);
        sViewsWithIds.put(R.id.layout_tws, 20);
        sViewsWithIds.put(R.id.tws_graph, 21);
        sViewsWithIds.put(R.id.text_tws_label, 22);
        sViewsWithIds.put(R.id.layout_coundtown_timetoburn, 23);
        sViewsWithIds.put(R.id.layout_coundtown, 24);
        sViewsWithIds.put(R.id.text_countdown_label, 25);
        sViewsWithIds.put(R.id.layout_timetoburn, 26);
        sViewsWithIds.put(R.id.text_timetoburn_label, 27);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts with every bit set so nothing counts as clean before the first pass; the
     * constructor's invalidateAll then narrows it to 0x40, which every mask in executeBindings
     * includes.
     */
    private long mDirtyFlags = -1L;

    public PartStartlineDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once into a 28-slot array, which the private constructor
        // casts into the typed view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private PartStartlineDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; only the presenter, at local id 0, is
        // registered.
        super(bindingComponent, root, 1
                , (GraphView) bindings[11]
                , (ConstraintLayout) bindings[10]
                , (ConstraintLayout) bindings[24]
                , (ConstraintLayout) bindings[23]
                , (ConstraintLayout) bindings[13]
                , (ConstraintLayout) bindings[9]
                , (ConstraintLayout) bindings[26]
                , (ConstraintLayout) bindings[17]
                , (ConstraintLayout) bindings[20]
                , (ConstraintLayout) bindings[16]
                , (GraphView) bindings[14]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[12]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[25]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[15]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[27]
                , (AppCompatTextView) bindings[19]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[22]
                , (AppCompatTextView) bindings[6]
                , (GraphView) bindings[18]
                , (GraphView) bindings[21]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the lookup tags on the root and on the eight text views that receive text in
        // executeBindings, after mapBindings has used those tags to find them.
        this.mboundView0.setTag(null);
        this.textCog.setTag(null);
        this.textCountdown.setTag(null);
        this.textSog.setTag(null);
        this.textSogUnits.setTag(null);
        this.textSpeed.setTag(null);
        this.textTimetoburn.setTag(null);
        this.textTws.setTag(null);
        this.textTwsUnits.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the views get text even if setPresenter is never called;
        // with no presenter every formatted value stays null and is written as such.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x40 alone is enough because every group in executeBindings
            // tests a mask containing it, e.g. 0x43 & 0x40 is non-zero, so all six groups rebind.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 73: presenter
        if (73 == variableId) {
            // The cast throws ClassCastException if the value for id 73 is not a
            // PartStartlineDataPresenter; every other id leaves the binding unchanged and returns
            // false.
            setPresenter((PartStartlineDataPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable PartStartlineDataPresenter Presenter) {
        // Moves the property-change listener of local field 0 to the new presenter, so its later
        // notifications reach onFieldChange with localFieldId 0.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized (this) {
            // Bit 0x1 alone makes every group in executeBindings re-read, since all six masks
            // include it.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the variable with id 73 changed, then schedules a
        // pass.
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, so any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangePresenter((PartStartlineDataPresenter) object, fieldId);
        }
        return false;
    }

    // Maps the changed presenter property id to its dirty flag
    private boolean onChangePresenter(PartStartlineDataPresenter Presenter, int fieldId) {
        // Id 0 sets the same bit 0x1 as setPresenter, so every group re-reads. Each other
        // recognised id sets one bit that only one group tests: 16 sets 0x2 (cog), 85 sets 0x4
        // (sog), 99 sets 0x8 (twa), 100 sets 0x10 (tws) and 76 sets 0x20 (result). Unknown ids
        // return false and leave the flags as they are.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 85) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 99) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 100) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 76) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A change arriving while views are being
        // written then sets fresh bits for the next pass instead of being wiped by a later clear.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Long presenterResultTimeToBurn = null;
        java.lang.Double presenterSog = null;
        StartlineResult presenterResult = null;
        PartStartlineDataPresenter presenter = mPresenter;
        java.lang.Long presenterResultCountDown = null;
        java.lang.Double presenterTwa = null;
        java.lang.Double presenterCog = null;
        java.lang.String presenterFormatTwa = null;
        java.lang.String presenterSpeedUnits = null;
        java.lang.String presenterFormatCog = null;
        java.lang.Double presenterTws = null;
        java.lang.String presenterFormatSpeedPresenterTws = null;
        java.lang.String presenterFormatSpeedPresenterSog = null;
        java.lang.String presenterFormatDurationPresenterResultTimeToBurn = null;
        java.lang.String presenterFormatDurationPresenterResultCountDown = null;

        // 0x7f is the union of all seven bits, and each inner mask is 0x41 plus one property bit.
        // Example: only sog changed gives 0x04, which passes 0x45 but fails 0x43, 0x49, 0x51 and
        // 0x61, so only the sog text is recomputed.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x49L) != 0) {
                if (presenter != null) {
                    // read presenter.twa
                    presenterTwa = presenter.getTwa();
                }


                // formatDegrees receives whatever getTwa returned, including null. With a null
                // presenter both reads are skipped and the string stays null.
                if (presenter != null) {
                    // read presenter.formatDegrees(presenter.twa)
                    presenterFormatTwa = presenter.formatDegrees(presenterTwa);
                }
            }
            // Units have no bit of their own, so they refresh only on a new presenter or a full
            // invalidation.
            if ((dirtyFlags & 0x41L) != 0) {


                if (presenter != null) {
                    // read presenter.speedUnits()
                    presenterSpeedUnits = presenter.speedUnits();
                }
            }
            if ((dirtyFlags & 0x45L) != 0) {
                if (presenter != null) {
                    // read presenter.sog
                    presenterSog = presenter.getSog();
                }


                if (presenter != null) {
                    // read presenter.formatSpeed(presenter.sog)
                    presenterFormatSpeedPresenterSog = presenter.formatSpeed(presenterSog);
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {


                if (presenter != null) {
                    // read presenter.result
                    presenterResult = presenter.getResult();
                }


                // A null result leaves both durations null, yet formatDuration is still called
                // with those nulls whenever the presenter exists.
                if (presenterResult != null) {
                    // read presenter.result.countDown
                    presenterResultCountDown = presenterResult.getCountDown();
                    // read presenter.result.timeToBurn
                    presenterResultTimeToBurn = presenterResult.getTimeToBurn();
                }


                if (presenter != null) {
                    // read presenter.formatDuration(presenter.result.countDown)
                    presenterFormatDurationPresenterResultCountDown = presenter.formatDuration(presenterResultCountDown);
                    // read presenter.formatDuration(presenter.result.timeToBurn)
                    presenterFormatDurationPresenterResultTimeToBurn = presenter.formatDuration(presenterResultTimeToBurn);
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {
                if (presenter != null) {
                    // read presenter.tws
                    presenterTws = presenter.getTws();
                }


                if (presenter != null) {
                    // read presenter.formatSpeed(presenter.tws)
                    presenterFormatSpeedPresenterTws = presenter.formatSpeed(presenterTws);
                }
            }
            if ((dirtyFlags & 0x43L) != 0) {
                if (presenter != null) {
                    // read presenter.cog
                    presenterCog = presenter.getCog();
                }


                if (presenter != null) {
                    // read presenter.formatDegrees(presenter.cog)
                    presenterFormatCog = presenter.formatDegrees(presenterCog);
                }
            }
        }

        // The writes reuse the masks of the reads above, so a view is touched only when its value
        // was recomputed in this pass; otherwise the null locals would overwrite current text.
        if ((dirtyFlags & 0x43L) != 0) {

            TextViewBindingAdapter.setText(this.textCog, presenterFormatCog);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.textCountdown, presenterFormatDurationPresenterResultCountDown);
            TextViewBindingAdapter.setText(this.textTimetoburn, presenterFormatDurationPresenterResultTimeToBurn);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            TextViewBindingAdapter.setText(this.textSog, presenterFormatSpeedPresenterSog);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // The same units string feeds both the sog and the tws unit views.
            TextViewBindingAdapter.setText(this.textSogUnits, presenterSpeedUnits);
            TextViewBindingAdapter.setText(this.textTwsUnits, presenterSpeedUnits);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            TextViewBindingAdapter.setText(this.textSpeed, presenterFormatTwa);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            TextViewBindingAdapter.setText(this.textTws, presenterFormatSpeedPresenterTws);
        }
    }
}
