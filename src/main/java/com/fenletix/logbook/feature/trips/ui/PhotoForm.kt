/*
 * Adds a photo entry from the camera or the gallery, or edits an existing one. TakePhoto and
 * PickPhoto each launch their system activity once and put the image into a fixed cache file. They
 * then show NewPhotoForm, which builds a PHOTO entry and waits until the ongoing trip is attached.
 * The entity PhotoForm decodes the bitmap on IO, registers the entry with a view model keyed by
 * originId, and passes the image file along on save. The last overload only lays out the image and
 * the comment.
 */
package com.fenletix.logbook.feature.trips.ui

import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.FileProvider
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.ui.compose.forms.MultiLineTextFormField
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.picturesTakeAuthority
import com.fenletix.logbook.feature.nmea.ui.GpsTicker
import com.fenletix.logbook.feature.trips.R
import com.fenletix.logbook.feature.trips.enums.LogEntryType
import com.fenletix.logbook.feature.trips.realm.LogEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Takes a photo with the camera app and opens the form of a new photo entry holding it; without a
 * photo the screen is left.
 */
@Composable
fun ScreenContext.TakePhoto(model: LogEntryFormViewModel = hiltViewModel()) {
    val context = LocalContext.current
    // A fixed name, so each photo taken overwrites the last one. The camera app writes to it
    // through a content URI from the FileProvider authority.
    val file = remember { File(context.cacheDir, "photo-take.jpg") }
    val taken = remember { mutableStateOf(false) }
    // A cancelled or failed capture leaves the screen instead of showing an empty form.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success) taken.value = true else navController.popBackStack()
    }
    // Keyed on Unit, so the camera opens once when the screen enters composition and not again on
    // recomposition.
    LaunchedEffect(Unit) { launcher.launch(FileProvider.getUriForFile(context, context.picturesTakeAuthority, file)) }
    if (taken.value) NewPhotoForm(model, file)
}

/**
 * Picks a photo from the gallery and opens the form of a new photo entry holding a copy of it;
 * without a photo the screen is left.
 */
@Composable
fun ScreenContext.PickPhoto(model: LogEntryFormViewModel = hiltViewModel()) {
    val context = LocalContext.current
    val file = remember { File(context.cacheDir, "photo-pick.jpg") }
    // Picking and copying are tracked apart, so the form appears only after the copy has finished.
    val picked = remember { mutableStateOf<Uri?>(null) }
    val copied = remember { mutableStateOf(false) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) picked.value = uri else navController.popBackStack()
    }
    LaunchedEffect(Unit) { launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) }
    LaunchedEffect(picked.value) {
        picked.value?.let { uri ->
            withContext(Dispatchers.IO) {
                // Both streams are closed by use; a null stream copies nothing.
                context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
            }
            copied.value = true
        }
    }
    // The gallery image is used only through this cache copy, never through the picked URI.
    if (copied.value) NewPhotoForm(model, file)
}

/**
 * A new photo entry of the ongoing trip; the image file is moved to the entry's photo file on
 * save.
 */
@Composable
private fun ScreenContext.NewPhotoForm(model: LogEntryFormViewModel, imageFile: File) {
    // Keyed on the image file, so a new entry is created once per file and not on every
    // recomposition.
    LaunchedEffect(imageFile) { model.setEntity(null) { LogEntry(_type = LogEntryType.PHOTO.name) } }
    val entity by model.entity.collectAsState()
    val ongoingTrip by model.ongoingTrip.collectAsState()
    LaunchedEffect(entity, ongoingTrip) {
        if (entity?.trip == null) entity?.trip = ongoingTrip
    }
    // Until the entry has a trip nothing is shown; with no ongoing trip the form never appears.
    entity?.takeIf { it.trip != null }?.let { PhotoForm(it, imageFile, model) }
}

@Composable
fun ScreenContext.PhotoForm(
    entity: LogEntry,
    imageFile: File? = null,
    viewModel: LogEntryFormViewModel = hiltViewModel<LogEntryFormViewModel>(key = entity.originId.toString()),
) {
    val context = LocalContext.current
    val bitmap = remember { mutableStateOf<Bitmap?>(null) }
    LaunchedEffect(entity) { viewModel.setEntity(entity) }
    // Decoding runs on IO and writes into the bitmap state, which stays null until then.
    LaunchedEffect(entity, imageFile) { withContext(Dispatchers.IO) { loadBitmap(imageFile, entity, context, bitmap) } }
    collectAndUpdateBaseSensorStates4LogEntry(entity)
    // Save passes the image file, so the view model can move a new photo to the entry's photo
    // file.
    PhotoForm(
        entry = entity,
        painter = bitmap.value?.let { BitmapPainter(it.asImageBitmap()) },
        gpsTicker = { GpsTicker() },
        onUpdate = { performWhileBack { viewModel.save(imageFile) } },
        onDelete = { performWhileBack { viewModel.delete() } }
    )
}

/**
 * Form of a photo entry: the photo and a comment.
 */
@Composable
fun ScreenContext.PhotoForm(
    entry: LogEntry,
    painter: Painter?,
    gpsTicker: @Composable () -> Unit,
    onUpdate: () -> Unit,
    onDelete: () -> Unit
) {
    LogEntryForm(entry, onSave = onUpdate, onDelete = onDelete, indicators = gpsTicker) {
        // While the painter is null only the comment field is shown.
        painter?.let { Image(painter = it, contentDescription = null, modifier = Modifier.fillMaxWidth()) }
        MultiLineTextFormField(R.string.comment, entry::comment)
    }
}
