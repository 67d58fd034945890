/*
 * Gives plain Service subclasses a lazily built, cached Dagger ServiceComponent. Unlike the other
 * ComponentEnhanced bases, it reads the ApplicationComponent with safe casts. A missing
 * application or a component of another type therefore yields null, and that null is still passed
 * to the builder.
 */
package com.fenletix.logbook.services

import android.app.Service
import com.fenletix.android.commons.components.ComponentProvider
import com.fenletix.logbook.components.ApplicationComponent
import com.fenletix.logbook.components.DaggerServiceComponent
import com.fenletix.logbook.components.ServiceComponent
import com.fenletix.logbook.components.modules.ServiceModule

abstract class ComponentEnhancedService : Service() {
	private var _component: ServiceComponent? = null
	@Suppress("LeakingThis")
	private val applicationComponent: ApplicationComponent?
		get() = (application as ComponentProvider<*>?)?.component as? ApplicationComponent
	@Suppress("LeakingThis")
	internal val component: ServiceComponent
		get() = _component ?: DaggerServiceComponent.builder()
				.serviceModule(ServiceModule(this))
				.applicationComponent(applicationComponent)
				.build()
				.also { _component = it }
}
