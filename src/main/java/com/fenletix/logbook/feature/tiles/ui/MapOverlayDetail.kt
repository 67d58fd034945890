/*
 * Lets the user georeference a map overlay image: they pick an image, place two markers on it and
 * enter each marker's latitude and longitude, and the overlay's bounds are computed from those
 * points. The public composable loads the entity through the view model and wraps the form in
 * EntityBoxForm. The form composable holds marker and size state, launches the document picker
 * when the overlay's file is missing, copies the picked image into that file and loads a
 * downscaled bitmap. A Mode state steps from SetPointA to SetPointB to Finish as each coordinates
 * dialog is confirmed, and calculateBounds extrapolates the two reference points out to the image
 * edges.
 */
package com.fenletix.logbook.feature.tiles.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.net.Uri
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberAsyncImagePainter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.sensors.data.CoordinatesFormat
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.data.LatLngBounds
import com.fenletix.android.sensors.data.format
import com.fenletix.android.sensors.data.formatLatitude
import com.fenletix.android.sensors.data.formatLongitude
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.image.decode
import com.fenletix.android.support.noop
import com.fenletix.android.support.toUuidOrNull
import com.fenletix.android.ui.compose.ImageZoom
import com.fenletix.android.ui.compose.IntSizeSaver
import com.fenletix.android.ui.compose.OffsetSaver
import com.fenletix.android.ui.compose.PointSaver
import com.fenletix.android.ui.compose.dialogs.rememberConfirmationDialog
import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.android.ui.compose.main.MenuItem
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.minus
import com.fenletix.android.ui.compose.toIntOffset
import com.fenletix.android.ui.compose.toPoint
import com.fenletix.android.ui.entity.EntityBoxForm
import com.fenletix.logbook.feature.nmea.ui.LatLngSaver
import com.fenletix.logbook.feature.nmea.ui.rememberCoordinatesDialog
import com.fenletix.logbook.feature.tiles.R
import com.fenletix.logbook.feature.tiles.realm.MapOverlay
import com.fenletix.logbook.feature.tiles.realm.bounds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

private const val LOG_TAG = "MapOverlayDetail"

