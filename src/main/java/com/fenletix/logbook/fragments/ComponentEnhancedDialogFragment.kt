/*
 * Lazily builds a Dagger FragmentComponent for dialog fragments and caches it. The component is
 * built from a FragmentModule wrapping the dialog and the host activity's ActivityComponent. The
 * setter can replace it, and applicationComponent exposes the application's component when the
 * application provides one.
 */
package com.fenletix.logbook.fragments

import com.fenletix.android.commons.components.ComponentProvider
import com.fenletix.android.commons.fragments.EnhancedDialogFragment
import com.fenletix.logbook.components.ActivityComponent
import com.fenletix.logbook.components.ApplicationComponent
import com.fenletix.logbook.components.DaggerFragmentComponent
import com.fenletix.logbook.components.FragmentComponent
import com.fenletix.logbook.components.modules.FragmentModule

/**
 * Base dialog fragment class, that initializes Dagger component for the fragment
 */
abstract class ComponentEnhancedDialogFragment : EnhancedDialogFragment(), ComponentProvider<FragmentComponent> {
	/**
	 * Null until component is first read or assigned.
	 */
	private var _component: FragmentComponent? = null

	/**
	 * The first read builds and caches the component. activityComponent is passed as it is, even
	 * when null.
	 */
	override var component: FragmentComponent
		get() = _component ?: DaggerFragmentComponent
				.builder()
				.fragmentModule(FragmentModule(this))
				.activityComponent(activityComponent)
				.build()
				.also { _component = it }
		set(value) {
			// Replaces the cached instance, so later reads return it instead of building one.
			_component = value
		}

	/** Application component for current fragment */
    val applicationComponent: ApplicationComponent?
        get() = (activity?.application as? ComponentProvider<*>)?.component as? ApplicationComponent

	/**
	 * Null when no activity is attached or the activity does not provide an ActivityComponent.
	 */
	private val activityComponent: ActivityComponent?
		get() = (activity as? ComponentProvider<*>)?.component as? ActivityComponent
}
