package com.fenletix.android.injection

import android.app.Service

import androidx.lifecycle.LifecycleOwner

import dagger.Module
import dagger.Provides

/**
 * The cast throws ClassCastException unless the bound service also implements LifecycleOwner.
 */
@Module
object ServiceModule {
	/**
	 * ServiceModule LifecycleOwner provider
	 *
	 * @param service [Service]
	 * @return [LifecycleOwner] of the given [service]
	 */
	@Provides
	@ServiceLifecycle
	fun provideLifecycleOwner(service: Service): LifecycleOwner = service as LifecycleOwner

}