@Composable
internal fun ScreenContext.MapOverlayDetail(reference: MapOverlayReference, viewModel: MapOverlayDetailViewModel = hiltViewModel()) {
    // Reruns whenever the reference changes. An id that is not a UUID becomes null, and the lambda
    // yields a blank MapOverlay for setEntity.
    LaunchedEffect(reference) {
        viewModel.setEntity(reference.id?.toUuidOrNull()) {
            MapOverlay()
        }
    }
    val overlay by viewModel.entity.collectAsState()
    // Keyed on overlay, so the file is looked up again whenever the view model emits a different
    // entity instance.
    val file by remember(overlay) { derivedStateOf { overlay?.let { viewModel.getFile(it) } } }
    if (overlay != null && file != null) {
        // The !! operators are needed because delegated properties can't be smart-cast, even after
        // the null check above.
        MapOverlayDetail(overlay!!, file!!,
            {
                performWhileBack {
                    viewModel.save()
                }
            }, {
                performWhileBack {
                    viewModel.delete()
                }
            }) { uri, bitmap ->
            try {
                // Only IOException is caught. After logging (logcat in debug builds, Crashlytics
                // otherwise), the screen is popped because the overlay has no usable image.
                viewModel.copy(uri, bitmap)
            } catch (e: IOException) {
                if (AppRegistry.DEBUG) {
                    Log.println(Log.ERROR, LOG_TAG,
                        (e.localizedMessage ?: e.message ?: e::class.java.simpleName) + "\n" + Log.getStackTraceString(e))
                } else {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                navController.popBackStack()
            }
        }
    }
}

@Composable
internal fun ScreenContext.MapOverlayDetail(
    entity: MapOverlay,
    file: File,
    onSave: () -> Unit,
    onDelete: () -> Unit,
    onSaveImageFile: suspend (uri: Uri, bitmap: File) -> Unit
) {
    // EntityBoxForm receives the save and delete actions, and the form body below gets onSave
    // again so the EXIF confirmation can save directly.
    EntityBoxForm(entity, onSave = onSave, onDelete = onDelete) {
        MapOverlayDetail(entity, file, onSave, onSaveImageFile)
    }
}

@Composable
private fun FormContent.MapOverlayDetail(
    overlay: MapOverlay,
    file: File,
    onSave: suspend () -> Unit,
    onSaveImageFile: suspend (uri: Uri, bitmap: File) -> Unit
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val scope = rememberCoroutineScope()

    var bitmap by remember { mutableStateOf<Bitmap?>(null) }

    // Mode survives configuration changes, so a half-finished two-point placement is kept across
    // rotation.
    var mode by rememberSaveable { mutableStateOf(Mode.SetPointA) }
    // name and bounds hold the values from the first composition. They are passed as the previous
    // value to changedValue when the overlay is edited.
    val name by remember { mutableStateOf(overlay.name) }
    val bounds by remember { mutableStateOf(overlay.bounds) }
    // Stays 0×0 until the Box is measured, and the loading effect below waits for both dimensions
    // to be positive.
    var contentSize by rememberSaveable(saver = IntSizeSaver.Required) { mutableStateOf(IntSize(0, 0)) }
    // Starts at 24dp and is replaced by the icon's measured size. Half of it centres the marker
    // icon on the tapped point.
    var markerSize by rememberSaveable(saver = IntSizeSaver.Required) { mutableStateOf(with(density) { IntSize(24.dp.roundToPx(), 24.dp.roundToPx()) }) }
    var bitmapSize by rememberSaveable(saver = IntSizeSaver.Required) { mutableStateOf(IntSize(0, 0)) }
    // (-1, -1) marks a marker that hasn't been placed yet. The menu item and the marker icons both
    // test for it.
    var markerA by rememberSaveable(saver = PointSaver.Required) { mutableStateOf(Point(-1, -1)) }
    var markerAOffset by rememberSaveable(saver = OffsetSaver.Required) { mutableStateOf(Offset(0f, 0f)) }
    var markerB by rememberSaveable(saver = PointSaver.Required) { mutableStateOf(Point(-1, -1)) }
    var markerBOffset by rememberSaveable(saver = OffsetSaver.Required) { mutableStateOf(Offset(0f, 0f)) }
    // The 0,0 locations are only the initial values the coordinates dialog shows before the user
    // enters real ones.
    var locationA by rememberSaveable(saver = LatLngSaver.Required) { mutableStateOf(LatLng(0.0, 0.0)) }
    var locationB by rememberSaveable(saver = LatLngSaver.Required) { mutableStateOf(LatLng(0.0, 0.0)) }

    val confirmForExifDialog = rememberConfirmationDialog<LatLngBounds>(title = stringResource(R.string.image_contains_exif_title),
        question = {
            stringResource(R.string.image_contains_exif_question,
                it.southwest.format(context),
                it.northeast.format(context))
        }) {
        overlay.bounds = it
        changedValue(overlay::bounds, bounds)
        scope.launch {
            onSave()
        }
    }

    // A null result means the picker was cancelled, and the screen is left because an overlay
    // needs an image.
    val imagePicker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) {
        if (it == null) {
            navController.popBackStack()
        } else {
            scope.launch {
                onSaveImageFile(it, file)
                // The document's title is used only when the overlay has no name yet, judged by
                // the name captured at first composition.
                if (name.isNullOrBlank()) {
                    processImageResult(context, it)?.also { title ->
                        overlay.name = title
                        changedValue(overlay::name, name)
                    }
                }
                // The bitmap is reloaded after the copy so the view shows the new file, and
                // bitmapSize records its full pixel dimensions.
                setImage(context, file, contentSize) { loaded ->
                    bitmap = loaded
                }?.also { size ->
                    bitmapSize = size
                }
            }
        }
    }

    // Keyed on contentSize as well as file, so the image is decoded again at a suitable size after
    // the Box is measured or resized.
    LaunchedEffect(file, contentSize) {
        if (file.exists() && contentSize.width > 0 && contentSize.height > 0) {
            val size = setImage(context, file, contentSize) {
                bitmap = it
            }
            size?.let {
                bitmapSize = it
            }
        }
    }
    // The picker opens automatically only when the overlay's file doesn't exist yet.
    // ActivityNotFoundException means no app can handle OpenDocument.
    LaunchedEffect(file) {
        if (!file.exists()) {
            try {
                imagePicker.launch(arrayOf("image/*"))
            } catch (e: ActivityNotFoundException) {
                showSnackbar(context.getString(R.string.error_unexpected), withDismissAction = true)
                if (AppRegistry.DEBUG) {
                    Log.println(Log.ERROR, LOG_TAG,
                        (e.localizedMessage ?: e.message ?: e::class.java.simpleName) + "\n" + Log.getStackTraceString(e))
                } else {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }

    // The first lambda picks the initial location shown for the dialog's mode. The second receives
    // the confirmed mode and location.
    var coordinatesDialog by rememberCoordinatesDialog({ m: Mode -> if (m == Mode.SetPointA) locationA else locationB }) { m, lng ->
        when (m) {
            Mode.SetPointA -> {
                locationA = lng
                mode = Mode.SetPointB
            }
            Mode.SetPointB -> {
                locationB = lng
                // Either a zero pixel span or a zero degree span would make calculateBounds divide
                // by zero, so both pairs must differ on both axes.
                val w = abs(markerA.x - markerB.x)
                val h = abs(markerA.y - markerB.y)
                val lonDiff = abs(locationA.longitude - locationB.longitude)
                val latDiff = abs(locationA.latitude - locationB.latitude)
                // Marks the bounds field valid or invalid, and isValid is read right after to
                // choose the branch.
                validValue(overlay::bounds, w != 0 && h != 0 && lonDiff != 0.0 && latDiff != 0.0)
                if (isValid.value) {
                    scope.launch {
                        // calculateBounds suspends on Dispatchers.Default, so it runs in a
                        // coroutine, and the mode switches to Finish only once the bounds are set.
                        overlay.bounds = context.calculateBounds(bitmapSize, markerA, markerB, locationA, locationB)
                        changedValue(overlay::bounds, bounds)
                        mode = Mode.Finish
                    }
                } else {
                    scope.launch {
                        showSnackbar(context.getString(R.string.error_unexpected), withDismissAction = true)
                    }
                    // On invalid input the placement restarts from point A, while marker A's
                    // position is kept.
                    changedValue(overlay::bounds, bounds)
                    mode = Mode.SetPointA
                }
            }
            else -> noop()
        }
    }

    // The lambda is true only when the marker for the current mode has been placed. Tapping sets
    // coordinatesDialog to that mode, which opens the dialog for that point.
    MenuItem(MenuItem(10,
        Icons.Default.MyLocation,
        R.string.location,
        true,
        { (mode == Mode.SetPointA && markerA.x != -1 && markerA.y != -1) || (mode == Mode.SetPointB && markerB.x != -1 && markerB.y != -1) }) {
        coordinatesDialog = mode
    })

    Box(Modifier
        .fillMaxSize()
        .onSizeChanged {
            // Every layout size change feeds contentSize, which in turn drives the decode target
            // in setImage.
            contentSize = it
        }) {
        bitmap?.let {
            // The first callback positions the visible marker icon. For example, with a 48px
            // marker a tap at (100, 200) puts the icon's corner at (76, 176). The second callback
            // records the point that calculateBounds uses.
            ImageZoom(rememberAsyncImagePainter(it),
                Modifier.testTag("IMAGE"),
                bitmapSize,
                { offset: Offset ->
                    when (mode) {
                        Mode.SetPointA -> markerAOffset = offset - markerSize / 2
                        Mode.SetPointB -> markerBOffset = offset - markerSize / 2
                        else -> noop()
                    }
                },
                { offset: Offset ->
                    when (mode) {
                        Mode.SetPointA -> markerA = offset.toPoint()
                        Mode.SetPointB -> markerB = offset.toPoint()
                        // A tap after the bounds are computed starts a new placement with that tap
                        // as point A.
                        Mode.Finish -> {
                            markerA = offset.toPoint()
                            mode = Mode.SetPointA
                        }
                    }
                })
        }
        // Each marker icon shows only during its own mode, so marker A disappears once point B is
        // being placed.
        if (mode == Mode.SetPointA && markerA.x != -1 && markerA.y != -1) {
            Icon(Icons.Default.Add,
                stringResource(R.string.map_overlay_marker),
                Modifier
                    .testTag("MARKER_A")
                    .offset { markerAOffset.toIntOffset() }
                    .onSizeChanged { markerSize = it },
                tint = MaterialTheme.colorScheme.overlayPointA)
        }
        if (mode == Mode.SetPointB && markerB.x != -1 && markerB.y != -1) {
            Icon(Icons.Default.Add,
                stringResource(R.string.map_overlay_marker),
                Modifier
                    .testTag("MARKER_B")
                    .offset { markerBOffset.toIntOffset() }
                    .onSizeChanged { markerSize = it },
                tint = MaterialTheme.colorScheme.overlayPointB)
        }
    }
}

/**
 * Returns the image file's full pixel size, not the size of the decoded bitmap, or null if
 * decoding fails. The decoded bitmap is handed to bitmapSetter.
 */
private suspend fun setImage(context: Context,
    file: File,
    screenSize: IntSize,
    bitmapSetter: (Bitmap) -> Unit): IntSize? = withContext(Dispatchers.Main) {
    try {
        // Dividing by 0.5 doubles the larger screen side. For example, a 1080×2340 area gives a
        // 4680px decode limit.
        val maxSize = max(screenSize.width, screenSize.height) / 0.5
        val options = BitmapFactory.Options().apply {
            // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills outWidth
            // and outHeight with the file's real dimensions.
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(file.absolutePath, options)
        val bitmap = context.applicationContext.decode(
            Uri.fromFile(file),
            maxSize.toInt(),
            maxSize.toInt()) ?: return@withContext null
        bitmapSetter(bitmap)
        IntSize(options.outWidth, options.outHeight)
    } catch (e: IOException) {
        if (AppRegistry.DEBUG) {
            Log.println(Log.ERROR, LOG_TAG,
                (e.localizedMessage ?: e.message ?: e::class.java.simpleName) + "\n" + Log.getStackTraceString(e))
        } else {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        null
    }
}

/**
 * Returns null when the query yields no cursor. Otherwise it returns the first non-null of the
 * title, display name and description columns, or an empty string if all three are null.
 */
private suspend fun processImageResult(context: Context, uri: Uri): String? {
    return withContext(Dispatchers.IO) {
        val projection = arrayOf("title", "_display_name", "description")
        context.applicationContext.contentResolver
            ?.query(uri, projection, null, null, null)
            ?.use { cursor ->
                cursor.moveToFirst()
                // First non-null of title, display name and description
                (if (cursor.isNull(0)) null else cursor.getString(0))
                    ?: (if (cursor.isNull(1)) null else cursor.getString(1))
                    ?: (if (cursor.isNull(2)) null else cursor.getString(2))
                    ?: ""
            }
    }
}

/**
 * Extrapolates two reference points linearly to the image edges, assuming the image is north-up:
 * pixel x grows with longitude and pixel y grows as latitude falls. The callers check that w, h,
 * lonDiff and latDiff are non-zero before calling.
 */
suspend fun Context.calculateBounds(
    bitmapSize: IntSize,
    pointA: Point,
    pointB: Point,
    locationA: LatLng,
    locationB: LatLng,
): LatLngBounds = withContext(Dispatchers.Default) {
    val w = abs(pointA.x - pointB.x)
    val h = abs(pointA.y - pointB.y)
    val lonDiff = abs(locationA.longitude - locationB.longitude)
    val latDiff = abs(locationA.latitude - locationB.latitude)
    val rangeALon = min(pointA.x, pointB.x)
    val rangeBLon = max(pointA.x, pointB.x)
    val rangeALat = min(pointA.y, pointB.y)
    val rangeBLat = max(pointA.y, pointB.y)
    val rangeALatLon = min(locationA.longitude, locationB.longitude)
    val rangeBLatLon = max(locationA.longitude, locationB.longitude)
    val rangeALatLat = min(locationA.latitude, locationB.latitude)
    val rangeBLatLat = max(locationA.latitude, locationB.latitude)
    // Degrees per pixel are lonDiff / w and latDiff / h. For example, with a 1000×800 image,
    // points (100,100) and (900,700) at 50N 10E and 49N 12E give w = 800 and h = 600. The bounds
    // come out as SW 49 − 100/600 ≈ 48.833, 10 − 100·2/800 = 9.75, and NE 50 + 100/600 ≈ 50.167,
    // 12 + 100·2/800 = 12.25.
    val bounds = LatLngBounds(
        LatLng(
            rangeALatLat - ((bitmapSize.height - rangeBLat) * latDiff / h),
            rangeALatLon - (rangeALon * lonDiff / w)
        ),
        LatLng(
            rangeBLatLat + (rangeALat * latDiff / h),
            rangeBLatLon + ((bitmapSize.width - rangeBLon) * lonDiff / w)
        )
    )
    // The debug log prints the corners in degrees, minutes and seconds, with Locale.US fixing the
    // format's separators.
    if (AppRegistry.DEBUG) {
        Log.d(LOG_TAG,
            String.format(Locale.US,
                "SW: %s, %s; NE: %s, %s",
                bounds.southwest.latitude.formatLatitude(applicationContext, format = CoordinatesFormat.DEG_MIN_SEC),
                bounds.southwest.longitude.formatLongitude(applicationContext, format = CoordinatesFormat.DEG_MIN_SEC),
                bounds.northeast.latitude.formatLatitude(applicationContext, format = CoordinatesFormat.DEG_MIN_SEC),
                bounds.northeast.longitude.formatLongitude(applicationContext, format = CoordinatesFormat.DEG_MIN_SEC)))
    }
    bounds
}

@Preview
@Composable
private fun MapOverlayDetailPreview() {
    MaterialTheme {
    }
}
