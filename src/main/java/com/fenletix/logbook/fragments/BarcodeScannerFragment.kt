/*
 * Scans QR and Data Matrix codes from the back camera preview and hands the first URL found to
 * successCallback, then navigates back. Surface callbacks drive the camera: surfaceCreated opens
 * it, surfaceChanged starts the preview with this fragment as frame and autofocus callback, and
 * surfaceDestroyed stops the camera thread and releases the camera. Each preview frame is
 * converted to JPEG and decoded on a background HandlerThread. The processing flag keeps one frame
 * in flight, and the detected flag stops further work once a URL has been reported. The result is
 * delivered on the main looper.
 */
package com.fenletix.logbook.fragments

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.hardware.Camera
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Process
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.REQUEST_CODE_CAMERA_PERMISSION
import com.fenletix.android.commons.support.convertYuvToJpeg
import com.fenletix.android.commons.support.getCameraId
import com.fenletix.android.commons.support.hasAllPermission
import com.fenletix.android.support.noop
import com.fenletix.android.commons.support.setCameraDisplayOrientation
import com.fenletix.android.commons.support.showToast
import com.fenletix.logbook.R
import com.fenletix.logbook.databinding.FragmentBarcodeScannerBinding
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

class BarcodeScannerFragment : ComponentEnhancedFragment(R.layout.fragment_barcode_scanner, R.string.app_name),
		SurfaceHolder.Callback, Camera.PreviewCallback, Camera.AutoFocusCallback {

	/**
	 * Assigned in onCreateView from the inflated root view.
	 */
	private lateinit var binding: FragmentBarcodeScannerBinding

	/**
	 * Built in onCreate to look only for QR_CODE and DATA_MATRIX formats; read by onPreviewFrame
	 * and process.
	 */
	private lateinit var detector: BarcodeDetector

	/**
	 * Created in onCreate and created again in surfaceCreated after surfaceDestroyed has quit it
	 * and set it to null; cameraHandler posts decode work to its looper.
	 */
	private var cameraHandlerThread: HandlerThread? = null
	private var cameraHandler: Handler? = null
	private var camera: Camera? = null
	/**
	 * Lets surfaceChanged stop an earlier preview before binding the holder again, since
	 * surfaceChanged can arrive more than once.
	 */
	private var previewRunning: Boolean = false

	/**
	 * True while a frame is queued or being decoded; onPreviewFrame drops new frames while it is
	 * set.
	 */
	private var processing = AtomicBoolean(false)
	/**
	 * Set once a URL has been reported; nothing in this class clears it, so later frames of this
	 * instance are ignored.
	 */
	private var detected = AtomicBoolean(false)

	var successCallback: (String) -> Unit = {}

	/**
	 * Setter that returns this, so it can be chained, e.g. BarcodeScannerFragment().onSuccess {
	 * url -> ... }.
	 */
	fun onSuccess(onSuccess: (String) -> Unit): BarcodeScannerFragment = this.apply { successCallback = onSuccess }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		detector = BarcodeDetector.Builder(context)
				.setBarcodeFormats(Barcode.QR_CODE or Barcode.DATA_MATRIX)
				.build()
		// Started here so cameraHandler exists before the first preview frame arrives.
		cameraHandlerThread = HandlerThread("CameraHandlerThread", Process.THREAD_PRIORITY_DEFAULT).apply { start() }
		cameraHandler = cameraHandlerThread?.looper?.let { Handler(it) }
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
			super.onCreateView(inflater, container, savedInstanceState)?.apply {
				binding = FragmentBarcodeScannerBinding.bind(this)
				// Goes back only when the camera permission is missing on API level M or higher;
				// below M the condition is false and the scanner stays open.
				if (((activity?.hasAllPermission(Manifest.permission.CAMERA) ?: false) || (Build.VERSION.SDK_INT
						?: Build.VERSION_CODES.BASE) < Build.VERSION_CODES.M)
						.not())
					this@BarcodeScannerFragment.interaction?.goBack()

				// Registers this fragment as the holder callback, so surface events drive camera
				// open, preview and release.
				binding.surface.apply {
					holder.addCallback(this@BarcodeScannerFragment)
					holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
				}
			}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
		when (requestCode) {
			REQUEST_CODE_CAMERA_PERMISSION -> {
				if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
					camera = Camera.open(getCameraId(Camera.CameraInfo.CAMERA_FACING_BACK))
					// If the activity or its display is gone, `?: return` leaves without setting
					// the orientation.
					camera?.setCameraDisplayOrientation(this.activity?.windowManager?.defaultDisplay ?: return,
							getCameraId(Camera.CameraInfo.CAMERA_FACING_BACK))
				} else {
					context?.showToast(R.string.error_unexpected, Toast.LENGTH_LONG)
					this.interaction?.goBack()
				}
			}
		}
	}

	override fun surfaceCreated(holder: SurfaceHolder) {
		// surfaceDestroyed sets the thread to null, so a recreated surface needs a new thread;
		// processing is cleared so a stale flag cannot block frames.
		if (cameraHandlerThread == null) {
			cameraHandlerThread = HandlerThread("CameraHandlerThread", Process.THREAD_PRIORITY_DEFAULT).apply { start() }
			cameraHandler = cameraHandlerThread?.looper?.let { Handler(it) }
			processing.set(false)
		}
		// If Camera.open throws, for example when the camera is busy, the exception is recorded
		// and camera is not reassigned.
		try {
			camera = Camera.open(getCameraId(Camera.CameraInfo.CAMERA_FACING_BACK))
			camera?.setCameraDisplayOrientation(this.activity?.windowManager?.defaultDisplay ?: return,
					getCameraId(Camera.CameraInfo.CAMERA_FACING_BACK))
		} catch (e: Exception) {
			FirebaseCrashlytics.getInstance().recordException(e)
		}
	}

	override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
		// Stops the running preview before it is pointed at the changed holder.
		if (previewRunning) camera?.stopPreview()

		try {
			camera?.setPreviewDisplay(holder)
			camera?.setPreviewCallback(this)
			camera?.startPreview()
			// Starts the focus loop that onAutoFocus keeps going.
			camera?.autoFocus(this)
		} catch (e: IOException) {
			FirebaseCrashlytics.getInstance().recordException(e)
		}

		// Set even when an IOException was caught above.
		previewRunning = true
	}

	override fun surfaceDestroyed(holder: SurfaceHolder) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
			// quitSafely lets decode tasks that are already queued finish; before JELLY_BEAN_MR2
			// only quit exists, and it drops pending messages.
			cameraHandlerThread?.quitSafely() else cameraHandlerThread?.quit()
		cameraHandlerThread = null
		cameraHandler = null
		previewRunning = false
		// The display and frame callback are detached before release, so no frames reach a
		// released camera.
		camera?.setPreviewDisplay(null)
		camera?.setPreviewCallback(null)
		camera?.stopPreview()
		camera?.release()
	}

	/** Hands one frame at a time to the camera thread; the result is delivered on the main thread. */
	override fun onPreviewFrame(data: ByteArray?, camera: Camera?) {
		camera ?: return
		if (detector.isOperational && detected.get().not()) {
			// Only the caller that flips false to true schedules work; frames that arrive
			// meanwhile are dropped, not queued.
			if (processing.compareAndSet(false, true)) {
				cameraHandler?.post { (data?.convertYuvToJpeg(camera)?.process { value ->
					Handler(Looper.getMainLooper()).post {
						successCallback.invoke(value)
						this.interaction?.goBack()
					}
				}) }
			}
		}
	}

	override fun onAutoFocus(success: Boolean, camera: Camera?) {
		// Autofocus is started again whatever the outcome, so focusing repeats while the camera
		// runs.
		camera?.autoFocus(this)
	}

	/** Decodes the JPEG frame and reports the first detected URL barcode. */
	internal fun ByteArray.process(onSuccess: (String) -> Unit) {
		// decodeByteArray returns null for bytes it cannot decode; the block is then skipped and
		// processing is still cleared below.
		BitmapFactory.decodeByteArray(this, 0, this.size)?.also { bitmap ->
			val frame = Frame.Builder().setBitmap(bitmap).build()
			detector.detect(frame).takeIf { it.size() != 0 }?.also { barcodes ->
				(0 until barcodes.size()).forEach { i ->
					val barcode = barcodes.valueAt(i)
					if (barcodes.valueAt(i).valueFormat == Barcode.URL) {
						// compareAndSet lets only one URL reach onSuccess across all frames, even
						// when a frame holds several URL codes.
						if (detected.compareAndSet(false, true))
							barcode.url.url.let(onSuccess)
					} else {
						noop()
					}
				}
			}
		}
		// Clearing the flag lets onPreviewFrame accept the next frame.
		processing.set(false)
	}

	companion object {
		private val LOG_TAG = BarcodeScannerFragment::class.simpleName
	}
}
