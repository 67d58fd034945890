/*
 * Binds the fragment Hilt is injecting as its own LifecycleOwner, so the owner follows the
 * fragment, not its view.
 */
package com.fenletix.android.injection

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent

@Module
@InstallIn(FragmentComponent::class)
object FragmentModule {

    @Provides
    @FragmentLifecycle
    fun provideLifecycleOwner(fragment: Fragment): LifecycleOwner = fragment
}
