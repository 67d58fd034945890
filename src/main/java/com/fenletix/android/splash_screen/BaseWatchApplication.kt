/*
 * Base Application that runs the overridable onConfigure hook, a no-op by default, during
 * onCreate.
 */
package com.fenletix.android.splash_screen

import android.app.Application
import androidx.lifecycle.Lifecycle
import com.fenletix.android.injection.ApplicationLifecycleOwner
import com.fenletix.android.support.noop

open class BaseWatchApplication : Application() {

	open fun onConfigure() = noop()

	override fun onCreate() {
		super.onCreate()
		// Runs before the lifecycle state is set.
		onConfigure()
		ApplicationLifecycleOwner.setState(Lifecycle.State.CREATED)
	}
}
