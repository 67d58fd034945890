/*
 * Lets a fragment export logbook data to a file. The export menu action opens an ExportDialog, and
 * its result (format, type and trip uuid) is stored in toExport. export() then builds a
 * timestamped file name. On API 21 and above it hands off to a file picker, whose result comes
 * back in onActivityResult and starts ExportService with the chosen uri. On older devices it
 * writes straight into the public Downloads directory. A granted write permission re-runs
 * export(). Every callback does nothing when the host fragment is a PagerFragment.
 */
package com.fenletix.logbook.concerns

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.fenletix.android.commons.annotations.ForFragment
import com.fenletix.android.commons.annotations.FragmentScope
import com.fenletix.android.commons.api.Interaction
import com.fenletix.android.commons.components.ComponentProvider
import com.fenletix.android.commons.concerns.FragmentConcern
import com.fenletix.android.commons.fragments.PagerFragment
import com.fenletix.android.commons.support.format
import com.fenletix.android.commons.support.externalStoragePublicDirectory
import com.fenletix.logbook.R
import com.fenletix.logbook.activities.MainActivity
import com.fenletix.logbook.components.ApplicationComponent
import com.fenletix.logbook.feature.export.ExportDialog
import com.fenletix.logbook.feature.export.ExportFormat
import com.fenletix.logbook.feature.export.ExportService
import com.fenletix.logbook.feature.export.ExportType
import com.fenletix.logbook.model.realm.Trip
import com.fenletix.logbook.support.assertPermissions
import com.fenletix.logbook.support.pickFile
import java.util.Date
import java.util.UUID
import javax.inject.Inject

@FragmentScope
class ExportConcern @Inject constructor(
		private val context: Context,
		@ForFragment private val fragment: Fragment
) : FragmentConcern {
	/**
	 * Set in onAttach only when the attached context implements Interaction; the menu handler
	 * needs it to be a MainActivity.
	 */
	private var interaction: Interaction? = null

	/**
	 * Handed to the dialog as the preselected trip; may stay null.
	 */
	var trip: Trip? = null

	/**
	 * The last dialog choice, with the trip uuid null when no trip was picked. It carries the
	 * choice across the asynchronous picker and permission callbacks, and it is never cleared.
	 */
	private var toExport: Triple<ExportFormat, ExportType, UUID?>? = null

	val applicationComponent: ApplicationComponent?
		get() = (context.applicationContext as ComponentProvider<*>?)?.component as? ApplicationComponent

	override fun onAttach(context: Context?) {
		if (context is Interaction) interaction = context
	}

	override fun onDetach() {
		interaction = null
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
		super.onActivityResult(requestCode, resultCode, intent)
		// A cancelled picker, a missing stored choice or a result without a uri all end without
		// starting an export.
		if (fragment !is PagerFragment && resultCode == Activity.RESULT_OK) when (requestCode) {
			REQUEST_EXPORT -> toExport?.also { (format, type, tripUuid) ->
				intent?.data?.also { uri ->
					ExportService.start(context, type, format, tripUuid, uri)
				}
			}
		}
	}

	override fun onRequestPermissionsResult(
			requestCode: Int,
			permissions: Array<String>,
			grantResults: IntArray
	) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		if (fragment !is PagerFragment) when (requestCode) {
			// When assertPermissions accepts the write permission, export is retried with the
			// stored format, which builds a fresh file name.
			REQUEST_EXPORT -> if (assertPermissions(
							permissions = permissions,
							grantResults = grantResults,
							Manifest.permission.WRITE_EXTERNAL_STORAGE
					)) {
				toExport?.also { export(it.first) }
			}
		}
	}

	/**
	 * Callback invoked when an Option Menu got selected.
	 * @param item the selected option menu item
	 */
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if (fragment !is PagerFragment) when (item.itemId) {
			// The dialog is shown only when interaction is a MainActivity, whose
			// supportFragmentManager hosts it; otherwise the item falls through to false.
			R.id.action_export -> interaction?.let { it as? MainActivity }?.also {
				ExportDialog()
						.trip(trip)
						.onFinish { format, type, trip ->
							toExport = Triple(format, type, trip?.uuid)
							// toExport must be set before export(), because the pre-Lollipop
							// branch and the later callbacks read it.
							export(format)
						}
						.show(it.supportFragmentManager, null)
				return true
			}
		}
		return false
	}

	private fun export(format: ExportFormat) {
		// Produces names such as "LogbookExport-<yyyy-MM-dd-HH-mm-ss-SSS>.<ext>", unique to the
		// millisecond.
		Date().format("yyyy-MM-dd-HH-mm-ss-SSS").also {
			val fileName = "LogbookExport-$it.${format.ext}"
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				// The picker result returns to onActivityResult under REQUEST_EXPORT.
				fragment.pickFile(REQUEST_EXPORT, format.mimeType, Manifest.permission.WRITE_EXTERNAL_STORAGE, fileName)
			} else {
				// On older devices the export starts immediately; if no Downloads directory is
				// returned, nothing happens.
				externalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)?.resolve(fileName)?.let { Uri.fromFile(it) }?.also { uri ->
					toExport?.also { (format, type, tripUuid) ->
						ExportService.start(context, type, format, tripUuid, uri)
					}
				}
			}
		}
	}

	companion object {
		/**
		 * A single request code routes both the picker result and the permission result to the
		 * export branch.
		 */
		private const val REQUEST_EXPORT = 10005
	}
}
