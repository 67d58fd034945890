/*
 * Activity-scoped concern that ties the main activity's lifecycle to app-wide work. On create it
 * sets up notification channels. On each resume it advances the shared application lifecycle,
 * notifies foreground plugins, registers the action receiver and consumes any pending deep link.
 * On pause it unregisters the receiver.
 */
package com.fenletix.android.splash_screen

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.fenletix.android.concerns.ActivityConcern
import com.fenletix.android.concerns.LifecycleAwareConcern
import com.fenletix.android.injection.ActivityLifecycle
import com.fenletix.android.injection.ApplicationLifecycleOwner
import com.fenletix.android.interaction.ActionActivityBroadcastReceiver
import com.fenletix.android.interaction.DeepLink
import com.fenletix.android.interaction.createNotificationChannels
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.api.PluginOnForeground
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class MainActivityConcern @Inject constructor(
	@ApplicationContext private val context: Context,
	private val activity: ComponentActivity
) : ActivityConcern, LifecycleAwareConcern {

    /**
     * Lazy, so the same instance is used by each register and unregister pair.
     */
    private val actionReceiver: ActionActivityBroadcastReceiver by lazy { ActionActivityBroadcastReceiver() }

	/**
	 * Method injection calls this after construction, passing the ActivityLifecycle-qualified
	 * owner.
	 */
	@Inject
	override fun onAttach(@ActivityLifecycle lifecycleOwner: LifecycleOwner) = super.onAttach(lifecycleOwner)

	/** Create notification channels */
	override fun onCreate(owner: LifecycleOwner) {
		super.onCreate(owner)
		context.createNotificationChannels()
	}

	/** Handle resume. */
	override fun onResume(owner: LifecycleOwner) {
		super.onResume(owner)
        // STARTED is set before RESUMED so the shared owner advances in order from the CREATED
        // state that BaseWatchApplication sets.
        ApplicationLifecycleOwner.setState(Lifecycle.State.STARTED)
        ApplicationLifecycleOwner.setState(Lifecycle.State.RESUMED)
        AppRegistry.plugins
            .filterIsInstance<PluginOnForeground>()
            .forEach { it.onForeground() }
        ContextCompat.registerReceiver(context, actionReceiver, actionReceiver.filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        DeepLink.resolve(activity.intent)
        // Cleared so a later resume does not resolve the same deep link again.
        activity.intent = null
    }

	/** Unregister action receiver. */
	override fun onPause(owner: LifecycleOwner) {
		context.unregisterReceiver(actionReceiver)
		super.onPause(owner)
	}
}
