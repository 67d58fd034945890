/*
 * Lets the user attach a photo to a photo-type log entry, either by launching the camera or by
 * picking an image from storage, and saves, shows or deletes that image with the entry. A new
 * fragment starts the take or pick flow from onCreateView. Permission requests come back through
 * onRequestPermissionsResult and retry that flow, and activity results go to takenPhotoResult or
 * pickedPhotoResult. Both flows leave the image in a temporary file held in currentPhotoFile,
 * which onSave later copies into the entry's own photo file through wasPhotoSaved. A picked image
 * can also offer its stored location and time to replace the entry's values before the file is
 * copied.
 */
package com.fenletix.logbook.fragments

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor.FIELD_TYPE_NULL
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.content.Context
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.BaseTransientBottomBar.LENGTH_INDEFINITE
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.REQUEST_CODE_CAMERA_PERMISSION
import com.fenletix.android.commons.exceptions.SDCardException
import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.android.commons.preferences.CoordinatesFormat
import com.fenletix.android.commons.preferences.UnitPreferences
import com.fenletix.android.commons.support.copyTo
import com.fenletix.android.commons.support.currentTimeZoneOffset
import com.fenletix.android.commons.support.format
import com.fenletix.android.commons.support.geomagneticField
import com.fenletix.android.commons.support.getExifLatLng
import com.fenletix.android.commons.support.externalStorageErrorMessageId
import com.fenletix.android.commons.support.hasAllPermission
import com.fenletix.android.commons.support.hasCamera
import com.fenletix.android.commons.support.setImageOnBackgroundThread
import com.fenletix.android.commons.support.takePicture
import com.fenletix.android.commons.support.tempPhoto
import com.fenletix.logbook.REQUEST_CODE_PICK_LOG_ENTRY_PHOTO
import com.fenletix.logbook.REQUEST_CODE_TAKE_LOG_ENTRY_PHOTO
import com.fenletix.logbook.R
import com.fenletix.logbook.databinding.FragmentPhotoBinding
import com.fenletix.logbook.model.enums.LogEntryType
import com.fenletix.logbook.model.realm.LogEntry
import com.fenletix.logbook.support.assertPermissions
import com.fenletix.logbook.support.latLng
import com.fenletix.logbook.support.photoFile
import com.fenletix.logbook.support.pickFile
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import java.util.UUID

/**
 * The base form receives the title, the save and delete prompt and result string ids, and a log
 * entry preset to the photo type.
 */
