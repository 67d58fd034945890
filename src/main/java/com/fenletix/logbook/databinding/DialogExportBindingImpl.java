/*
 * Connects the export dialog views to an ExportPresenter and a feature set through a long of dirty
 * bits. Setters and presenter change notices set bits, and requestRebind schedules
 * executeBindings. executeBindings reads and clears the bits under the object lock, then updates
 * only the views whose masks match. Feature flags decide whether the CSV and GPX buttons show, and
 * the presenter's trip decides whether the three scope radios show. The radio texts come from the
 * presenter's trip names, and the chosen type decides whether the export buttons are enabled.
 * Clicks go through six fixed listeners that call _internalCallbackOnClick with an id; that method
 * looks up the current presenter at click time.
 */
package com.fenletix.logbook.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fenletix.android.commons.preferences.CollectionPreferences;
import com.fenletix.logbook.R;
import com.fenletix.logbook.feature.export.ExportFormat;
import com.fenletix.logbook.feature.export.ExportPresenter;
import com.fenletix.logbook.feature.export.ExportType;
import com.fenletix.logbook.model.enums.Feature;
import com.fenletix.logbook.model.realm.Trip;

@SuppressWarnings("ALL")
public class DialogExportBindingImpl extends DialogExportBinding implements com.fenletix.logbook.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Each listener wraps this binding with a fixed source id; the id, not the listener object,
     * selects the action in _internalCallbackOnClick.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback6;

    @NonNull
    private final android.view.View.OnClickListener mCallback4;

    @NonNull
    private final android.view.View.OnClickListener mCallback2;

    @NonNull
    private final android.view.View.OnClickListener mCallback5;

    @NonNull
    private final android.view.View.OnClickListener mCallback3;

    @NonNull
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x10. Bit
     * 0x1 is the presenter and 0x2 the features. Bits 0x4 and 0x8 come from presenter property ids
     * 96 and 101. Bit 0x10 lies in every mask used by executeBindings.
     */
    private long mDirtyFlags = -1L;

    public DialogExportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 7-slot array by tag: slot 0 is the root LinearLayout, 1 to 3 are the
        // single-part, entire-trip and all-data radios, and 4 to 6 are the CSV, GPX and PDF
        // buttons, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogExportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: a single observable slot, which setPresenter fills
        // through updateRegistration(0, ...).
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatButton) bindings[4]
                , (androidx.appcompat.widget.AppCompatButton) bindings[5]
                , (androidx.appcompat.widget.AppCompatButton) bindings[6]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[3]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[2]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[1]
        );
        // Clears the binding tags that mapBindings used to find these views once they have been
        // located.
        this.exportButtonCvs.setTag(null);
        this.exportButtonGpx.setTag(null);
        this.exportButtonPdf.setTag(null);
        this.exportRadioAllData.setTag(null);
        this.exportRadioEntireTrip.setTag(null);
        this.exportRadioSingleTripPart.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.fenletix.logbook.generated.callback.OnClickListener(this, 6);
        mCallback4 = new com.fenletix.logbook.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.fenletix.logbook.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.fenletix.logbook.generated.callback.OnClickListener(this, 5);
        mCallback3 = new com.fenletix.logbook.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.fenletix.logbook.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x10 alone already selects every block in
            // executeBindings, so any partial bits are covered.
            mDirtyFlags = 0x10L;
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
        // Ids 30 and 73 are the features and presenter variables; any other id returns false,
        // telling the caller that this layout has no such variable.
        if (30 == variableId) {
            setFeatures((com.fenletix.android.commons.preferences.CollectionPreferences<com.fenletix.logbook.model.enums.Feature>) variable);
        } else if (73 == variableId) {
            setPresenter((com.fenletix.logbook.feature.export.ExportPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFeatures(@Nullable CollectionPreferences<Feature> Features) {
        this.mFeatures = Features;
        synchronized(this) {
            // Bit 0x2 only matches the 0x12 blocks, so a new feature set changes just the export
            // button visibility, not the texts or the enabled state.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable ExportPresenter Presenter) {
        // Registers the presenter as observed local field 0, replacing any earlier one, so its
        // later property notices arrive through onFieldChange.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 matches masks 0x1d, 0x11 and 0x15, so the trip names, radio visibility and
            // enabled state are recomputed, but feature visibility is not.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the presenter, is observed; returning true makes the base class
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((com.fenletix.logbook.feature.export.ExportPresenter) object, fieldId);
        }
        return false;
    }

    private boolean onChangePresenter(ExportPresenter Presenter, int fieldId) {
        // fieldId 0 stands for the whole object, so the presenter bit is set as if the presenter
        // had been replaced; ids 96 and 101 set narrower bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 96) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 101) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits under the lock, so a change made while views are being
        // updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CollectionPreferences<Feature> features = mFeatures;
        ExportPresenter presenter = mPresenter;
        String presenterSingleTripName = null;
        String presenterEntireTripName = null;
        String exportRadioSingleTripPartText = null;
        String exportRadioEntireTripText = null;
        Trip presenterTrip = null;
        ExportType presenterType = null;
        boolean featuresHasGpxExport = false;
        boolean featuresHasCsvExport = false;
        int exportButtonCsvVisibility = 0;
        int exportButtonGpxVisibility = 0;
        int exportButtonPdfVisibility = 0;
        int exportRadioVisibility = 0;
        boolean exportButtonsEnabled = false;

        // With null features both flags stay false, so the CSV and GPX buttons are GONE until a
        // feature set is bound.
        if ((dirtyFlags & 0x12L) != 0) {
            if (features != null) {
                // read features.has(context, Feature.GPX_EXPORT)
                featuresHasGpxExport = features.has(getRoot().getContext(), Feature.GPX_EXPORT);
                // read features.has(context, Feature.CSV_EXPORT)
                featuresHasCsvExport = features.has(getRoot().getContext(), Feature.CSV_EXPORT);
            }
            exportButtonGpxVisibility = featuresHasGpxExport ? android.view.View.VISIBLE : android.view.View.GONE;
            exportButtonCsvVisibility = featuresHasCsvExport ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // Without a presenter the names stay null, but the format strings are still applied,
            // with null arguments.
            if ((dirtyFlags & 0x11L) != 0) {
                if (presenter != null) {
                    // read presenter.singleTripName
                    presenterSingleTripName = presenter.getSingleTripName();
                    // read presenter.entireTripName
                    presenterEntireTripName = presenter.getEntireTripName();
                }
                exportRadioSingleTripPartText = exportRadioSingleTripPart.getResources().getString(R.string.export_radio_single_trip_part, presenterSingleTripName);
                exportRadioEntireTripText = exportRadioEntireTrip.getResources().getString(R.string.export_radio_entire_trip, presenterEntireTripName);
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (presenter != null) {
                    // read presenter.trip
                    presenterTrip = presenter.getTrip();
                }
                // The three scope radios share one visibility: without a presenter, or without a
                // trip, all three are GONE.
                exportRadioVisibility = presenterTrip != null ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // The type is read whenever any 0x1d bit is set, because the enabled state below
            // depends on it.
            if (presenter != null) {
                // read presenter.type
                presenterType = presenter.getType();
            }
        }

        if ((dirtyFlags & 0x4000L) != 0 && features != null) {
            features.has(getRoot().getContext(), Feature.PDF_EXPORT);
        }
        // Worked cases: a presenter with a trip and no type gives false, so the buttons stay
        // disabled until a radio click sets a type. A presenter whose trip is null gives true with
        // no type, since its radios are hidden and cannot be picked. No presenter also gives true.
        if ((dirtyFlags & 0x1dL) != 0) {
            // enabled once a type is chosen, or when the presenter has no trip
            exportButtonsEnabled = presenterType != null || presenter == null || presenter.getTrip() == null;
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // the PDF export button is always hidden
            exportButtonPdfVisibility = android.view.View.GONE;
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            this.exportButtonCvs.setEnabled(exportButtonsEnabled);
            this.exportButtonGpx.setEnabled(exportButtonsEnabled);
            this.exportButtonPdf.setEnabled(exportButtonsEnabled);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Listeners are attached only on a full pass; they read mPresenter when clicked, so
            // replacing the presenter needs no re-attach.
            this.exportButtonCvs.setOnClickListener(mCallback4);
            this.exportButtonGpx.setOnClickListener(mCallback5);
            this.exportButtonPdf.setOnClickListener(mCallback6);
            this.exportRadioAllData.setOnClickListener(mCallback3);
            this.exportRadioEntireTrip.setOnClickListener(mCallback2);
            this.exportRadioSingleTripPart.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.exportButtonCvs.setVisibility(exportButtonCsvVisibility);
            this.exportButtonGpx.setVisibility(exportButtonGpxVisibility);
            this.exportButtonPdf.setVisibility(exportButtonPdfVisibility);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.exportRadioAllData.setVisibility(exportRadioVisibility);
            this.exportRadioEntireTrip.setVisibility(exportRadioVisibility);
            this.exportRadioSingleTripPart.setVisibility(exportRadioVisibility);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // TextViewBindingAdapter.setText leaves the view untouched when the new text equals
            // the current one.
            TextViewBindingAdapter.setText(this.exportRadioEntireTrip, exportRadioEntireTripText);
            TextViewBindingAdapter.setText(this.exportRadioSingleTripPart, exportRadioSingleTripPartText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids match the constructor: 1 to 3 are the scope radios, which set SINGLE, ENTIRE or ALL,
        // and 4 to 6 are the buttons, which export CSV, GPX or PDF. With no presenter bound, a
        // click does nothing.
        switch(sourceId) {
            case 1: {
                ExportPresenter presenter = mPresenter;
                if (presenter != null) {
                    presenter.setType(ExportType.SINGLE);
                }
                break;
            }
            case 2: {
                ExportPresenter presenter = mPresenter;
                if (presenter != null) {
                    presenter.setType(ExportType.ENTIRE);
                }
                break;
            }
            case 3: {
                ExportPresenter presenter = mPresenter;
                if (presenter != null) {
                    presenter.setType(ExportType.ALL);
                }
                break;
            }
            case 4: {
                ExportPresenter presenter = mPresenter;
                if (presenter != null) {
                    presenter.export(ExportFormat.CSV);
                }
                break;
            }
            case 5: {
                ExportPresenter presenter = mPresenter;
                if (presenter != null) {
                    presenter.export(ExportFormat.GPX);
                }
                break;
            }
            case 6: {
                ExportPresenter presenter = mPresenter;
                if (presenter != null) {
                    presenter.export(ExportFormat.PDF);
                }
                break;
            }
        }
    }
}
