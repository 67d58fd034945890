/*
 * Base activity that builds an ActivityComponent once, from a new ActivityModule plus the
 * application's ApplicationComponent, and hands back the same one afterwards.
 */
package com.fenletix.logbook.activities

import com.fenletix.android.commons.activities.EnhancedActivity
import com.fenletix.android.commons.components.ComponentProvider
import com.fenletix.logbook.components.ActivityComponent
import com.fenletix.logbook.components.ApplicationComponent
import com.fenletix.logbook.components.DaggerActivityComponent
import com.fenletix.logbook.components.modules.ActivityModule

/**
 * Base activity class, that initializes Dagger component for the activity
 */
abstract class ComponentEnhancedActivity : EnhancedActivity(), ComponentProvider<ActivityComponent> {

	/**
	 * Null until component is first read; the getter stores what it builds here, so later reads
	 * skip the builder. If the application is not a ComponentProvider whose component is an
	 * ApplicationComponent, the casts throw ClassCastException.
	 */
	private var _component: ActivityComponent? = null

	/**
	 * Built on first access and cached; the application has to provide the ApplicationComponent.
	 */
	override val component: ActivityComponent
		get() = _component ?: DaggerActivityComponent
				.builder()
				.activityModule(ActivityModule())
				.applicationComponent((application as ComponentProvider<*>).component as ApplicationComponent)
				.build()
				.also { _component = it }
}
