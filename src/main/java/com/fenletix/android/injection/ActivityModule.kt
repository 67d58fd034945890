/*
 * Supplies activity-level bindings by casting the activity context that Hilt provides to the type
 * needed. When the activity does not implement that type, the cast throws ClassCastException at
 * the moment the binding is requested.
 */
package com.fenletix.android.injection

import android.content.Context

import androidx.activity.ComponentActivity
import androidx.core.view.MenuHost
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.qualifiers.ActivityContext

@Module
@InstallIn(ActivityComponent::class)
object ActivityModule {

    @Provides
    fun provideFragmentActivity(@ActivityContext context: Context): ComponentActivity =
        context as ComponentActivity

    /**
     * Qualified so it does not clash with the process-wide LifecycleOwner binding.
     */
    @Provides
    @ActivityLifecycle
    fun provideLifecycleOwner(@ActivityContext context: Context): LifecycleOwner =
        context as LifecycleOwner

    /**
     * Returns the activity's own manager, not any fragment's child manager.
     */
    @Provides
    fun provideFragmentManager(@ActivityContext context: Context): FragmentManager =
        (context as FragmentActivity).supportFragmentManager

    @Provides
    fun provideMenuHost(@ActivityContext context: Context): MenuHost =
        context as MenuHost

}
