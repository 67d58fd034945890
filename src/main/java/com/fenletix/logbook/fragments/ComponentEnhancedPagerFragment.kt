package com.fenletix.logbook.fragments

import android.content.Context
import android.os.Bundle

import com.fenletix.android.commons.components.ComponentProvider
import com.fenletix.android.commons.fragments.PagerFragment
import com.fenletix.logbook.components.ActivityComponent
import com.fenletix.logbook.components.ApplicationComponent
import com.fenletix.logbook.components.DaggerFragmentComponent
import com.fenletix.logbook.components.FragmentComponent
import com.fenletix.logbook.components.modules.FragmentModule
import com.fenletix.logbook.concerns.ExportConcern
import com.fenletix.logbook.feature.help.HelpConcern

import javax.inject.Inject

/**
 * Fragment extension that provides access to the application dagger component
 *
 * @param fragmentLayoutId ID of view associated with this fragment
 * @param fragmentTitleId ID of title resource to be used in navigation
 *
 * @constructor Creates and initializes the fragment
 */
abstract class ComponentEnhancedPagerFragment protected constructor(fragmentLayoutId: Int, fragmentTitleId: Int)
	: PagerFragment(fragmentLayoutId, fragmentTitleId), ComponentProvider<FragmentComponent> {

	/**
	 * Exposes the APP dagger component
	 */
	val applicationComponent: ApplicationComponent?
		get() = (activity?.application as ComponentProvider<*>?)?.component as? ApplicationComponent

	/**
	 * Filled by component.inject(this) in onAttach; reading either before attach throws
	 * UninitializedPropertyAccessException.
	 */
	@Inject protected lateinit var exportConcern: ExportConcern
	@Inject protected lateinit var helpConcern: HelpConcern

	private var _component: FragmentComponent? = null
	/**
	 * Built once on first read and cached in _component. The activity must expose an
	 * ActivityComponent by then, otherwise null is passed to the builder.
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
		// Injection runs after super.onAttach so activity is set when the component is first
		// built.
		component.inject(this)
		// Help is always available for pager fragments, so the condition is unconditionally true.
		helpConcern.condition = { true }
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Lets subclasses contribute items to the options menu.
		this.setHasOptionsMenu(true)
	}

}
