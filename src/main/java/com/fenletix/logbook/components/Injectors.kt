/*
 * Reaches Dagger components through the Application or the host activity, and builds fragment
 * components.
 */
package com.fenletix.logbook.components

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.fenletix.android.commons.components.ComponentProvider
import com.fenletix.logbook.components.modules.FragmentModule

/**
 * Throws ClassCastException when the application is not a ComponentProvider; yields null for other
 * component types.
 */
val FragmentActivity.applicationComponent: ApplicationComponent?
    get() = (application as ComponentProvider<*>?)?.component as? ApplicationComponent

val Fragment.applicationComponent: ApplicationComponent?
    get() = activity?.applicationComponent

val Fragment.activityComponent: ActivityComponent?
    get() = (activity as ComponentProvider<*>?)?.component as? ActivityComponent

/**
 * Builds a new component on each call. Call it only while the fragment is attached, because
 * activityComponent is null when there is no activity and throws if the activity is not a
 * ComponentProvider.
 */
fun Fragment.createComponent(): FragmentComponent = DaggerFragmentComponent.builder()
        .fragmentModule(FragmentModule(this))
        .activityComponent(activityComponent)
        .build()