class PhotoFragment : LogEntryFormFragment(R.layout.fragment_photo,
											  R.string.photo,
											  R.string.log_entry_question_save,
											  R.string.log_entry_message_saved,
											  R.string.log_entry_message_not_saved,
											  R.string.log_entry_question_delete,
											  R.string.log_entry_message_deleted,
											  R.string.log_entry_message_not_deleted,
											  LogEntry().apply {
												  type = LogEntryType.PHOTO
											  }) {
	companion object {

		/**
		 * Argument key under which create(type) stores the flow name; KEY_TYPE is the saved-state
		 * key that carries the same value across recreation.
		 */
		private const val ARG_TYPE = "photoFragmentType"
		private const val KEY_TYPE = "com.fenletix.logbook.fragments.PhotoFragment.type"

		/**
		 * Temporary location for photo
		 */
		var tempFile: File? = null

		private val LOG_TAG = PhotoFragment::class.simpleName

		/**
		 * Creates a new instance of [PhotoFragment] for existing [LogEntry] with provided [LogEntry.id]
		 */
		fun create(logEntryId: UUID) = PhotoFragment()
				.apply {
					arguments = Bundle().apply {
						// Only the id is stored, as a string, with no flow type, so onCreateView
						// falls back to TAKE_PHOTO for these instances.
						putString("id", logEntryId.toString())
					}
				}


		/**
		 * Creates a new instance of [PhotoFragment] for new [LogEntry] with provided [Type]
		 */
		fun create(type: Type) = PhotoFragment()
				.apply {
					arguments = Bundle().apply {
						putString(ARG_TYPE, type.name)
					}
				}
	}

	/**
	 * Used camera or SD card when taking or picking photo
	 */
	enum class Type {
		/**
		 * Action for taking photo
		 */
		TAKE_PHOTO,

		/**
		 * Action for picking photo from SD card
		 */
		PICK_PHOTO
	}

	private lateinit var binding: FragmentPhotoBinding

	/**
	 * Photo file for currently saved/picked photo
	 */
	private var currentPhotoFile: File? = null

	/**
	 * Flag whether temporary picked photo location should be deleted
	 */
	private var deleteOriginal = false

	// Resolved in onCreateView from the arguments and written to the saved state so that the same
	// flow comes back after recreation.
	private var type: Type = Type.TAKE_PHOTO

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// A saved flow name overwrites the original argument because onCreateView reads the type
		// only from arguments; if arguments is null, the saved value is dropped.
		val type = savedInstanceState?.getString(KEY_TYPE)
		if (type != null) {
			arguments?.putString(ARG_TYPE, type)
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
			super.onCreateView(inflater, container, savedInstanceState)?.also {
				binding = FragmentPhotoBinding.bind(it)
				// Matches the argument against the enum names, so "PICK_PHOTO" gives PICK_PHOTO,
				// while a missing or unknown value gives TAKE_PHOTO.
				type = Type.values().find { type -> type.name == arguments?.getString(ARG_TYPE) } ?: Type.TAKE_PHOTO
				// Only a new entry starts a capture or a pick; an existing entry just loads its
				// stored photo file into the preview, and nothing is shown when the entity or file
				// is null.
				if (new) {
					when (type) {
						Type.TAKE_PHOTO -> takePictureAction()
						Type.PICK_PHOTO -> pickFile(
													REQUEST_CODE_PICK_LOG_ENTRY_PHOTO,
													"image/*",
													READ_EXTERNAL_STORAGE)
					}
				} else {
					entity?.photoFile(context)?.let { binding.imageLogEntryPhoto.setImageOnBackgroundThread(it) }
				}
			}

	override fun onStart() {
		super.onStart()
		// A persisted entry whose photo file is missing gets an indefinite snackbar whose Back
		// action discards the form; the message uses the external storage error id when there is
		// one.
		if (persisted && (entity?.photoFile(context)?.takeIf { it.exists() } == null)) {
			view?.let { view ->
				snackbar = Snackbar.make(view, externalStorageErrorMessageId ?: R.string.error_unexpected, LENGTH_INDEFINITE)
						.setActionTextColor(Color.WHITE)
						.setAction("Back") { discard() }
			}
		}
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		menu.findItem(R.id.action_log_entry_pause)?.isVisible = false
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		outState.putString(KEY_TYPE, type.name)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		// Any result other than OK, including a cancelled camera or picker, discards the form for
		// every request code. A pick result that carries no data URI is ignored.
		if (resultCode == Activity.RESULT_OK) {
			when (requestCode) {
				REQUEST_CODE_TAKE_LOG_ENTRY_PHOTO -> takenPhotoResult()
				REQUEST_CODE_PICK_LOG_ENTRY_PHOTO -> data?.data?.let { pickedPhotoResult(it) }
			}
		} else discard()
	}

	override fun onRequestPermissionsResult(requestCode: Int,
											permissions: Array<out String>,
											grantResults: IntArray) {
		when (requestCode) {
			// REQUEST_CODE_PICK_LOG_ENTRY_PHOTO is used both for the picker request and for the storage permission request.
			// After permission is granted, the picker is opened again.
			REQUEST_CODE_PICK_LOG_ENTRY_PHOTO -> when {
				assertPermissions(permissions,
								  grantResults,
								  READ_EXTERNAL_STORAGE) -> {
					pickFile(
							 REQUEST_CODE_PICK_LOG_ENTRY_PHOTO,
							 "image/*",
							 READ_EXTERNAL_STORAGE)
				}
				else -> discard()
			}
			// REQUEST_CODE_CAMERA_PERMISSION is the camera permission request, and REQUEST_CODE_TAKE_LOG_ENTRY_PHOTO is the camera capture itself.
			REQUEST_CODE_CAMERA_PERMISSION -> when {
				assertPermissions(permissions,
								  grantResults,
								  CAMERA) -> takePictureAction()
				else -> discard()
			}
			else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		}
	}

	// When the base save reports success, the photo is copied into the entry's file. If that copy
	// fails, the just-saved entry is purged and an error message id replaces the confirmation. Any
	// other result from the base save passes through unchanged.
	override fun onSave(): Int = super.onSave().let {
		when (it) {
			saveConfirmationMessageId -> when {
				entity?.photoFile(context).wasPhotoSaved() -> it
				else -> {
					persistenceHelper.purge(entity)
					externalStorageErrorMessageId ?: R.string.error_unexpected
				}
			}
			else -> it
		}
	}

	// Only a persisted entry whose photo file exists and is deleted reaches the base delete. A
	// failed file delete, an entry that is not persisted or a missing file all yield the storage
	// error id, or error_unexpected when there is none.
	override fun onDelete(): Int = entity?.photoFile(context)?.takeIf { persisted }?.takeIf { it.exists() }?.delete()?.let {
		if (it) super.onDelete() else externalStorageErrorMessageId
	} ?: externalStorageErrorMessageId
	?: R.string.error_unexpected

	// Returns true when there is nothing to copy: no target file, or a non-empty target with no
	// pending photo. Otherwise it copies a non-empty currentPhotoFile over the target. When
	// deleteOriginal is set, it then deletes the temporary source and returns the result of that
	// delete. A missing or empty source, a null copy result or an IOException gives false.
	private fun File?.wasPhotoSaved(): Boolean = this?.let { newPhotoFile ->
		when {
			// An existing, non-empty file with no pending photo means the entry is already saved,
			// so the null here turns the whole expression into true.
			newPhotoFile.exists() && newPhotoFile.length() != 0L && currentPhotoFile == null -> null
			else -> newPhotoFile
		}
	}?.let { newPhotoFile ->
		when (val oldPhotoFile = currentPhotoFile?.takeIf { it.exists() }) {
			// There is no pending photo on disk while the target still needs one, so the save
			// counts as failed.
			null -> false
			else -> try {
				oldPhotoFile.takeIf { it.length() > 0 }
						?.copyTo(newPhotoFile, overwrite = true)
						?.let {
							when (deleteOriginal) {
								true -> oldPhotoFile.delete()
								false -> true
							}
						}
						?: false
			} catch (ex: IOException) {
				FirebaseCrashlytics.getInstance().recordException(ex)
				false
			}
		}
	} ?: true

	/**
	 * Start taking photo flow by opening default camera App and expecting result
	 */
	private fun takePictureAction() {
		// Create temporary file
		try {
			// Camera permission is checked at runtime only on API 23 and later; below that level
			// the capture proceeds directly. Without permission, a request is made, and its
			// granted result calls this method again.
			when {
				(context?.let { hasAllPermission(it, CAMERA) }
						?: false) || Build.VERSION.SDK_INT < 23 -> {
					when {
						context?.let { it.hasCamera() }
								?: false -> {
							// currentPhotoFile is assigned even when no temp file was created, so
							// in that case it is cleared to null.
							createTempPhotoFile()
									?.also { takePicture(REQUEST_CODE_TAKE_LOG_ENTRY_PHOTO, it) }
									.also { currentPhotoFile = it }
						}
						else -> view?.let { view ->
							snackbar = Snackbar.make(view,
													 R.string.error_unexpected,
													 LENGTH_INDEFINITE)
									.setActionTextColor(Color.WHITE)
									.setAction(R.string.discard) {
										discard()
									}
						}
					}
				}
				else -> requestPermissions(arrayOf(CAMERA),
													 REQUEST_CODE_CAMERA_PERMISSION)
			}
		} catch (ex: SDCardException) {
			// SDCardException carries its own message id, which the snackbar shows instead of the
			// generic error.
			FirebaseCrashlytics.getInstance().recordException(ex)
			view?.let { view ->
				snackbar = Snackbar.make(view,
										 ex.messageId,
										 LENGTH_INDEFINITE)
						.setActionTextColor(Color.WHITE)
						.setAction(R.string.discard) {
							discard()
						}
			}
		} catch (ex: IOException) {
			FirebaseCrashlytics.getInstance().recordException(ex)
			view?.let { view ->
				snackbar = Snackbar.make(view,
										 R.string.error_unexpected,
										 LENGTH_INDEFINITE)
						.setActionTextColor(Color.WHITE)
						.setAction(R.string.discard) {
							discard()
						}
			}
		}
	}

	/**
	 * Wrapping up data from default camera App
	 */
	private fun takenPhotoResult() {
		// An OutOfMemoryError raised by the call is caught, so the form stays open and offers a
		// discard action.
		try {
			binding.imageLogEntryPhoto.setImageOnBackgroundThread(currentPhotoFile)
		} catch (ex: OutOfMemoryError) {
			view?.let { view ->
				snackbar = Snackbar.make(view,
										 R.string.error_unexpected,
										 LENGTH_INDEFINITE)
						.setActionTextColor(Color.WHITE)
						.setAction(R.string.discard) {
							discard()
						}
			}
			FirebaseCrashlytics.getInstance().recordException(ex)
		}
	}

	/**
	 * Wrapping up data from external files storage
	 */
	private fun pickedPhotoResult(uri: Uri) {
		// The indices 0 to 5 used below depend on this order.
		val fields = arrayOf(MediaStore.Images.Media.DATE_TAKEN,
							 MediaStore.Images.Media.DATE_ADDED,
							 MediaStore.Images.Media.DATE_MODIFIED,
							 MediaStore.Images.Media.TITLE,
							 MediaStore.Images.Media.DISPLAY_NAME,
							 MediaStore.Images.Media.DESCRIPTION)
		context?.contentResolver?.query(uri, fields, null, null, null)
				?.use { cursor ->
					cursor.moveToFirst()
					// Each value is read only when its column is not SQL NULL, and dates must be
					// positive, so a zero timestamp counts as absent.
					val dateTaken = cursor.takeIf { it.getType(cursor.getColumnIndex(fields[0])) != FIELD_TYPE_NULL }
							?.getLong(cursor.getColumnIndex(fields[0]))
							?.takeIf { it > 0 }
					val dateAdded = cursor.takeIf { it.getType(cursor.getColumnIndex(fields[1])) != FIELD_TYPE_NULL }
							?.getLong(cursor.getColumnIndex(fields[1]))
							?.takeIf { it > 0 }
					val dateModified = cursor.takeIf { it.getType(cursor.getColumnIndex(fields[2])) != FIELD_TYPE_NULL }
							?.getLong(cursor.getColumnIndex(fields[2]))
							?.takeIf { it > 0 }
					val title = cursor.takeIf { it.getType(cursor.getColumnIndex(fields[3])) != FIELD_TYPE_NULL }
							?.getString(cursor.getColumnIndex(fields[3]))
					val displayName = cursor.takeIf { it.getType(cursor.getColumnIndex(fields[4])) != FIELD_TYPE_NULL }
							?.getString(cursor.getColumnIndex(fields[4]))
					val description = cursor.takeIf { it.getType(cursor.getColumnIndex(fields[5])) != FIELD_TYPE_NULL }
							?.getString(cursor.getColumnIndex(fields[5]))

					// The comment box is filled from the first available of description, display
					// name and title, or left empty.
					binding.editLogEntryComment.setText(description ?: displayName ?: title ?: "")

					// The location comes from the image's EXIF data, not from the MediaStore row.
					val exif = context?.contentResolver?.openInputStream(uri)?.let { it.getExifLatLng() }
					val exifMessage = exif?.let {
						"\n ${getString(R.string.location)}: ${format(it, UnitPreferences.LocationFormat.get(context,
																											 CoordinatesFormat.DEG_MIN))}"
					} ?: ""
					// DATE_TAKEN is already in milliseconds, while DATE_ADDED and DATE_MODIFIED
					// are in seconds, hence the multiplication: an added value of 1_600_000_000
					// becomes 1_600_000_000_000 ms. The first present value is used.
					val date = (dateTaken
							?: dateAdded?.times(1000)
							?: dateModified?.times(1000))?.let { Date(it) }
					val dateMessage = date?.let {
						"\n ${getString(R.string.time)}: ${format(it, currentTimeZoneOffset(), Decoration.DATE_TIME)}"
					} ?: ""
					// With neither a location nor a time, the file is imported straight away.
					// Otherwise a dialog lists what was found and asks whether to apply it to the
					// entry, and both answers go on to import the file.
					when (exif) {
						null -> when (date) {
							// A missing context falls through to the error snackbar below
							null -> preparePickedFile(uri)
							else -> AlertDialog.Builder(context, R.style.Theme_SailExpert_Dialog_Alert)
									.setTitle(R.string.photo_import_title)
									.setIcon(R.drawable.ic_photo)
									.setMessage(String.format(getString(R.string.photo_import_message),
															  "$exifMessage$dateMessage"))
									.setPositiveButton(android.R.string.yes) { _, _ ->
										locationSensor.stop(this)
										// Accepting overwrites the entry's coordinates and sets
										// the declination from the geomagnetic field at the new
										// position, or 0.0 when no position can be formed. It also
										// replaces the timestamp, stops the location sensor, the
										// GPS ticker and location updates, and records the EXIF
										// position as lastLocation with no second value.
										if (exif != null) {
											entity?.latitude = exif.latitude
											entity?.longitude = exif.longitude
											entity?.declination = entity?.latLng()?.let { it.geomagneticField() }?.declination?.toDouble()
													?: 0.0
										}
										if (date != null) {
											entity?.timestamp = date
										}
										locationSensor.stop(this)
										gpsTicker?.cancel(true)
										gpsTicker = null
										cancelLocationUpdates()
										if (exif != null) {
											lastLocation = exif to null
										}

										preparePickedFile(uri)
									}
									.setNegativeButton(android.R.string.no) { _, _ ->
										preparePickedFile(uri)
									}
									.show()
						}
						else -> AlertDialog.Builder(context, R.style.Theme_SailExpert_Dialog_Alert)
								.setTitle(R.string.photo_import_title)
								.setIcon(R.drawable.ic_photo)
								.setMessage(String.format(getString(R.string.photo_import_message),
														  "$exifMessage$dateMessage"))
								.setPositiveButton(android.R.string.yes) { _, _ ->
									locationSensor.stop(this)
									if (exif != null) {
										entity?.latitude = exif.latitude
										entity?.longitude = exif.longitude
										entity?.declination = entity?.latLng()?.let { it.geomagneticField() }?.declination?.toDouble()
												?: 0.0
									}
									if (date != null) {
										entity?.timestamp = date
									}
									locationSensor.stop(this)
									gpsTicker?.cancel(true)
									gpsTicker = null
									cancelLocationUpdates()
									if (exif != null) {
										lastLocation = exif to null
									}

									preparePickedFile(uri)
								}
								.setNegativeButton(android.R.string.no) { _, _ ->
									preparePickedFile(uri)
								}
								.show()
					}
				}
				?: run {
					// Reached when there is no context or the query returns no cursor; the error
					// is logged and a snackbar offers to discard.
					view?.let {
						Log.e(LOG_TAG, "No filepath for picked file!")
						snackbar = Snackbar.make(it,
												 R.string.error_unexpected,
												 LENGTH_INDEFINITE)
								.setActionTextColor(Color.WHITE)
								.setAction(R.string.discard) { discard() }
					}
				}
	}

	/**
	 * Take URI to picked file and save it to some temporary location for further processing.
	 */
	fun preparePickedFile(uri: Uri): Context? = context?.apply {
		// Check permissions
		when (ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE)) {
			// With read permission, the picked content is streamed into a new temporary file that
			// becomes currentPhotoFile and is shown in the preview. Without that permission, a
			// request is made under the picker request code, and its result reopens the picker
			// rather than resuming this import.
			PackageManager.PERMISSION_GRANTED -> {
				val file = createTempPhotoFile()
				file?.let { photoFile ->
					currentPhotoFile = photoFile
					// If the stream cannot be opened, nothing is copied, but currentPhotoFile
					// still points at the temporary file.
					contentResolver
							?.openInputStream(uri)
							?.use { input ->
								FileOutputStream(photoFile).use { output -> input.copyTo(output) }
							}
					binding.imageLogEntryPhoto.setImageOnBackgroundThread(photoFile)
				}
			}
			else -> requestPermissions(arrayOf(READ_EXTERNAL_STORAGE),
									   REQUEST_CODE_PICK_LOG_ENTRY_PHOTO)
		}
	}

	// Marks the pending file as temporary, so wasPhotoSaved deletes it after copying. The
	// companion tempFile, shared by every instance, is used ahead of a fresh tempPhoto when it is
	// set.
	private fun createTempPhotoFile() = context?.let { ctx ->
		deleteOriginal = true
		tempFile
				?: ctx.tempPhoto()
	}
}
