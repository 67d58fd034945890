package com.fenletix.logbook.fragments

import android.content.Context
import android.os.Bundle

import com.fenletix.android.commons.components.ComponentProvider
import com.fenletix.android.commons.fragments.EnhancedPreferenceFragment
import com.fenletix.logbook.R
import com.fenletix.logbook.components.ActivityComponent
import com.fenletix.logbook.components.ApplicationComponent
import com.fenletix.logbook.components.DaggerFragmentComponent
import com.fenletix.logbook.components.FragmentComponent
import com.fenletix.logbook.components.modules.FragmentModule

/**
 * Fragment extension that provides access to the application dagger component
 *
 * @param fragmentTitleId ID of title resource to be used in navigation
 *
 * @constructor Creates and initializes the fragment
 */
abstract class ComponentEnhancedPreferenceFragment protected constructor(fragmentTitleId: Int = R.string.settings)
	: EnhancedPreferenceFragment(fragmentTitleId), ComponentProvider<FragmentComponent> {

	/**
	 * Exposes the APP dagger component
	 */
	val applicationComponent: ApplicationComponent?
		get() = (activity?.application as ComponentProvider<*>?)?.component as? ApplicationComponent

	/**
	 * Cached after first build; the getter never rebuilds while this instance lives.
	 */
	private var _component: FragmentComponent? = null
	/**
	 * Needs the hosting activity to be a ComponentProvider with an ActivityComponent; otherwise
	 * the builder receives null.
	 */
	override val component: FragmentComponent
		get() = this._component ?: DaggerFragmentComponent.builder()
				.fragmentModule(FragmentModule(this))
				.activityComponent((activity as ComponentProvider<*>?)
						?.component as? ActivityComponent)
				.build()
				.also { this._component = it }


	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Must follow super.onAttach so that activity is non-null when the component is created.
		component.inject(this)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Lets settings screens contribute options menu items.
		this.setHasOptionsMenu(true)
	}
}
