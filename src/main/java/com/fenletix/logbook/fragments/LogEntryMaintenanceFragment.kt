/*
 * Runs the form for a maintenance log entry with one optional photo, taken by the camera or picked
 * from the gallery. A new photo is first staged in a temporary file held in currentPhotoFile:
 * takePicture has the camera write into it, while pickPicture leads through onActivityResult to
 * pickedPhotoResult and preparePickedFile, which copy the picked content into it. onSave lets the
 * base class save the entry, then wasPhotoSavedOrNotTaken copies the staged file to the entry's
 * photo file and purges the entry if that copy fails. onDelete removes the photo file before the
 * base deletion runs.
 */
package com.fenletix.logbook.fragments

import android.Manifest
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.exceptions.SDCardException
import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.android.commons.preferences.CoordinatesFormat
import com.fenletix.android.commons.preferences.UnitPreferences
import com.fenletix.android.commons.support.copyTo
import com.fenletix.android.commons.support.currentTimeZoneOffset
import com.fenletix.android.commons.support.externalStorageErrorMessageId
import com.fenletix.android.commons.support.format
import com.fenletix.android.commons.support.getExifLatLng
import com.fenletix.android.commons.support.hasCamera
import com.fenletix.android.commons.support.setImageOnBackgroundThread
import com.fenletix.android.commons.support.takePicture
import com.fenletix.android.commons.support.tempPhoto
import com.fenletix.logbook.REQUEST_CODE_PICK_LOG_ENTRY_MAINTENANCE_PHOTO
import com.fenletix.logbook.REQUEST_CODE_TAKE_LOG_ENTRY_MAINTENANCE_PHOTO
import com.fenletix.logbook.R
import com.fenletix.logbook.databinding.FragmentMaintenanceBinding
import com.fenletix.logbook.model.enums.LogEntryType
import com.fenletix.logbook.model.realm.LogEntry
import com.fenletix.logbook.presenters.MaintenancePresenter
import com.fenletix.logbook.support.assertPermissions
import com.fenletix.logbook.support.photoFile
import com.fenletix.logbook.support.pickFile
import java.io.File
import java.io.IOException
import java.util.Date
import java.util.UUID

/**
 * Passes the base form its title and message resource ids and a template LogEntry whose type is
 * MAINTENANCE; the fragment is also the MaintenancePresenter that the layout binding calls.
 */
