/*
 * Lets IntentService subclasses read a Dagger ServiceComponent that is built on first access and
 * cached in _component for that instance. The application must be a ComponentProvider whose
 * component is an ApplicationComponent, otherwise the casts throw ClassCastException.
 */
package com.fenletix.logbook.services

import android.app.IntentService
import com.fenletix.android.commons.components.ComponentProvider
import com.fenletix.logbook.components.ApplicationComponent
import com.fenletix.logbook.components.DaggerServiceComponent
import com.fenletix.logbook.components.ServiceComponent
import com.fenletix.logbook.components.modules.ServiceModule

abstract class ComponentEnhancedIntentService(name: String) : IntentService(name) {
	private var _component: ServiceComponent? = null
	@Suppress("LeakingThis")
	internal val component: ServiceComponent
		get() = _component
				?: DaggerServiceComponent.builder()
						.serviceModule(ServiceModule(this))
						.applicationComponent((application as ComponentProvider<*>).component as ApplicationComponent)
						.build()
						.also { _component = it }
}
