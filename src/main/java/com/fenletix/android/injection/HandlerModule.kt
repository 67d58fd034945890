/*
 * Supplies two process-wide Handlers: one on the main looper and one on a background-priority
 * thread.
 */
package com.fenletix.android.injection

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Process

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object HandlerModule {

    @Singleton
    @MainHandler
    @Provides
    fun provideMainHandler(): Handler = Handler(Looper.getMainLooper())

    @Singleton
    @SensorHandler
    @Provides
    fun provideSensorHandler(): Handler = Handler(sensorHandlerThread.looper)

    /**
     * Lazy, so the thread is created and started only when the sensor handler is first requested;
     * starting it before reading looper keeps that looper non-null.
     */
    private val sensorHandlerThread: HandlerThread by lazy {
        HandlerThread("SensorBackground", Process.THREAD_PRIORITY_BACKGROUND).apply { start() }
    }
}
