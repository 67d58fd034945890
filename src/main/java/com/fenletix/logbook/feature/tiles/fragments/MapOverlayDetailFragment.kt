/*
 * Lets the user pick an image and tie it to geographic bounds, either from location data in the
 * image's EXIF tags or by placing two markers and typing coordinates for each. The image is shown
 * either from the overlay's existing file in onStart or from a picked file in processImageResult,
 * which copies it into place. Taps on the image move marker A and then marker B, and the mode
 * field tracks which stage is active. Clicking a marker opens a coordinates dialog whose result
 * goes to setFirstPoint or setSecondPoint, and setSecondPoint extrapolates the full bounds and
 * persists them through setBounds. Pixel conversion needs bitmapWidth and bitmapHeight, so
 * setImage must have run before any marker position means anything.
 */
package com.fenletix.logbook.feature.tiles.fragments

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Point
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.RelativeLayout
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.fragments.EntityFormFragment
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.preferences.CoordinatesFormat
import com.fenletix.android.commons.preferences.UnitPreferences
import com.fenletix.android.commons.support.decode
import com.fenletix.android.commons.support.format
import com.fenletix.android.commons.support.getExifLatLngBounds
import com.fenletix.logbook.R
import com.fenletix.logbook.REQUEST_CODE_PICK_MAP_IMAGE
import com.fenletix.logbook.components.createComponent
import com.fenletix.logbook.concerns.ExportConcern
import com.fenletix.logbook.databinding.FragmentMapOverlayDetailBinding
import com.fenletix.logbook.feature.help.HelpConcern
import com.fenletix.logbook.feature.tiles.imageFile
import com.fenletix.logbook.feature.tiles.model.MapOverlay
import com.fenletix.logbook.feature.tiles.tilesFile
import com.fenletix.logbook.support.assertPermissions
import com.fenletix.logbook.support.pickFile
import com.fenletix.logbook.dialogs.CoordinatesDialog
import it.sephiroth.android.library.imagezoom.ImageViewTouch
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FilenameFilter
import java.io.IOException
import java.util.UUID
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Fragment for placing a map overlay image and setting its geographic bounds.
 */