class LogEntryMaintenanceFragment : LogEntryFormFragment(
		R.layout.fragment_maintenance,
		R.string.maintenance,
		R.string.log_entry_question_save,
		R.string.log_entry_message_saved,
		R.string.log_entry_message_not_saved,
		R.string.log_entry_question_delete,
		R.string.log_entry_message_deleted,
		R.string.log_entry_message_not_deleted,
		LogEntry().apply {
			type = LogEntryType.MAINTENANCE
		}),
			  MaintenancePresenter {

	// Assigned in onCreateView; every later access to the views goes through it, so none of them
	// may run before the view is created.
	private lateinit var binding: FragmentMaintenanceBinding

	// The staged photo, either the camera's output file or a copy of the picked content; null
	// means no new photo in this session, and then there is nothing to copy on save.
	private var currentPhotoFile: File? = null

	// Tells wasPhotoSavedOrNotTaken to delete the staged file after copying it; it is set to true
	// each time createTempPhotoFile runs.
	private var deleteOriginal: Boolean = false

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return super.onCreateView(inflater, container, savedInstanceState)?.also { view ->
			FragmentMaintenanceBinding.bind(view)
					.also { binding = it }
					.also { it.presenter = this }
			// An already persisted entry shows its stored photo, loaded off the main thread, and
			// its take and pick buttons are hidden.
			if (persisted) {
				hideButtons()
				entity?.photoFile(context)?.let { binding.imageLogEntryPhoto.setImageOnBackgroundThread(it) }
			}
		}
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		// The pause action added by the base menu is hidden on this form.
		menu.findItem(R.id.action_log_entry_pause)
				?.apply { isVisible = false }
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Any result other than RESULT_OK, such as a cancelled camera or picker, discards the
		// form.
		if (resultCode == Activity.RESULT_OK) {
			when (requestCode) {
				// Picture picked from the gallery
				REQUEST_CODE_PICK_LOG_ENTRY_MAINTENANCE_PHOTO -> {
					// A gallery result without a URI in its data is ignored.
					val uri: Uri? = data?.data
					if (uri != null) {
						pickedPhotoResult(uri)
					}
				}
				// Photo taken by the camera
				REQUEST_CODE_TAKE_LOG_ENTRY_MAINTENANCE_PHOTO -> takenPhotoResult()
			}
		}
		else {
			discard()
		}
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
		when (requestCode) {
			REQUEST_CODE_PICK_LOG_ENTRY_MAINTENANCE_PHOTO -> {
				if (assertPermissions(permissions, grantResults, READ_EXTERNAL_STORAGE)) {
					pickPicture()
				}
				else {
					discard()
				}
			}
			else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		}
	}

	// Takes the photo step only when the base save returned its saved confirmation id. If the
	// photo could not be put in place, the saved entry is purged and the storage error id is
	// returned, or error_unexpected when that id is null.
	override fun onSave(): Int {
		return super.onSave()
				.let { messageId ->
					if (messageId == saveConfirmationMessageId) {
						if (!wasPhotoSavedOrNotTaken(entity?.photoFile(context))) {
							persistenceHelper.purge(entity)
							externalStorageErrorMessageId ?: R.string.error_unexpected
						}
						else messageId
					}
					else messageId
				}
	}

	// For a persisted entry whose photo file exists, the file is deleted first. If that deletion
	// fails and a storage error id exists, that id is returned and super.onDelete is skipped.
	// Otherwise the chain yields null and the base deletion runs.
	override fun onDelete(): Int {
		entity?.photoFile(context)
				?.takeIf { persisted }
				?.takeIf { it.exists() }
				?.let { if (!it.delete()) externalStorageErrorMessageId else null }
				?.let { return it }
		return super.onDelete()
	}

	/**
	 * This is a not awesome piece of code that tries to handle the decision if a photo was saved, it considers all of
	 * these cases:
	 * * The photo was saved to the intended location withing the entry
	 * * Photo was not taken at all
	 * * The photo is taken at some other location and needs to be copied
	 * * The photo is taken at some other location, needs to be copied but copying fails
	 */
	private fun wasPhotoSavedOrNotTaken(logEntryPhotoFile: File?): Boolean {
		// No target path counts as success.
		return if (logEntryPhotoFile == null) true else {
			// A non-empty target file with no staged photo means the stored photo stays as it is.
			val savingWasntNeeded = (logEntryPhotoFile.exists() && logEntryPhotoFile.length() != 0L && currentPhotoFile == null)
			// If we don't need to save anything, we got true if photo is not taken
			if (savingWasntNeeded)
				true
			else {
				// Otherwise the file is a file to save
				logEntryPhotoFile
						// We won't proceed if there is no saving needed
						?.takeIf { !savingWasntNeeded }
						// Try to copy photo from currentPhotoFile to entry photo file location
						// second part tries to delete the temporary file if copy process succeeded
						?.let { currentPhotoFile == null ||
								currentPhotoFile?.takeIf { it.exists() }?.takeIf { it.length() > 0 }?.let {
							// A non-empty staged file is copied over the target. The result stays
							// true unless deleteOriginal is set and deleting the staged file
							// fails. A missing or empty staged file gives false, and so does an
							// IOException, which is also reported.
							try {
								it.copyTo(logEntryPhotoFile, overwrite = true)
										.run { !deleteOriginal || it.delete() }
							} catch (e: IOException) {
								FirebaseCrashlytics.getInstance().recordException(e)
								false
							}
						} ?: false
						}
						// this checks the results of expressions above, if any fails, we have nothing to do here
						?: return false
			}
		}
	}

	override fun takePicture() {
		try {
			// The camera is launched only when a temp file could be made; otherwise
			// currentPhotoFile ends up null. Exceptions from making the temp file or starting the
			// camera are caught below.
			if (context?.hasCamera() == true) {
				// currentPhotoFile is set only when a temp file could be created. The camera
				// writes into it under REQUEST_CODE_TAKE_LOG_ENTRY_MAINTENANCE_PHOTO.
				currentPhotoFile = createTempPhotoFile()
						?.also { takePicture(REQUEST_CODE_TAKE_LOG_ENTRY_MAINTENANCE_PHOTO, it) }
			}
			else {
				// Without a camera, an indefinite snackbar offering discard is assigned to the
				// base's snackbar.
				view?.let {
					snackbar = Snackbar.make(it, R.string.error_unexpected, Snackbar.LENGTH_INDEFINITE)
							.setActionTextColor(Color.WHITE)
							.setAction(R.string.discard) { discard() }
				}
			}
		} catch (e: SDCardException) {
			FirebaseCrashlytics.getInstance().recordException(e)
			view?.let {
				// An SDCardException carries its own message id, which the snackbar shows.
				snackbar = Snackbar.make(it, e.messageId, Snackbar.LENGTH_INDEFINITE)
						.setActionTextColor(Color.WHITE)
						.setAction(R.string.discard) { discard() }
			}
		} catch (e: IOException) {
			FirebaseCrashlytics.getInstance().recordException(e)
			view?.let {
				snackbar = Snackbar.make(it, R.string.error_unexpected, Snackbar.LENGTH_INDEFINITE)
						.setActionTextColor(Color.WHITE)
						.setAction(R.string.discard) { discard() }
			}
		}
	}

	private fun takenPhotoResult() {
		try {
			// The camera has already written into currentPhotoFile, so it only needs to be shown.
			// Hiding the buttons keeps the entry at one photo.
			binding.imageLogEntryPhoto.setImageOnBackgroundThread(currentPhotoFile)
			hideButtons()
		} catch (e: OutOfMemoryError) {
			view?.let {
				snackbar = Snackbar.make(it, R.string.error_unexpected, Snackbar.LENGTH_INDEFINITE)
						.setActionTextColor(Color.WHITE)
						.setAction(R.string.discard) { discard() }
			}
			FirebaseCrashlytics.getInstance().recordException(e)
		}
	}

	override fun pickPicture() {
		pickFile(REQUEST_CODE_PICK_LOG_ENTRY_MAINTENANCE_PHOTO,
				 "image/*",
				 Manifest.permission.READ_EXTERNAL_STORAGE)
	}

	@SuppressLint("Recycle")
	private fun pickedPhotoResult(uri: Uri) {
		// The order matters: the reads below address these columns by index 0 to 5.
		val projection = arrayOf(MediaStore.Images.Media.DATE_TAKEN,
								 MediaStore.Images.Media.DATE_ADDED,
								 MediaStore.Images.Media.DATE_MODIFIED,
								 MediaStore.Images.Media.TITLE,
								 MediaStore.Images.Media.DISPLAY_NAME,
								 MediaStore.Images.Media.DESCRIPTION)
		context
				?.contentResolver
				?.query(uri, projection, null, null, null)
				?.use { cursor ->
					cursor.moveToFirst()
					// The first positive value wins: DATE_TAKEN in milliseconds, then DATE_ADDED,
					// then DATE_MODIFIED, both in seconds and so multiplied by 1000. For example,
					// a null DATE_TAKEN and a DATE_ADDED of 5 give 5000 ms.
					val timestampTaken: Date? = (cursor.run { if (getType(getColumnIndex(projection[0])) == Cursor.FIELD_TYPE_NULL) null else getLong(getColumnIndex(projection[0])) }
							?.takeIf { it > 0 }
							?: cursor.run { if (getType(getColumnIndex(projection[1])) == Cursor.FIELD_TYPE_NULL) null else getLong(getColumnIndex(projection[1])) }
									?.takeIf { it > 0 }?.times(1000)
							?: cursor.run { if (getType(getColumnIndex(projection[2])) == Cursor.FIELD_TYPE_NULL) null else getLong(getColumnIndex(projection[2])) }
									?.takeIf { it > 0 }?.times(1000))
							?.let { Date(it) }
					val titleTaken: String? = cursor.run { if (getType(getColumnIndex(projection[3])) == Cursor.FIELD_TYPE_NULL) null else getString(getColumnIndex(projection[3])) }
					val displayNameTaken: String? = cursor.run { if (getType(getColumnIndex(projection[4])) == Cursor.FIELD_TYPE_NULL) null else getString(getColumnIndex(projection[4])) }
					val descriptionTaken: String? = cursor.run { if (getType(getColumnIndex(projection[5])) == Cursor.FIELD_TYPE_NULL) null else getString(getColumnIndex(projection[5])) }
					// The comment field gets the description, else the display name, else the
					// title, else an empty string.
					binding.editLogEntryComment.setText(descriptionTaken ?: displayNameTaken ?: titleTaken ?: "")
					// The GPS position is read from the image's EXIF data through a second stream
					// on the same URI.
					val location: LatLng? = this@LogEntryMaintenanceFragment.context
							?.contentResolver
							?.openInputStream(uri)
							?.getExifLatLng()
					var comment = ""
					if (location != null) {
						comment += "\n " + getString(R.string.location) + ": " + location.format(UnitPreferences.LocationFormat.get(context,
																													 CoordinatesFormat.DEG_MIN))
					}
					if (timestampTaken != null) {
						comment += "\n" + getString(R.string.time) + ":\n " + timestampTaken.format(currentTimeZoneOffset(), Decoration.DATE_TIME)
					}

					// The import question is asked only when a position or a time was found. Both
					// answers, and the case with neither value, go on to preparePickedFile.
					if (location != null || timestampTaken != null) {
						AlertDialog.Builder(context, R.style.Theme_SailExpert_Dialog_Alert)
								.setTitle(R.string.photo_import_title)
								.setIcon(R.drawable.ic_photo)
								.setMessage(String.format(getString(R.string.photo_import_message), comment))
								.setPositiveButton(R.string.yes) { _, _ ->
									locationSensor.stop(this)
									// Yes copies the EXIF position and time into the entity. The
									// location sensor, GPS ticker and location updates are
									// stopped, and the EXIF position is recorded as lastLocation,
									// paired with null.
									location?.let {
										entity?.latitude = it.latitude
										entity?.longitude = it.longitude
									}
									timestampTaken?.let { entity?.timestamp = it }
									locationSensor.stop(this)
									gpsTicker?.cancel(true)
									gpsTicker = null
									cancelLocationUpdates()
									location?.let { lastLocation = it to null }
									preparePickedFile(uri)
								}
								.setNegativeButton(R.string.no) { _, _ ->
									preparePickedFile(uri)
								}
								.show()
					}
					else {
						preparePickedFile(uri)
					}
				}
				?: view?.let {
					Log.e(LOG_TAG, "No filepath for picked file!")
					snackbar = Snackbar.make(it, R.string.error_unexpected, Snackbar.LENGTH_INDEFINITE)
							.setActionTextColor(Color.WHITE)
							.setAction(R.string.discard) { discard() }
				}
	}

	// Returns the context, or null without one. With read permission granted, the picked content
	// is copied into a new staged file, which is then shown. Without it, permission is requested
	// under the pick request code; onRequestPermissionsResult then opens the picker again, because
	// the URI is not kept.
	fun preparePickedFile(uri: Uri) = context?.also { context ->
		if (ContextCompat.checkSelfPermission(context, READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			createTempPhotoFile()
					?.also { file ->
						currentPhotoFile = file
						try {
							context.contentResolver
									?.let { contentResolver ->
										contentResolver.openInputStream(uri)
												?.use { input -> file.outputStream().use { output -> input.copyTo(output) } }
									}
						} catch (e: IOException) {
							FirebaseCrashlytics.getInstance().recordException(e)
							view?.let {
								snackbar = Snackbar.make(it, R.string.error_unexpected, Snackbar.LENGTH_INDEFINITE)
										.setActionTextColor(Color.WHITE)
										.setAction(R.string.discard) { discard() }
							}
							// After a failed copy, the preview and the hiding of the buttons are
							// skipped.
							return@also
						}
						binding.imageLogEntryPhoto.setImageOnBackgroundThread(file)
						hideButtons()
					}
		}
		else {
			requestPermissions(arrayOf(READ_EXTERNAL_STORAGE), REQUEST_CODE_PICK_LOG_ENTRY_MAINTENANCE_PHOTO)
		}
	}

	// Returns null without a context. It reuses the companion tempFile when set, else makes a new
	// temp photo. Marking deleteOriginal means the staged file is deleted after a successful copy
	// on save.
	private fun createTempPhotoFile(): File? = context?.let { context ->
		deleteOriginal = true
		tempFile ?: context.tempPhoto()
	}

	private fun hideButtons() {
		binding.buttonTakePhoto.visibility = View.GONE
		binding.buttonPickPicture.visibility = View.GONE
	}

	companion object {

		private val LOG_TAG = LogEntryMaintenanceFragment::class.simpleName

		/**
		 * Shared by every instance: when it is non-null, createTempPhotoFile stages into this same
		 * file instead of creating a new one.
		 */
		var tempFile: File? = null

		/**
		 * Puts the entry UUID into the arguments as a string under the key "id".
		 */
		fun create(logEntryId: UUID): LogEntryMaintenanceFragment {
			val fragment = LogEntryMaintenanceFragment()
			val bundle = Bundle()
			bundle.putString("id", logEntryId.toString())
			fragment.arguments = bundle
			return fragment
		}
	}
}
