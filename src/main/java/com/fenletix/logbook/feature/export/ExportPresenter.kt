/*
 * Backs an export dialog through data binding. It holds the selected trip and export type and
 * supplies the single and entire trip names for display. On export it either shows an
 * informational alert for PDF or passes format, type and trip to the onFinish callback and closes
 * the dialog. Its persistence dependency is injected when it is constructed.
 */
package com.fenletix.logbook.feature.export

import android.app.AlertDialog
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.fragment.app.DialogFragment
import com.fenletix.android.commons.components.ComponentProvider
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.R
import com.fenletix.logbook.components.ApplicationComponent
import com.fenletix.logbook.model.helpers.entireTripName
import com.fenletix.logbook.model.realm.Trip
import com.fenletix.logbook.support.nameAndNumber
import javax.inject.Inject

class ExportPresenter(private val dialog: DialogFragment,
                      trip: Trip?,
                      private val onFinish: (format: ExportFormat, type: ExportType, trip: Trip?) -> Unit) : BaseObservable() {

    /**
     * Assigning a new trip notifies bound views. The type getter reads this trip, so clearing it
     * makes an unset type fall back to ALL.
     */
    @get:Bindable
    var trip: Trip? = trip
        set(value) {
            field = value
            notifyPropertyChanged(96)
        }


    /**
     * Until a type is chosen, the getter returns ALL when there is no trip and null otherwise.
     * With a null type, a non-PDF export does nothing.
     */
    @get:Bindable
    var type: ExportType? = null
        set(value) {
            field = value
            notifyPropertyChanged(101)
        }
        get() = field ?: if (trip == null) ExportType.ALL else null

    /**
     * requireActivity throws if the dialog is not attached. persistenceHelper is only usable after
     * this injection, and getEntireTripName depends on it.
     */
    init {
        ((dialog.requireActivity().application as ComponentProvider<*>).component as ApplicationComponent)
                .inject(this)
    }

    fun getSingleTripName() = trip?.nameAndNumber() ?: ""

    fun getEntireTripName() = trip?.let { persistenceHelper.entireTripName(it) } ?: ""

    fun export(format: ExportFormat) {
        // PDF only shows an alert: onFinish is not called and the export dialog stays open.
        if (format == ExportFormat.PDF)
            dialog.activity?.let {
                AlertDialog.Builder(it, R.style.Theme_SailExpert_Dialog_Alert)
                        .setIcon(R.drawable.ic_share)
                        .setTitle(R.string.export_dialog_pdf_title)
                        .setMessage(R.string.export_dialog_pdf_message)
                        .setPositiveButton(android.R.string.ok) { dialogInterface, _ ->
                            dialogInterface.dismiss()
                        }
                        .setCancelable(true)
                        .show()
            }
        else type?.let {
            // Only SINGLE and ENTIRE receive the trip; other types always get null, even when a
            // trip is set.
            onFinish(format, it, if (it == ExportType.SINGLE || it == ExportType.ENTIRE) trip else null)
            dialog.dismiss()
        }
    }

    @Inject
    protected lateinit var persistenceHelper: PersistenceHelper
}
