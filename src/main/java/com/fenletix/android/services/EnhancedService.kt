/*
 * Base class for services that act as their own LifecycleOwner and record each lifecycle callback
 * as a custom key for crash reports. The registry is created on first use and moved to CREATED in
 * onCreate, STARTED in onStartCommand and DESTROYED in onDestroy. Every callback calls the add
 * helper on lifecycleSteps before its work and the replace-last helper after it. Both calls are
 * keyed by the runtime subclass's simple name, so each subclass reports under its own name.
 */
package com.fenletix.android.services

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.fenletix.android.interaction.createNotificationChannels
import com.fenletix.android.support.crashlyticsAddCustomKey
import com.fenletix.android.support.crashlyticsReplaceLastCustomKey

abstract class EnhancedService : Service(), LifecycleOwner {

    /**
     * Stays null until lifecycle is read or a callback needs the registry; onDestroy relies on
     * that null to avoid creating one.
     */
    private var _lifecycleRegistry: LifecycleRegistry? = null
    /**
     * Step list shared by every add and replace-last call made by this instance.
     */
    private val lifecycleSteps: MutableList<String> = mutableListOf()

    private fun getLifecycleRegistry(): LifecycleRegistry = _lifecycleRegistry
            ?: LifecycleRegistry(this).also { _lifecycleRegistry = it }

    override val lifecycle: Lifecycle
        get() = getLifecycleRegistry()

    override fun onCreate() {
        lifecycleSteps.crashlyticsAddCustomKey(this::class.simpleName.toString(), "creating")
        super.onCreate()
        // Channels are created before the state reaches CREATED, so observers of CREATED run after
        // the channels exist.
        applicationContext.createNotificationChannels()
        getLifecycleRegistry().currentState = Lifecycle.State.CREATED
        lifecycleSteps.crashlyticsReplaceLastCustomKey(this::class.simpleName.toString(), "created")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        lifecycleSteps.crashlyticsAddCustomKey(this::class.simpleName.toString(), "command_starting")
        val result = super.onStartCommand(intent, flags, startId)
        getLifecycleRegistry().currentState = Lifecycle.State.STARTED
        lifecycleSteps.crashlyticsReplaceLastCustomKey(this::class.simpleName.toString(), "command_started")
        return result
    }

    /**
     * Returning null gives binding clients no IBinder, though the steps are still recorded.
     */
    override fun onBind(intent: Intent): IBinder? {
        lifecycleSteps.crashlyticsAddCustomKey(this::class.simpleName.toString(), "binding")
        lifecycleSteps.crashlyticsReplaceLastCustomKey(this::class.simpleName.toString(), "bound")
        return null
    }

    override fun onRebind(intent: Intent) {
        lifecycleSteps.crashlyticsAddCustomKey(this::class.simpleName.toString(), "rebinding")
        super.onRebind(intent)
        lifecycleSteps.crashlyticsReplaceLastCustomKey(this::class.simpleName.toString(), "rebound")
    }

    override fun onUnbind(intent: Intent): Boolean {
        lifecycleSteps.crashlyticsAddCustomKey(this::class.simpleName.toString(), "unbinding")
        val result = super.onUnbind(intent)
        lifecycleSteps.crashlyticsReplaceLastCustomKey(this::class.simpleName.toString(), "unbound")
        return result
    }

    override fun onDestroy() {
        lifecycleSteps.crashlyticsAddCustomKey(this::class.simpleName.toString(), "destroying")
        // Without this check, a service whose registry was never read would build one only to mark
        // it destroyed.
        if (_lifecycleRegistry != null)
            getLifecycleRegistry().currentState = Lifecycle.State.DESTROYED
        super.onDestroy()
        lifecycleSteps.crashlyticsReplaceLastCustomKey(this::class.simpleName.toString(), "destroyed")
    }
}
