package com.fenletix.android.injection

import androidx.lifecycle.LifecycleOwner

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

/**
 * Binds the application's LifecycleOwner in the singleton component to the process-wide owner.
 */
@Module
@InstallIn(SingletonComponent::class)
object ApplicationModule {

    @Singleton
    @Provides
    @ApplicationLifecycle
    fun provideLifecycleOwner(): LifecycleOwner = ApplicationLifecycleOwner
}
