package com.fenletix.android.commons.concerns

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import com.fenletix.android.commons.SECOND_IN_MILLISECONDS
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Concern for fragment utilizing handler removing task on exit and adding on pause / resume
 */
abstract class FragmentWithLoaderConcern(private val oneShot: Boolean) : FragmentConcern {
    var handler: Handler? = null

    private var handlerThread: HandlerThread? = null
    private val loadingCancelled = AtomicBoolean(false)
    /**
     * One-shot loaders wait until reload() sets this; others may run on the first resume.
     */
    private val readyToRun = AtomicBoolean(!oneShot)
    private val destroyed = AtomicBoolean(false)

    protected abstract val loaderRunnable: () -> Unit

    // Waits until loading is allowed, then runs the loader on the handler thread
    private val runnable = Runnable {
        // Polls once a second on the handler thread, never the main thread, until loading is
        // allowed, or gives up once the concern is destroyed.
        while (!readyToRun.get()) {
            if (destroyed.get()) return@Runnable
            Thread.sleep(SECOND_IN_MILLISECONDS)
        }
        // Clears any cancel left over from pause or reload before starting a fresh run.
        loadingCancelled.set(false)
        try {
            loaderRunnable()
            // One-shot loaders tear down their thread after a successful run, so later resumes
            // post nothing.
            if (oneShot) destroy()
        } catch (ignored: InterruptedException) {
        } finally {
            loadingCancelled.set(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each instance gets its own background thread named after its class.
        handlerThread = HandlerThread("${this::class.simpleName}Loader", Process.THREAD_PRIORITY_BACKGROUND).apply { start() }
        handler = handlerThread?.looper?.let(::Handler)
    }

    override fun onResume() {
        super.onResume()
        // Map concerns do not start loading on resume
        if (this !is MapConcern) handler?.post(runnable)
    }

    override fun onPause() {
        super.onPause()
        // A loader in progress throws at its next checkCancelled() call.
        loadingCancelled.set(true)
        handler?.removeCallbacks(runnable)
    }

    override fun onDestroy() {
        super.onDestroy()
        destroy()
    }

    /**
     * Loaders call this between steps; it consumes the flag so only one interruption results per
     * cancel.
     */
    fun checkCancelled() {
        if (loadingCancelled.compareAndSet(true, false)) throw InterruptedException()
    }

    protected fun reload() {
        readyToRun.set(true)
        // Cancels a run in progress so the newly posted run starts from scratch.
        loadingCancelled.set(true)
        handler?.post(runnable)
    }

    private fun destroy() {
        destroyed.set(true)
        loadingCancelled.set(true)
        handler?.removeCallbacks(runnable)
        // quitSafely exists only from API 18; older devices drop pending messages with quit().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) handlerThread?.quitSafely()
        else handlerThread?.quit()
        // After this, reload() and onResume post nothing because the handler is null.
        handler = null
        handlerThread = null
    }

    companion object {
        private val LOG_TAG = FragmentWithLoaderConcern::class.simpleName
    }
}
