package com.fenletix.android.feature.camerax

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview as ComposePreview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.runOnMainThread
import java.io.File
import java.util.WeakHashMap
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val LOG_TAG = "CameraPreview"

/** Variable for debugging in emulator. */
var fakeBarcode: String? = null

/** Releases the analyzer thread and scanner client created with each barcode analysis use case. */
private val barcodeAnalysisReleases = WeakHashMap<ImageAnalysis, () -> Unit>()

/**
 * Creates preview in Compose.
 *
 * @param modifier modifiers to apply on preview view.
 * @param scaleType scale type
 * @param selector camera selector
 * @param onUseCase optional place to bind use case (otherwise binds preview use case directly to {@link ProcessCameraProvider}).
 */
@Composable
fun CameraPreview(
    modifier: Modifier = Modifier,
    scaleType: PreviewView.ScaleType = PreviewView.ScaleType.FILL_CENTER,
    selector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA,
    onUseCase: ((UseCase) -> Unit)? = null,
) {
    // Tied to the composition, so a pending bind is cancelled when the preview leaves it.
    val coroutineScope = rememberCoroutineScope()
    val localLifecycleOwner = LocalLifecycleOwner.current

    AndroidView(
        modifier = modifier,
        factory = { localContext ->
            val previewView = PreviewView(localContext)
            previewView.scaleType = scaleType
            previewView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)

            val previewUseCase = previewView.createPreviewUseCase()
            if (onUseCase != null)
                onUseCase(previewUseCase)
            else
                coroutineScope.launch {
                    // This path runs only without `onUseCase`. `unbindAll` first drops any use
                    // cases already bound to the process-wide provider.
                    val cameraProvider = localContext.getCameraProvider()
                    cameraProvider.unbindAll()
                    cameraProvider.bindToLifecycle(localLifecycleOwner, selector, previewUseCase)
                }
            previewView
        }
    )
}

/**
 * Shows camera preview.
 *
 * @param modifier modifiers (applied to parent Box composable).
 * @param scaleType camera preview scale type.
 * @param selector selection of camera.
 * @param useCase optional use case bound together with the preview.
 * @param content Composable content for Box which includes camera preview (use it to provide buttons, lens and other).
 */
@Composable
fun Camera(
    modifier: Modifier = Modifier,
    scaleType: PreviewView.ScaleType = PreviewView.ScaleType.FILL_CENTER,
    selector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA,
    useCase: UseCase? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    val localContext = LocalContext.current
    val localLifecycleOwner = LocalLifecycleOwner.current
    // Starts as a `Preview` with no surface. `CameraPreview` replaces it through `onUseCase` with
    // one wired to its `PreviewView`, and that change restarts the effect below.
    val previewUseCase = remember { mutableStateOf<UseCase>(Preview.Builder().build()) }
    Box(modifier) {
        CameraPreview(
            modifier = Modifier.fillMaxSize(),
            scaleType = scaleType,
            selector = selector,
            onUseCase = { previewUseCase.value = it }
        )
        content()
        // Keyed on the preview use case only, so the camera is rebound when the preview changes,
        // not when `useCase` changes.
        LaunchedEffect(previewUseCase.value) {
            // `CameraPreview` does not bind when `onUseCase` is given, so this bind is what starts
            // the camera. The preview and the extra use case go in one call, so both are active
            // together.
            localContext.rebindCameraProvider(
                    localLifecycleOwner, selector,
                    *listOfNotNull(previewUseCase.value, useCase).toTypedArray())
        }
    }
}

/**
 * Shows camera preview with button for taking pictures.
 *
 * @param modifier modifiers for root component
 * @param file optional file to capture image to
 * @param scaleType scale type
 * @param selector camera selector
 * @param onImageFile callback for captured file
 */
