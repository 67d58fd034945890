/*
 * Base for fragments that lazily builds and caches a Dagger FragmentComponent from the host
 * activity's component. It injects ExportConcern and HelpConcern in onAttach and turns on the
 * options menu in onCreate. Subclasses pass a layout id, or a supplier of one, and a title string
 * up to EnhancedFragment. Injection happens in onAttach, after an activity is available for
 * resolving activityComponent.
 */
package com.fenletix.logbook.fragments

import android.content.Context
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.fenletix.android.commons.components.ComponentProvider
import com.fenletix.android.commons.fragments.EnhancedFragment
import com.fenletix.logbook.components.ActivityComponent
import com.fenletix.logbook.components.ApplicationComponent
import com.fenletix.logbook.components.DaggerFragmentComponent
import com.fenletix.logbook.components.FragmentComponent
import com.fenletix.logbook.components.modules.FragmentModule
import com.fenletix.logbook.concerns.ExportConcern
import com.fenletix.logbook.feature.help.HelpConcern
import javax.inject.Inject

/**
 * Base fragment class, that initializes Dagger component for the fragment
 */
abstract class ComponentEnhancedFragment : EnhancedFragment, ComponentProvider<FragmentComponent> {

	private var _component: FragmentComponent? = null

	/**
	 * Built on first read, which in practice is the inject call in onAttach, and reused after
	 * that.
	 */
	override val component: FragmentComponent
		get() = _component ?: DaggerFragmentComponent
				.builder()
				.fragmentModule(FragmentModule(this))
				.activityComponent(activityComponent)
				.build()
				.also { _component = it }

	/**
	 * Wraps the fixed layout id in a lambda that ignores its fragment argument, so both
	 * constructors reach EnhancedFragment through the supplier form.
	 */
	protected constructor(@LayoutRes fragmentLayoutId: Int, @StringRes fragmentTitleId: Int)
			: this({ fragmentLayoutId }, fragmentTitleId)

	protected constructor(fragmentLayoutIdSupplier: (EnhancedFragment) -> Int, @StringRes fragmentTitleId: Int)
			: super(fragmentLayoutIdSupplier, fragmentTitleId)

	/** Application component for current fragment */
    val applicationComponent: ApplicationComponent?
        get() = (activity?.application as? ComponentProvider<*>)?.component as? ApplicationComponent

	/**
	 * Null when no activity is attached or the activity does not provide an ActivityComponent.
	 */
	private val activityComponent: ActivityComponent?
		get() = (activity as? ComponentProvider<*>)?.component as? ActivityComponent

	/**
	 * Filled by component.inject in onAttach; reading either concern before that throws
	 * UninitializedPropertyAccessException.
	 */
	@Inject protected lateinit var exportConcern: ExportConcern
	@Inject protected lateinit var helpConcern: HelpConcern
	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Called after super.onAttach, so activity is set when component is first built.
		component.inject(this)

		// Every subclass gets a condition that always returns true; a subclass can overwrite it
		// after calling super.onAttach.
		helpConcern.condition = { true }
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Every subclass takes part in the options menu.
		setHasOptionsMenu(true)
	}

}