class MapOverlayDetailFragment : EntityFormFragment<MapOverlay>(R.layout.fragment_map_overlay_detail,
    R.string.map_new,
    R.string.map_question_save,
    R.string.map_message_saved,
    R.string.map_message_not_saved,
    R.string.map_question_delete,
    R.string.map_message_deleted,
    R.string.map_message_not_deleted,
    R.style.Theme_SailExpert_Dialog_Alert,
    MapOverlay()) {
    /**
     * The mode values form a state machine that is only ever stepped from START to SET_POINT_A to
     * SET_POINT_B to FINISH, or back to START or SET_POINT_A when a step fails.
     */
    companion object {

        private val LOG_TAG = MapOverlayDetailFragment::class.simpleName

        private const val MODE_START = 0

        private const val MODE_SET_POINT_A = 1

        private const val MODE_SET_POINT_B = 2

        private const val MODE_FINISH = 3

        /**
         * The overlay id travels as its string form under the "id" argument key.
         */
        fun create(mapOverlayId: UUID): MapOverlayDetailFragment {
            val result = MapOverlayDetailFragment()
            val args = Bundle()
            args.putString("id", mapOverlayId.toString())
            result.arguments = args
            return result
        }
    }

    lateinit var binding: FragmentMapOverlayDetailBinding

    @Inject
    protected lateinit var exportConcern: ExportConcern

    @Inject
    protected lateinit var helpConcern: HelpConcern

    /**
     * These hold the image file's real pixel size, read from its header in setImage rather than
     * from the downscaled bitmap on screen, so selected points and bounds refer to the
     * full-resolution image. They stay 0 until an image has been set.
     */
    private var bitmapWidth = 0
    private var bitmapHeight = 0

    /**
     * The pixel of the full-size bitmap under the active marker, recomputed by
     * updateSelectedPoint.
     */
    private var selectedPoint: Point? = null
    /**
     * The view coordinates of the most recent touch event of any kind, including drags and
     * pinches.
     */
    private var lastTouch: Pair<Float, Float> = 0f to 0f
    /**
     * The view coordinates where the active marker was last dropped. selectedPoint is derived from
     * this value, so after a pan or zoom it follows whatever pixel now lies under the marker.
     */
    private var lastPoint: Pair<Float, Float> = 0f to 0f
    internal var mode = MODE_START
    /**
     * Filled only by setFirstPoint, which pairs the image pixel of marker A with its typed
     * coordinates.
     */
    private var pointA: Point? = null
    private var locationA: LatLng? = null

    /**
     * Both markers share this listener, and the current mode decides which point receives the
     * typed coordinates. Finishing the dialog in any other mode resets to START. The isAdded check
     * keeps parentFragmentManager from being used while the fragment is detached.
     */
    private val markerClickListener: (View) -> Unit = { _: View ->
        if (isAdded) {
            CoordinatesDialog()
                .onFinish { latLng ->
                    when (mode) {
                        MODE_SET_POINT_A -> setFirstPoint(latLng)
                        MODE_SET_POINT_B -> setSecondPoint(latLng)
                        else -> mode = MODE_START
                    }
                }
                .show(parentFragmentManager, null)
        }
    }

    @Inject
    override lateinit var persistenceHelper: PersistenceHelper

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here, before onCreateView, so the injected fields are ready when the
        // view and its listeners are built.
        createComponent().inject(this)
        helpConcern.condition = { false }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        if (view != null) {
            binding = FragmentMapOverlayDetailBinding.bind(view)
            // Each new view starts the placement over with both markers hidden, even if points
            // were chosen before.
            mode = MODE_START

            binding.imageMarkerA.visibility = View.INVISIBLE
            binding.imageMarkerA.setOnClickListener(markerClickListener)

            binding.imageMarkerB.visibility = View.INVISIBLE
            binding.imageMarkerB.setOnClickListener(markerClickListener)

            binding.image.apply {
                displayType = ImageViewTouchBase.DisplayType.FIT_IF_BIGGER
                setSingleTapListener(object : ImageViewTouch.OnImageViewTouchSingleTapListener {

                    // The first tap in START reveals marker A and switches to SET_POINT_A. In
                    // either set mode the active marker is then centred on the tap: a tap at (200,
                    // 300) with a 48 px marker gives margins (176, 276). In FINISH no marker
                    // moves.
                    override fun onSingleTapConfirmed() {
                        if (mode == MODE_START) {
                            binding.imageMarkerA.visibility = View.VISIBLE
                            mode = MODE_SET_POINT_A
                        }
                        when (mode) {
                            MODE_SET_POINT_A -> binding.imageMarkerA
                            MODE_SET_POINT_B -> binding.imageMarkerB
                            else -> null
                        }?.let { imageMarker ->
                            lastPoint = lastTouch
                            val x = lastTouch.first.toInt() - imageMarker.width / 2
                            val y = lastTouch.second.toInt() - imageMarker.height / 2
                            imageMarker.layoutParams = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                                leftMargin = x
                                topMargin = y
                            }
                            // lastPoint has just been updated, so this recomputes the bitmap pixel
                            // for the new marker position.
                            updateSelectedPoint()
                        }
                    }
                })
                // Returning false leaves pan, zoom and tap handling to the image view. The
                // single-tap callback arrives afterwards and reads the lastTouch recorded here.
                setOnTouchListener(object : View.OnTouchListener {
                    override fun onTouch(v: View?, event: MotionEvent): Boolean {
                        lastTouch = event.x to event.y
                        // Recomputed on every touch so selectedPoint tracks the marker while the
                        // image is moved or zoomed.
                        updateSelectedPoint()
                        return false
                    }
                })
            }
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        // On every start the overlay's existing image file is reused when it exists, and only
        // otherwise is the image picker opened.
        val file = entity?.let { tile -> imageFile(tile, context) }?.takeIf(File::exists)
        if (file == null) {
            pickFile(REQUEST_CODE_PICK_MAP_IMAGE, "image/*", Manifest.permission.READ_EXTERNAL_STORAGE)
        } else {
            setImage(file)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Hidden because bounds are persisted directly through setBounds rather than through a
        // save action.
        menu.findItem(R.id.action_save)?.isVisible = false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // Once the read permission is granted the picker is launched again, and a denial
            // leaves the screen.
            REQUEST_CODE_PICK_MAP_IMAGE -> if (assertPermissions(permissions, grantResults, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                pickFile(REQUEST_CODE_PICK_MAP_IMAGE, "image/*", Manifest.permission.READ_EXTERNAL_STORAGE)
            } else {
                interaction?.goBack()
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than OK, including a cancelled picker, leaves the screen. An OK result
        // with an unknown request code also leaves, while a pick with no data URI does nothing.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_PICK_MAP_IMAGE -> data?.data
                    ?.let(::processImageResult)
                else -> interaction?.goBack()
            }
        } else {
            interaction?.goBack()
        }
    }

    /**
     * Deletes the image file, then the tiles file, then every file in the image's folder whose
     * name starts with the entity id, stopping at the first failure with error_unexpected. Files
     * that are missing, or an empty listing, count as success, and only then does the inherited
     * delete run.
     */
    override fun onDelete() = if (entity?.let { imageFile(it, context) }?.takeIf(File::exists)?.delete() == false) {
        R.string.error_unexpected
    } else if (entity?.let { tilesFile(it, context) }?.takeIf(File::exists)?.delete() == false) {
        R.string.error_unexpected
    } else if (entity?.let { tile ->
            imageFile(tile, context)
                ?.parentFile
                ?.listFiles(FilenameFilter { _, name -> tile.id?.let(name::startsWith) ?: false })
                ?.map { !it.exists() || it.delete() }
                ?.takeIf { it.isNotEmpty() }
                ?.reduce { allDeleted, deleted -> allDeleted && deleted }
                ?: true
        } == false) {
        R.string.error_unexpected
    } else {
        super.onDelete()
    }

    /**
     * The title, display name and description columns are queried only to name the overlay. The
     * picked content itself is then copied into the overlay's own image file.
     */
    private fun processImageResult(uri: Uri) {
        val filePathColumn = arrayOf(
            MediaStore.Images.Media.TITLE,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Images.Media.DESCRIPTION
        )
        val filepath = context?.contentResolver
            ?.query(uri,
                filePathColumn,
                null,
                null,
                null)
            ?.use { cursor ->
                val hasRow = cursor.moveToFirst()
                // Each column is read only when a row exists, the provider returned the column and
                // its value is not NULL, because providers may leave any of these out.
                val name = if (hasRow && cursor.getColumnIndex(filePathColumn[0]) >= 0 && cursor.getType(cursor.getColumnIndex(filePathColumn[0])) != Cursor.FIELD_TYPE_NULL)
                    cursor.getString(cursor.getColumnIndex(filePathColumn[0]))
                else
                    null
                val displayName = if (hasRow && cursor.getColumnIndex(filePathColumn[1]) >= 0 && cursor.getType(cursor.getColumnIndex(filePathColumn[1])) != Cursor.FIELD_TYPE_NULL)
                    cursor.getString(cursor.getColumnIndex(filePathColumn[1]))
                else
                    null
                val description = if (hasRow && cursor.getColumnIndex(filePathColumn[2]) >= 0 && cursor.getType(cursor.getColumnIndex(filePathColumn[2])) != Cursor.FIELD_TYPE_NULL)
                    cursor.getString(cursor.getColumnIndex(filePathColumn[2]))
                else
                    null
                entity?.apply {
                    // An existing uuid is kept, and a random one is assigned only when none is
                    // set. This happens before imageFile is resolved below.
                    uuid = uuid ?: UUID.randomUUID()
                    // The first non-null of title, display name and description becomes the name,
                    // with an empty string when all three are missing.
                    this.setName(name ?: displayName ?: description ?: "")
                }

                entity?.let { imageFile(it, context) }?.apply {
                    try {
                        // Overwrites the overlay's image file with the picked content before it is
                        // displayed.
                        context?.contentResolver?.openInputStream(uri)
                            ?.use { inputStream -> FileOutputStream(this).use { outputStream -> inputStream.copyTo(outputStream) } }
                        setImage(this)

                        // Check whether the EXIF tags contain location info
                        FileInputStream(this).getExifLatLngBounds()
                            ?.also { bounds ->
                                val format = UnitPreferences.LocationFormat.get(context, CoordinatesFormat.DEG_MIN)
                                // When EXIF bounds exist the user may accept them, which stores
                                // and saves them directly. Declining leaves the manual two-marker
                                // flow in place.
                                AlertDialog.Builder(context, R.style.Theme_SailExpert_Dialog_Alert)
                                    .setIcon(R.drawable.ic_help)
                                    .setTitle(R.string.image_contains_location_info_title)
                                    .setMessage(getString(R.string.image_contains_location_info_question,
                                        bounds.southwest.format(format),
                                        bounds.northeast.format(format)))
                                    .setPositiveButton(R.string.yes) { dialog, _ ->
                                        dialog.dismiss()
                                        setBounds(bounds)
                                        save()
                                    }
                                    .setNegativeButton(R.string.no) { dialog, _ ->
                                        dialog.dismiss()
                                    }
                                    .show()
                            }
                    } catch (e: IOException) {
                        // A failed copy or EXIF read is recorded, an indefinite snackbar is shown
                        // and the screen is left.
                        FirebaseCrashlytics.getInstance().recordException(e)
                        snackbar = Snackbar
                            .make(binding.root, R.string.error_unexpected, Snackbar.LENGTH_INDEFINITE)
                            .setActionTextColor(Color.WHITE)
                            .setAction(R.string.dismiss) { }

                        interaction?.goBack()
                    }
                }
            }

        // filepath is null only when the query returned no cursor, there is no entity or imageFile
        // returned null. A failed copy still yields a file here, because the exception was handled
        // above.
        view?.also { v ->
            if (filepath == null) {
                Log.e(LOG_TAG, "No filepath for picked file!")
                snackbar = Snackbar
                    .make(v, R.string.error_unexpected, Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(Color.WHITE)
                    .setAction(R.string.dismiss) { }

                interaction?.goBack()
            }
        }
    }

    /**
     * The decode limit is twice the longer screen side, for example 2400 / 0.5 = 4800 on a 1080 x
     * 2400 screen. A first pass with inJustDecodeBounds reads only the true dimensions, and the
     * second decodes a bitmap capped at that limit, with maximum zoom 8.
     */
    private fun setImage(file: File) = resources.displayMetrics
        .let { Math.max(it.widthPixels, it.heightPixels) / 0.5 }
        .let { maxSize ->
            try {
                BitmapFactory
                    .Options()
                    .apply { inJustDecodeBounds = true }
                    .also { options -> BitmapFactory.decodeFile(file.absolutePath, options) }
                    .also{ options ->
                        bitmapWidth = options.outWidth
                        bitmapHeight = options.outHeight
                    }
                binding.image.setImageBitmap(
                    context?.let { context -> context.decode(Uri.fromFile(file), maxSize.toInt(), maxSize.toInt()) },
                    null, ImageViewTouchBase.ZOOM_INVALID, 8f)
                helpConcern.startShowcase()
            } catch (e: IOException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                snackbar = Snackbar
                    .make(binding.root, R.string.map_overlay_failed_to_load_tile, Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(Color.WHITE)
                    .setAction(R.string.dismiss) { }

                interaction?.goBack()
            }
        }

    /**
     * Stores the bitmap pixel under marker A together with the typed coordinates, then hides A and
     * shows B for the second reference point.
     */
    internal fun setFirstPoint(latLng: LatLng) {
        // Each confirmation of A replaces the previous point and location.
        pointA = selectedPoint
        locationA = latLng
        binding.imageMarkerA.visibility = View.INVISIBLE
        binding.imageMarkerB.visibility = View.VISIBLE
        mode = MODE_SET_POINT_B
    }

    /**
     * Both points must differ in both pixel axes and both coordinate axes, because
     * updateMapOverlay divides by dX and dY and needs non-zero spans. On failure the user restarts
     * at point A with an error snackbar. On success the bounds are stored, placement finishes and
     * the screen is left.
     */
    internal fun setSecondPoint(locationB: LatLng) {
        val pointA = pointA
        val pointB = selectedPoint
        val locationA = locationA
        if (pointA != null && pointB != null && locationA != null) {
            val dX = abs(pointA.x - pointB.x)
            val dY = abs(pointA.y - pointB.y)
            val dLngDeg = abs(locationA.longitude - locationB.longitude)
            val dLatDeg = abs(locationA.latitude - locationB.latitude)
            if (dX == 0 || dY == 0 || dLngDeg == 0.0 || dLatDeg == 0.0) {
                view?.let { v ->
                    snackbar = Snackbar
                        .make(v, R.string.map_overlay_error_overlapping_points, Snackbar.LENGTH_INDEFINITE)
                        .setActionTextColor(Color.WHITE)
                        .setAction(R.string.dismiss) { }
                }

                binding.imageMarkerA.visibility = View.VISIBLE
                binding.imageMarkerB.visibility = View.INVISIBLE
                mode = MODE_SET_POINT_A
            } else {
                updateMapOverlay(
                    pointA,
                    pointB,
                    locationA,
                    locationB,
                    dX, dY, dLatDeg, dLngDeg
                )
                binding.imageMarkerB.visibility = View.INVISIBLE
                mode = MODE_FINISH
                interaction?.goBack()
            }
        } else if (pointA == null || locationA == null) {
            mode = MODE_SET_POINT_A
        }
    }


    /**
     * Extrapolates linearly from the two reference points to the bitmap edges, using degrees per
     * pixel in each axis. Pixel y grows downward, so the smaller y is paired with the larger
     * latitude. Example: a 1000x800 bitmap with points (100,200) and (600,700) at latitudes 10 and
     * 11 and longitudes 20 and 21 gives south 10 - 100/500 = 9.8, west 19.8, north 11 + 200/500 =
     * 11.4 and east 21 + 400/500 = 21.8.
     */
    private fun updateMapOverlay(
        pntA: Point, pntB: Point, locA: LatLng, locB: LatLng,
        dX: Int, dY: Int, dLat: Double, dLng: Double
    ) {
        val my = min(pntA.y, pntB.y)
        val My = max(pntA.y, pntB.y)
        val mx = min(pntA.x, pntB.x)
        val Mx = max(pntA.x, pntB.x)
        val mLng = min(locA.longitude, locB.longitude)
        val MLng = max(locA.longitude, locB.longitude)
        val mLat = min(locA.latitude, locB.latitude)
        val MLat = max(locA.latitude, locB.latitude)

        val southwest: LatLng = LatLng(
            mLat - dLat * (bitmapHeight - My) / dY,
            mLng - dLng * mx / dX
        )

        val northeast: LatLng = LatLng(
            MLat + dLat * my / dY,
            MLng + dLng * (bitmapWidth - Mx) / dX
        )

        setBounds(LatLngBounds(southwest, northeast))
    }

    /**
     * Copies the four edges onto the entity and persists it at once. Without an entity nothing
     * happens.
     */
    internal fun setBounds(bounds: LatLngBounds) {
        entity?.apply {
            setSouth(bounds.southwest.latitude)
            setWest(bounds.southwest.longitude)
            setNorth(bounds.northeast.latitude)
            setEast(bounds.northeast.longitude)
            persistenceHelper.createOrUpdate(this)
        }
    }

    private fun updateSelectedPoint() {
        val dstRect = RectF()
        // An empty rect mapped through the view matrix lands on the screen position of the image's
        // top-left corner, which includes the current pan.
        binding.image.imageViewMatrix.mapRect(dstRect)

        // Does the bitmap fit to height or width
        val vAR = binding.image.width.toFloat() / binding.image.height
        val iAR = bitmapWidth.toFloat() / bitmapHeight
        val w: Float
        val h: Float
        if (vAR < iAR) {
            w = binding.image.width.toFloat()
            h = bitmapHeight * w / bitmapWidth
        } else if (vAR > iAR) {
            h = binding.image.height.toFloat()
            w = bitmapWidth * h / bitmapHeight
        } else {
            w = binding.image.width.toFloat()
            h = binding.image.height.toFloat()
        }
        // Multiplying by the current zoom gives the on-screen size of the whole image.
        val scaledImageWidth =  w * binding.image.scale
        val scaledImageHeight =  h * binding.image.scale

        // Example: in a 1000x1000 view showing a 2000x1000 bitmap, the fitted size is 1000x500. At
        // scale 2 the image measures 2000x1000 on screen, so a marker at (600,400) with the image
        // origin at (-200,0) maps to bitmap pixel (800,400).
        val (x, y) = lastPoint
        val markerX = x - dstRect.left
        val markerY = y - dstRect.top

        val pixelX = markerX * (bitmapWidth / scaledImageWidth)
        val pixelY = markerY * (bitmapHeight / scaledImageHeight)
        selectedPoint = Point(pixelX.toInt(), pixelY.toInt())
    }
}
