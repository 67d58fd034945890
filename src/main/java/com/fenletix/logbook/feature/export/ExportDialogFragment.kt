/*
 * Builds the export dialog as an AlertDialog around a data-bound layout. Callers set the trip and
 * the callback through the chaining setters before showing it. onCreateDialog then hands both to a
 * new presenter bound into the layout, together with the user feature flags.
 */
package com.fenletix.logbook.feature.export

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import com.fenletix.logbook.R
import com.fenletix.logbook.databinding.DialogExportBinding
import com.fenletix.logbook.model.realm.Trip
import com.fenletix.logbook.preferences.ApplicationPreferences

/**
 * Dialog to choose what to export (all data, the entire trip or the single trip part) and in which
 * format. The choice goes to the [onFinish] callback; the [ExportPresenter] does the work.
 */
class ExportDialog : DialogFragment() {

    /**
     * Null when none is set; the presenter receives it as given.
     */
    private var trip: Trip? = null

    /**
     * A no-op default, so the dialog can be shown without a callback.
     */
    private var onFinish: (format: ExportFormat, type: ExportType, trip: Trip?) -> Unit = { _, _, _ -> }

    fun trip(trip: Trip?) = apply {
        this.trip = trip
    }

    fun onFinish(block: (format: ExportFormat, type: ExportType, trip: Trip?) -> Unit) = apply {
        this.onFinish = block
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogExportBinding.inflate(LayoutInflater.from(requireContext()))
        binding.presenter = ExportPresenter(this, trip, onFinish)
        binding.features = ApplicationPreferences.UserFeatures
        // Cancel only dismisses the dialog, because no listener is attached to it.
        return AlertDialog.Builder(requireContext(), R.style.Theme_SailExpert_Dialog_Alert)
                .setIcon(R.drawable.ic_share)
                .setTitle(R.string.export)
                .setView(binding.root)
                .setNegativeButton(android.R.string.cancel, null)
                .create()
    }
}
