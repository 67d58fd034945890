/*
 * Dagger module built around one Fragment, exposing that fragment, its context and its host
 * activity as fragment-scoped bindings under the ForFragment qualifier.
 */
package com.fenletix.logbook.components.modules

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.fenletix.android.commons.annotations.ForFragment
import com.fenletix.android.commons.annotations.FragmentScope

import dagger.Module
import dagger.Provides

@Module
class FragmentModule(val fragment: Fragment) {

    /**
     * requireContext and requireActivity throw if the fragment is not attached when the binding is
     * first requested.
     */
    @Provides
    @ForFragment
    @FragmentScope
    fun provideContext(): Context = fragment.requireContext()

    @Provides
    @ForFragment
    @FragmentScope
    fun provideFragmentActivity(): FragmentActivity = fragment.requireActivity()

    @Provides
    @ForFragment
    @FragmentScope
    fun provideFragment(): Fragment = fragment
}
