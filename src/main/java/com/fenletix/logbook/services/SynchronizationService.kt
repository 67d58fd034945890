/*
 * Keeps one SynchronizationAdapter, built from the application context, in the companion object,
 * so every instance of this service hands out that adapter's binder and cancels its notification
 * when destroyed.
 */
package com.fenletix.logbook.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.fenletix.logbook.adapters.SynchronizationAdapter
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Servizio di sincronizzazione per Android
 */
class SynchronizationService : Service() {
    companion object {
        private var syncAdapter: SynchronizationAdapter? = null
        private val syncAdapterLock = ReentrantLock()
    }

    override fun onCreate() {
        if (syncAdapter == null) {
            syncAdapterLock.withLock {
                // Checked again under the lock so that two callers who both pass the outer test
                // cannot each build an adapter.
                if (syncAdapter == null) {
                    syncAdapter = SynchronizationAdapter(applicationContext, true)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        syncAdapter?.cancelNotification()
    }

    override fun onBind(intent: Intent): IBinder? = syncAdapter?.syncAdapterBinder
}
