/*
 * Binds a landscape cockpit panel to one PartCockpitPresenter. It fills the speed, course,
 * compass, location, depth and log texts and shows or hides layouts. setPresenter, or setVariable
 * with id 73, registers the presenter in local slot 0. Its property events reach onFieldChange,
 * which hands them to onChangePresenter, where each field id ORs one bit into mDirtyFlags.
 * executeBindings then snapshots and clears the bits, reads only the presenter values whose masks
 * are hit, and writes only the matching views. Flag access is under synchronized(this), while view
 * writes happen outside the lock.
 */
package com.fenletix.logbook.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenletix.logbook.R;

/**
 * The class adds only the root layout and the dirty flags. The presenter field and the view fields
 * are written through this but declared in PartCockpitBinding.
 */
public class PartCockpitBindingLandImpl extends PartCockpitBinding  {

    /**
     * The layout has no include tags, so mapBindings resolves no included bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by id rather than by binding tag. The numbers are their slots in
        // the bindings array, and they must match the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_speed, 23);
        sViewsWithIds.put(R.id.sog_graph, 24);
        sViewsWithIds.put(R.id.layout_compass, 25);
        sViewsWithIds.put(R.id.cog_graph, 26);
        sViewsWithIds.put(R.id.text_cog_label, 27);
        sViewsWithIds.put(R.id.layout_location, 28);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PartCockpitBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 29 covers bindings slots 0 to 28. The six ids above occupy slots 23 to 28, and the
        // rest are tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * Each bindings index must point to a view of the cast type. Slot 0 is the root layout and is
     * kept here rather than passed to the superclass.
     */
    private PartCockpitBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, one observable slot used by the presenter. The casts are
        // passed by position into the superclass constructor, so the slot numbers jump, for
        // example 26, then 7, then 25. A view of the wrong type throws ClassCastException during
        // construction.
        super(bindingComponent, root, 1
            , (com.fenletix.android.commons.widgets.GraphView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (com.fenletix.android.commons.widgets.GraphView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clearing the tags removes the binding tags that mapBindings used, before the root is
        // tagged as owning this binding.
        this.layoutAvgSpeed.setTag(null);
        this.layoutDepth.setTag(null);
        this.layoutLog.setTag(null);
        this.layoutMaxSpeed.setTag(null);
        // Slot 0 is cast here rather than passed up because rootLayout is a field of this class.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nmea.setTag(null);
        this.textAvgSpeed.setTag(null);
        this.textAvgSpeedLabel.setTag(null);
        this.textAvgSpeedUnits.setTag(null);
        this.textCog.setTag(null);
        this.textCompass.setTag(null);
        this.textDepth.setTag(null);
        this.textDepthLabel.setTag(null);
        this.textDepthUnits.setTag(null);
        this.textLocation.setTag(null);
        this.textLog.setTag(null);
        this.textLogLabel.setTag(null);
        this.textLogUnits.setTag(null);
        this.textMaxLabel.setTag(null);
        this.textMaxSpeed.setTag(null);
        this.textMaxSpeedUnits.setTag(null);
        this.textSog.setTag(null);
        this.textSpeed.setTag(null);
        setRootTag(root);
        // This forces a full first pass so that the labels and units are filled before any
        // presenter event arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are replaced, not ORed, with the invalidate-all bit. Every mask below includes
        // 0x1000, so every view is refreshed.
        synchronized(this) {
                // This also overwrites the all-ones start value of mDirtyFlags. The constructor
                // calls this method, so the first pass runs through the invalidate-all masks only.
                mDirtyFlags = 0x1000L;
        }
        // This schedules a pass instead of running executeBindings now, so the views change later.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including invalidate-all alone, counts as a pending pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the id 73 is handled. Any other id returns false and leaves the binding unchanged.
        if (73 == variableId) {
            // A null value is accepted and clears the presenter. A value of any other type throws
            // ClassCastException at this cast.
            setPresenter((com.fenletix.logbook.presenters.PartCockpitPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.fenletix.logbook.presenters.PartCockpitPresenter Presenter) {
        // Slot 0 watches the presenter, so its property changes reach onFieldChange with
        // localFieldId 0. Passing null drops the old listener.
        updateRegistration(0, Presenter);
        // executeBindings copies this field into a local once per pass, so a presenter stored
        // mid-pass is handled by the rebind this method requests.
        this.mPresenter = Presenter;
        synchronized(this) {
            // Setting a new presenter marks flag 0x1, which every property mask includes, so all
            // presenter-derived views are recomputed.
            mDirtyFlags |= 0x1L;
        }
        // The id 73 here matches the id that setVariable accepts for the presenter.
        notifyPropertyChanged(73);
        // Because the bits only accumulate until executeBindings takes them, several events before
        // the pass are handled by a single run.
        super.requestRebind();
    }

    /**
     * Only slot 0, the presenter, is registered. Any other slot reports no change and so triggers
     * no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The object is whatever setPresenter registered in slot 0, which is why it is
                // cast back to the presenter type.
                return onChangePresenter((com.fenletix.logbook.presenters.PartCockpitPresenter) object, fieldId);
        }
        return false;
    }
    /**
     * Each known field id sets one bit, and that bit selects which views the next pass refreshes.
     * Field id 0 marks the presenter bit, which refreshes every presenter-derived view. An unknown
     * id returns false, so no rebind is requested.
     */
    private boolean onChangePresenter(com.fenletix.logbook.presenters.PartCockpitPresenter Presenter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 85) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 86) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 62) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // A false return tells the base class that this field id needs no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so any change that arrives during this
        // pass sets fresh bits and schedules another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // localize variables for thread safety
            // presenter
            com.fenletix.logbook.presenters.PartCockpitPresenter presenter = mPresenter;
            // presenter.getSpeed()
            java.lang.Double presenterGetSpeed = null;
            // presenter.getSpeed() == null
            boolean presenterGetSpeedNull = false;
            // presenter.getDepth() != null ? visible : gone
            int depthVisibility = 0;
            // presenter.isOngoing() ? visible : gone
            int ongoingVisibility = 0;
            // presenter.getNmeaAvailable() ? visible : gone
            int nmeaVisibility = 0;
            // presenter.formatDepth(presenter.getDepth())
            java.lang.String presenterFormatDepthPresenterGetDepth = null;
            // presenter.formatSpeed(presenter.getAverageSpeed())
            java.lang.String presenterFormatSpeedPresenterGetAverageSpeed = null;
            // presenter.formatDegrees(presenter.getCompass())
            java.lang.String presenterFormatDegreesPresenterGetCompass = null;
            // presenter.distanceUnits()
            java.lang.String presenterDistanceUnits = null;
            // presenter.speedUnits()
            java.lang.String presenterSpeedUnits = null;
            // presenter.depthUnits()
            java.lang.String presenterDepthUnits = null;
            // presenter.formatDistance(presenter.getLog())
            java.lang.String presenterFormatDistancePresenterGetLog = null;
            // presenter.formatLocation(presenter.getLocation())
            java.lang.String presenterFormatLocationPresenterGetLocation = null;
            // presenter.formatSpeed(presenter.getSog())
            java.lang.String presenterFormatSpeedPresenterGetSog = null;
            // presenter.formatSpeed(presenter.getMaxSpeed())
            java.lang.String presenterFormatSpeedPresenterGetMaxSpeed = null;
            // presenter.formatDegrees(presenter.getCog())
            java.lang.String presenterFormatDegreesPresenterGetCog = null;

        // Every pass is gated on the low thirteen flags, 0x1fff: the twelve change flags plus
        // invalidate-all. The bits 0x2000 and above are only ever set further down, from values
        // read in this pass, so they never trigger work on their own.
        if ((dirtyFlags & 0x1fffL) != 0) {

            // Each mask joins the presenter flag, the flag of one property and invalidate-all. For
            // example, 0x1401 = 0x1 (presenter) | 0x400 (depth) | 0x1000 (invalidate all), so
            // depth is re-read when the presenter is replaced, when depth alone changes, or on a
            // full rebind.
            if ((dirtyFlags & 0x1401L) != 0) {
                // read presenter.getDepth()
                java.lang.Double presenterGetDepth = presenter != null ? presenter.getDepth() : null;
                // formatDepth is still called when the depth is null. Only a missing presenter
                // skips the call, and then the text stays null.
                if (presenter != null) {
                    presenterFormatDepthPresenterGetDepth = presenter.formatDepth(presenterGetDepth);
                }
                // A null depth hides the whole depth layout, not just the number. The 0x10000 and
                // 0x8000 bits only record which branch was taken.
                if (presenterGetDepth != null) {
                        dirtyFlags |= 0x10000L;
                        depthVisibility = View.VISIBLE;
                }
                else {
                        dirtyFlags |= 0x8000L;
                        depthVisibility = View.GONE;
                }
            }
            // The mask 0x1021 combines the presenter, average speed and invalidate-all bits.
            if ((dirtyFlags & 0x1021L) != 0) {
                // read presenter.getAverageSpeed()
                java.lang.Double presenterGetAverageSpeed = presenter != null ? presenter.getAverageSpeed() : null;
                if (presenter != null) {
                    presenterFormatSpeedPresenterGetAverageSpeed = presenter.formatSpeed(presenterGetAverageSpeed);
                }
            }
            // The mask 0x1101 combines the presenter, compass and invalidate-all bits.
            if ((dirtyFlags & 0x1101L) != 0) {
                // read presenter.getCompass()
                java.lang.Double presenterGetCompass = presenter != null ? presenter.getCompass() : null;
                if (presenter != null) {
                    presenterFormatDegreesPresenterGetCompass = presenter.formatDegrees(presenterGetCompass);
                }
            }
            // Units depend on the presenter alone, not on any one property. So they are re-read
            // only when the presenter is replaced or on invalidate-all. A presenter whose units
            // change without either happening keeps its old units on screen.
            if ((dirtyFlags & 0x1001L) != 0 && presenter != null) {
                presenterDistanceUnits = presenter.distanceUnits();
                presenterSpeedUnits = presenter.speedUnits();
                presenterDepthUnits = presenter.depthUnits();
            }
            if ((dirtyFlags & 0x1011L) != 0) {
                // read presenter.getLog()
                java.lang.Double presenterGetLog = presenter != null ? presenter.getLog() : null;
                if (presenter != null) {
                    presenterFormatDistancePresenterGetLog = presenter.formatDistance(presenterGetLog);
                }
            }
            // formatLocation receives the LatLng exactly as the presenter returns it, which may be
            // null.
            if ((dirtyFlags & 0x1201L) != 0) {
                // read presenter.getLocation()
                com.google.android.gms.maps.model.LatLng presenterGetLocation = presenter != null ? presenter.getLocation() : null;
                if (presenter != null) {
                    presenterFormatLocationPresenterGetLocation = presenter.formatLocation(presenterGetLocation);
                }
            }
            // The 0x2 flag, raised by field id 85, feeds this sog text. The 0x4 flag, raised by
            // field id 86, feeds the speed text through mask 0x1005 instead.
            if ((dirtyFlags & 0x1003L) != 0) {
                // read presenter.getSog()
                java.lang.Double presenterGetSog = presenter != null ? presenter.getSog() : null;
                // formatSpeed serves sog, average and max speed, while the speed field alone goes
                // through formatSpeedWithUnits.
                if (presenter != null) {
                    presenterFormatSpeedPresenterGetSog = presenter.formatSpeed(presenterGetSog);
                }
            }
            // With no presenter, ongoing counts as false. Average speed, log and max speed are
            // then all hidden together.
            if ((dirtyFlags & 0x1009L) != 0) {
                // read presenter.isOngoing()
                boolean presenterOngoing = presenter != null ? presenter.isOngoing() : false;
                if (presenterOngoing) {
                        dirtyFlags |= 0x4000L;
                        ongoingVisibility = View.VISIBLE;
                }
                else {
                        dirtyFlags |= 0x2000L;
                        ongoingVisibility = View.GONE;
                }
            }
            // With no presenter, the NMEA indicator is hidden, since the flag falls back to false.
            if ((dirtyFlags & 0x1801L) != 0) {
                // read presenter.getNmeaAvailable()
                boolean presenterNmeaAvailable = presenter != null ? presenter.getNmeaAvailable() : false;
                if (presenterNmeaAvailable) {
                        dirtyFlags |= 0x40000L;
                        nmeaVisibility = View.VISIBLE;
                }
                else {
                        dirtyFlags |= 0x20000L;
                        nmeaVisibility = View.GONE;
                }
            }
            // Speed is the one property whose text branches on null, so this records which branch
            // applies: 0x100000 for a null speed and 0x80000 for a known one. The later step
            // formats the speed only in the known case.
            if ((dirtyFlags & 0x1005L) != 0) {
                // read presenter.getSpeed()
                presenterGetSpeed = presenter != null ? presenter.getSpeed() : null;
                // read presenter.getSpeed() == null
                presenterGetSpeedNull = (presenterGetSpeed) == (null);
                // Exactly one of the two branch bits is set whenever this block runs. The
                // speedText step relies on that.
                if (presenterGetSpeedNull) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            // The mask 0x1041 combines the presenter, max speed and invalidate-all bits.
            if ((dirtyFlags & 0x1041L) != 0) {
                // read presenter.getMaxSpeed()
                java.lang.Double presenterGetMaxSpeed = presenter != null ? presenter.getMaxSpeed() : null;
                if (presenter != null) {
                    presenterFormatSpeedPresenterGetMaxSpeed = presenter.formatSpeed(presenterGetMaxSpeed);
                }
            }
            if ((dirtyFlags & 0x1081L) != 0) {
                // read presenter.getCog()
                java.lang.Double presenterGetCog = presenter != null ? presenter.getCog() : null;
                if (presenter != null) {
                    // formatDegrees is also used for the compass text, so course and compass share
                    // one format.
                    presenterFormatDegreesPresenterGetCog = presenter.formatDegrees(presenterGetCog);
                }
            }
        }
        // batch finished
        // presenter.formatSpeedWithUnits(presenter.getSpeed()), only needed when the speed is known
        java.lang.String presenterFormatSpeedWithUnitsPresenterGetSpeed = (dirtyFlags & 0x80000L) != 0 && presenter != null
                ? presenter.formatSpeedWithUnits(presenterGetSpeed) : null;
        // speed units, re-read when the speed is unknown
        java.lang.String speedUnits = (dirtyFlags & 0x100000L) != 0 && presenter != null
                ? presenter.speedUnits() : presenterSpeedUnits;
        // without a speed only the units are shown
        java.lang.String speedText = (dirtyFlags & 0x1005L) != 0
                ? (presenterGetSpeedNull ? speedUnits : presenterFormatSpeedWithUnitsPresenterGetSpeed) : null;

        // batch finished
        if ((dirtyFlags & 0x1009L) != 0) {
            // api target 1

            this.layoutAvgSpeed.setVisibility(ongoingVisibility);
            // ongoingVisibility was assigned in the block under the same mask 0x1009, so its
            // initial value of 0 is never what gets written.
            this.layoutLog.setVisibility(ongoingVisibility);
            this.layoutMaxSpeed.setVisibility(ongoingVisibility);
        }
        if ((dirtyFlags & 0x1401L) != 0) {
            // api target 1

            this.layoutDepth.setVisibility(depthVisibility);
            // The depth text is set even when its layout is gone, so it is already current when
            // depth reappears.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDepth, presenterFormatDepthPresenterGetDepth);
        }
        // The same mask 0x1801 gated the read above, so nmeaVisibility is always assigned before
        // this write. Its initial 0, which equals View.VISIBLE, is never applied.
        if ((dirtyFlags & 0x1801L) != 0) {
            // api target 1

            this.nmea.setVisibility(nmeaVisibility);
        }
        // With no presenter the value stays null, so the average-speed text is cleared.
        if ((dirtyFlags & 0x1021L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textAvgSpeed, presenterFormatSpeedPresenterGetAverageSpeed);
        }
        // The labels come only from string resources, so they are set on invalidate-all alone. A
        // colon is appended, for example "Log" becomes "Log:".
        if ((dirtyFlags & 0x1000L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textAvgSpeedLabel, (this.textAvgSpeedLabel.getResources().getString(R.string.avg_digital)) + (":"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDepthLabel, (this.textDepthLabel.getResources().getString(R.string.depth_digital)) + (":"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLogLabel, (this.textLogLabel.getResources().getString(R.string.log)) + (":"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textMaxLabel, (this.textMaxLabel.getResources().getString(R.string.max_digital)) + (":"));
        }
        // The average-speed and max-speed unit fields both use speedUnits. That value can be
        // re-read above when speed is null, so both fields always show the same unit text as the
        // speed field.
        if ((dirtyFlags & 0x1001L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textAvgSpeedUnits, speedUnits);
            // Depth and distance units come from the 0x1001 block. With no presenter they are
            // null, and both fields are emptied.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDepthUnits, presenterDepthUnits);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLogUnits, presenterDistanceUnits);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textMaxSpeedUnits, speedUnits);
        }
        // The mask 0x1081 here matches the one that read cog, so the formatted value is always
        // fresh when written.
        if ((dirtyFlags & 0x1081L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCog, presenterFormatDegreesPresenterGetCog);
        }
        if ((dirtyFlags & 0x1101L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textCompass, presenterFormatDegreesPresenterGetCompass);
        }
        // With no presenter the location string stays null and the field is cleared.
        if ((dirtyFlags & 0x1201L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLocation, presenterFormatLocationPresenterGetLocation);
        }
        // This writes the log distance that formatDistance produced under the same mask 0x1011.
        if ((dirtyFlags & 0x1011L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLog, presenterFormatDistancePresenterGetLog);
        }
        if ((dirtyFlags & 0x1041L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textMaxSpeed, presenterFormatSpeedPresenterGetMaxSpeed);
        }
        // The text written is the sog formatted without units. Its units are not shown in this
        // field.
        if ((dirtyFlags & 0x1003L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSog, presenterFormatSpeedPresenterGetSog);
        }
        // For example, a speed of 5.0 sets 0x80000, so textSpeed shows formatSpeedWithUnits(5.0).
        // A null speed sets 0x100000 and shows only speedUnits. With no presenter, speedUnits
        // falls back to the null presenterSpeedUnits, and the field is cleared.
        if ((dirtyFlags & 0x1005L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSpeed, speedText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): sog
        flag 2 (0x4L): speed
        flag 3 (0x8L): ongoing
        flag 4 (0x10L): log
        flag 5 (0x20L): average speed
        flag 6 (0x40L): max speed
        flag 7 (0x80L): cog
        flag 8 (0x100L): compass
        flag 9 (0x200L): location
        flag 10 (0x400L): depth
        flag 11 (0x800L): nmea available
        flag 12 (0x1000L): invalidate all
        flag 13 (0x2000L): not ongoing
        flag 14 (0x4000L): ongoing
        flag 15 (0x8000L): depth == null
        flag 16 (0x10000L): depth != null
        flag 17 (0x20000L): nmea not available
        flag 18 (0x40000L): nmea available
        flag 19 (0x80000L): speed != null
        flag 20 (0x100000L): speed == null
    flag mapping end*/
}