@Composable
fun CameraCapture(
    modifier: Modifier = Modifier,
    file: File? = null,
    scaleType: PreviewView.ScaleType = PreviewView.ScaleType.FILL_CENTER,
    selector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA,
    onImageFile: (File) -> Unit,
) {
    val localContext = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Kept across recompositions so the button always captures with the instance that was bound.
    val imageCaptureUseCase = remember { mutableStateOf(createImageCaptureUseCase()) }
    Camera(modifier, scaleType, selector, imageCaptureUseCase.value) {
        Button(
            onClick = {
                coroutineScope.launch {
                    try {
                        // Capture callbacks run on the main executor.
                        val executor = localContext.executor
                        val photoFile = imageCaptureUseCase.value.takePicture(executor, file)
                        onImageFile(photoFile)
                    } catch (e: Exception) {
                        // Debug builds log to logcat; other builds report to Crashlytics.
                        if (AppRegistry.DEBUG)
                            Log.println(Log.ERROR, LOG_TAG,
                                    "${e.localizedMessage ?: e.message ?: e::class.java.simpleName}\n${Log.getStackTraceString(e)}")
                        else
                            FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            },
            content = { Text(stringResource(R.string.photo)) },
            shape = CircleShape,
            modifier = Modifier
                .wrapContentSize()
                .padding(16.dp)
                .align(Alignment.BottomCenter)
        )
    }
}

/**
 * Shows barcode camera.
 *
 * @param modifier modifiers for root composable
 * @param delayBetweenCapture delay between barcode capture (because subsequent images can produce same barcode).
 * @param scaleType scale type for camera preview.
 * @param selector camera selector
 * @param withBarcodeScannerLens whether to show target
 * @param onBarcode code to be called when barcode is scanned
 */
@Composable
fun CameraBarcode(
    modifier: Modifier = Modifier,
    delayBetweenCapture: Long = 2000L,
    scaleType: PreviewView.ScaleType = PreviewView.ScaleType.FILL_CENTER,
    selector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA,
    withBarcodeScannerLens: Boolean = false,
    onBarcode: (String) -> Unit,
) {
    // Remembered so one analyzer, with its own repeat state, lives for the whole composition. The
    // later `delayBetweenCapture` and `onBarcode` values are not picked up.
    val imageAnalysisUseCase =
        remember { mutableStateOf(createBarcodeAnalysisUseCase(delayBetweenCapture) { onBarcode(it) }) }
    DisposableEffect(imageAnalysisUseCase.value) {
        val analysisUseCase = imageAnalysisUseCase.value
        onDispose {
            analysisUseCase.clearAnalyzer()
            barcodeAnalysisReleases.remove(analysisUseCase)?.invoke()
        }
    }
    Camera(modifier, scaleType, selector, imageAnalysisUseCase.value) {
        BarcodeLens(withBarcodeScannerLens = withBarcodeScannerLens)
    }
}

/**
 * Creates preview usecase with surface provided by this {@link PreviewView}.
 *
 * @receiver {@link PreviewView} which will serve as UI view for the preview
 * @return preview use case
 */
private fun PreviewView.createPreviewUseCase(): Preview =
    Preview.Builder().build().also { it.setSurfaceProvider(surfaceProvider) }


/**
 * Creates image capture use case.
 *
 * @return image capture use case
 */
private fun createImageCaptureUseCase(): ImageCapture {
    // Favours image quality over capture latency.
    return ImageCapture.Builder()
        .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
        .build()
}

/**
 * Creates capture barcode use case.
 *
 * @param delayBetweenCapture delay in milliseconds before the same barcode is reported again.
 * @param onBarcode callback for barcode code
 * @return barcode analysis use case
 */
private fun createBarcodeAnalysisUseCase(delayBetweenCapture: Long, onBarcode: (String) -> Unit): ImageAnalysis {
    // All formats are enabled, and the first result in each frame is the one reported.
    val optionsBuilder = BarcodeScannerOptions.Builder()
        .setBarcodeFormats(
                Barcode.FORMAT_ALL_FORMATS
        )
        .build()
    val barcodeScanner = BarcodeScanning.getClient(optionsBuilder)
    // Frames that arrive while one is still held open are dropped in favour of the newest.
    return ImageAnalysis.Builder()
        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
        .build()
        .apply {
            val lastValue: AtomicReference<String?> = AtomicReference(null)
            val lastTime = AtomicLong(0L)
            // A single-thread executor means frames are handed to the analyzer one at a time, in
            // order.
            val analyzerExecutor = Executors.newSingleThreadExecutor()
            barcodeAnalysisReleases[this] = {
                analyzerExecutor.execute { barcodeScanner.close() }
                analyzerExecutor.shutdown()
            }
            setAnalyzer(analyzerExecutor) { cameraImage: ImageProxy ->
                val image = cameraImage.image
                if (image != null) {
                    val inputImage =
                        InputImage.fromMediaImage(image, cameraImage.imageInfo.rotationDegrees)

                    // A set fake barcode is delivered instead of scanning the image.
                    val barcode = fakeBarcode
                    (if (barcode != null) {
                        // The analyzer runs on its own single thread, so the callback is moved to
                        // the main thread, where the scanner's success listener runs as well.
                        runOnMainThread { onBarcode(barcode) }
                        // Cleared so a fake value is delivered once, on the next frame that
                        // carries an image.
                        fakeBarcode = null
                        // The fake path skips the scanner, so it must close the frame itself or
                        // analysis stalls.
                        cameraImage.close()
                    } else
                        barcodeScanner.process(inputImage)
                                .addOnSuccessListener { barcodes: List<Barcode> ->
                                    val currentTime = System.currentTimeMillis()
                                    // Repeat filter, worked through. The `||` short-circuits. A
                                    // code different from the last one is reported at once, and
                                    // `lastTime` is left alone here. A code equal to the last one
                                    // also swaps in the current time, so its gap is measured from
                                    // the previous frame that carried it, not from the last
                                    // report. With a delay of 2000, the same code seen at 1000 and
                                    // 2500 gives a gap of 1500, so it is dropped. A code seen
                                    // every 100 ms is never reported again. An empty `barcodes`
                                    // list yields null, and `lastValue` is left unchanged.
                                    val code = barcodes.getOrNull(0)?.rawValue
                                            ?.takeIf { it != lastValue.getAndSet(it) || ((currentTime - lastTime.getAndSet(currentTime)) > delayBetweenCapture) }

                                    if (code != null) {
                                        Log.i(LOG_TAG, "BARCODE: $code")
                                        // Marks the time of this report, including for a new code
                                        // whose branch above did not touch `lastTime`.
                                        lastTime.set(currentTime)
                                        onBarcode(code)
                                    }
                                }
                                .addOnFailureListener { e -> Log.e(LOG_TAG, e.message ?: "") }
                                .addOnCompleteListener {
                                    // The frame is released only once the scanner finishes,
                                    // whatever the outcome. With `STRATEGY_KEEP_ONLY_LATEST`, the
                                    // analyzer gets no new frame until the current `ImageProxy` is
                                    // closed.
                                    cameraImage.image?.close()
                                    cameraImage.close()
                                })

                }
            }
        }
}

/**
 * Main executor of this context.
 */
internal val Context.executor: Executor
    get() = ContextCompat.getMainExecutor(this)

/**
 * Takes picture from this image capture use case.
 *
 * @receiver image capture use case
 * @param executor executor for tasks
 * @param file file; if not provided temporary file is created
 * @return captured file
 */
internal suspend fun ImageCapture.takePicture(executor: Executor, file: File? = null): File {
    // Temp file creation does disk I/O, so it runs on the IO dispatcher.
    val photoFile = withContext(Dispatchers.IO) {
        runCatching { file ?: File.createTempFile("image", "jpg") }
            .getOrElse { e ->
                if (AppRegistry.DEBUG)
                    Log.println(Log.ERROR, LOG_TAG,
                            "${e.localizedMessage ?: e.message ?: e::class.java.simpleName}\n${Log.getStackTraceString(e)}")
                else
                    FirebaseCrashlytics.getInstance().recordException(e)
                // If the file cannot be created, capture is written to this path, and this path is
                // what is returned.
                File("/dev/null")
            }
    }

    // Suspends until exactly one of the two callbacks resumes it.
    return suspendCoroutine { continuation ->
        takePicture(ImageCapture.OutputFileOptions.Builder(photoFile).build(),
                executor,
                object : ImageCapture.OnImageSavedCallback {
                    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                        continuation.resume(photoFile)
                    }

                    override fun onError(e: ImageCaptureException) {
                        if (AppRegistry.DEBUG)
                            Log.println(Log.ERROR, LOG_TAG,
                                    "${e.localizedMessage ?: e.message ?: e::class.java.simpleName}\n${Log.getStackTraceString(e)}")
                        else
                            FirebaseCrashlytics.getInstance().recordException(e)
                        // Rethrown to the caller after logging, so callers still see the failure.
                        continuation.resumeWithException(e)
                    }
                })
    }
}

/**
 * Rebinds camera provider with the given use cases.
 *
 * @receiver app context
 * @param lifecycleOwner lifecycle owner
 * @param cameraSelector camera selector
 * @param useCases use cases
 */
internal suspend fun Context.rebindCameraProvider(
    lifecycleOwner: LifecycleOwner,
    cameraSelector: CameraSelector,
    vararg useCases: UseCase,
) {
    // Obtaining the provider is outside the try, so only unbind and bind failures are swallowed
    // here.
    val cameraProvider = getCameraProvider()
    try {
        // Everything bound to the provider is dropped before binding the given set, so earlier use
        // cases do not stay attached.
        cameraProvider.unbindAll()
        cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, *useCases)
    } catch (e: Exception) {
        if (AppRegistry.DEBUG)
            Log.println(Log.ERROR, LOG_TAG,
                    "${e.localizedMessage ?: e.message ?: e::class.java.simpleName}\n${Log.getStackTraceString(e)}")
        else
            FirebaseCrashlytics.getInstance().recordException(e)
    }
}

