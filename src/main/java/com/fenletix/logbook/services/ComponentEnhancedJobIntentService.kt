/*
 * Gives JobIntentService subclasses the app-wide ApplicationComponent and a per-instance Dagger
 * ServiceComponent. The service component is built with a ServiceModule around this service on the
 * first read of component, then cached in _component. Both getters use unchecked casts, so the
 * application must provide an ApplicationComponent.
 */
package com.fenletix.logbook.services

import androidx.core.app.JobIntentService
import com.fenletix.android.commons.components.ComponentProvider
import com.fenletix.logbook.components.ApplicationComponent
import com.fenletix.logbook.components.DaggerServiceComponent
import com.fenletix.logbook.components.ServiceComponent
import com.fenletix.logbook.components.modules.ServiceModule

abstract class ComponentEnhancedJobIntentService : JobIntentService() {
	private var _component: ServiceComponent? = null
	@Suppress("LeakingThis")
	internal val applicationComponent: ApplicationComponent
		get() = (application as ComponentProvider<*>).component as ApplicationComponent
	@Suppress("LeakingThis")
	internal val component: ServiceComponent
		get() = _component
				?: DaggerServiceComponent.builder()
						.serviceModule(ServiceModule(this))
						.applicationComponent(applicationComponent)
						.build()
						.also { _component = it }
}