/**
 * Gets camera provider.
 *
 * @receiver app context
 * @return camera provider
 */
private suspend fun Context.getCameraProvider(): ProcessCameraProvider = suspendCoroutine { continuation ->
    ProcessCameraProvider.getInstance(this).also { cameraProvider ->
        cameraProvider.addListener({
            // The listener fires only once the future is complete, so `get()` does not block.
            continuation.resume(cameraProvider.get())
        }, executor)
    }
}

/**
 * Vertical line centered in the box.
 */
@Composable
fun BoxScope.VerticalLine(modifier: Modifier = Modifier, visible: Boolean = true, color: Color = Color.Red, width: Dp = 2.dp) {
    if (visible)
        // The background is always red; `color` only reaches the border, which with the same width
        // covers the whole line.
        Box(Modifier
                .align(Alignment.Center)
                .background(Color.Red)
                .width(width = width)
                .fillMaxHeight()
                .border(width = width, color = color, shape = RectangleShape)
                .then(modifier))
}

/**
 * Barcode scanner lens: dimmed frame around the target area with a vertical line in its middle.
 */
@Composable
fun BarcodeLens(
    modifier: Modifier = Modifier,
    withBarcodeScannerLens: Boolean = true,
    backgroundColor: Color = Color(0x80000000),
    lineColor: Color = Color.Red,
    lineWidth: Dp = 2.dp,
    lineFraction: Float = 0.2f
) {
    if (withBarcodeScannerLens)
        Row(modifier = Modifier
                .fillMaxSize()
                .then(modifier),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
            Spacer(modifier = Modifier
                    .fillMaxWidth(lineFraction)
                    .fillMaxHeight()
                    .background(backgroundColor))

            // `fillMaxWidth` in a `Row` takes a fraction of the width still left. With
            // `lineFraction` 0.2, the left spacer takes 0.2W. This box takes 1 - 0.2/0.8 = 0.75 of
            // the remaining 0.8W, which is 0.6W. The right spacer then gets the last 0.2W, so the
            // window is centred. With 0.25, the split is 0.25W, 0.5W and 0.25W. At 0.5 this
            // fraction reaches zero.
            Box(modifier = Modifier
                    .fillMaxWidth(1f - lineFraction / (1f - lineFraction))
                    .fillMaxHeight(),
                    contentAlignment = Alignment.TopCenter) {
                Column(modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start) {
                    Box(modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(lineFraction)
                            .background(backgroundColor),
                            contentAlignment = Alignment.TopStart) {}
                    // Same formula vertically, so the clear middle band leaves a bottom band equal
                    // in height to the top one.
                    Box(modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(1f - lineFraction / (1f - lineFraction)),
                        contentAlignment = Alignment.TopStart) {}
                    Box(modifier = Modifier
                            .fillMaxSize()
                            .background(backgroundColor),
                        contentAlignment = Alignment.TopStart) {}
                }

                // Centred in the window box, and spans its full height across the dimmed top and
                // bottom bands.
                VerticalLine(color = lineColor, width = lineWidth)
            }

            Spacer(modifier = Modifier
                    .fillMaxSize()
                    .background(backgroundColor))
        }
}

/**
 * Design-time previews only; they show the line and the lens against solid colours, with no
 * camera.
 */
@ComposePreview
@Composable
private fun VerticalLinePreview() {
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Blue)) {
        Box(
            Modifier
                .fillMaxSize()
                .background(Color.Cyan))
        VerticalLine()
    }
}

@ComposePreview
@Composable
private fun BarcodeLensPreview() {
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Blue)) {
        Box(
            Modifier
                .fillMaxSize()
                .background(Color.Green))
        BarcodeLens(lineFraction = 0.25f)
    }
}
