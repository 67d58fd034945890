/*
 * Binds the service when it enters composition and unbinds it when it leaves, or when the context
 * changes. The service is exposed through Compose state, so readers recompose on connect and on
 * disconnect.
 */
package com.fenletix.android.ui.compose

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.fenletix.android.support.LocalBinder

/**
 * Binds the local service [S] (one that answers with a [LocalBinder]) while in the composition;
 * the state holds the service while it is connected.
 */
@Composable
inline fun <reified S : Service> rememberBoundLocalService(
	noinline onServiceConnected: (S?) -> Unit = {},
	noinline onServiceDisconnected: (S?) -> Unit = {}
): State<S?> {
	val context = LocalContext.current
	val service = remember { mutableStateOf<S?>(null) }
	DisposableEffect(context) {
		val connection = object : ServiceConnection {
			override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
				// If the binder is not a LocalBinder, or its service is not an S, the state stays
				// null. The callback still runs, receiving null.
				service.value = (binder as? LocalBinder<*>)?.service as? S
				onServiceConnected(service.value)
			}

			override fun onServiceDisconnected(name: ComponentName?) {
				onServiceDisconnected(service.value)
				service.value = null
			}
		}
		context.bindService(Intent(context, S::class.java), connection, Context.BIND_AUTO_CREATE)
		// On disposal the disconnect callback runs even if the service never connected, in which
		// case it gets null. This is needed because unbindService does not call
		// onServiceDisconnected.
		onDispose {
			onServiceDisconnected(service.value)
			service.value = null
			context.unbindService(connection)
		}
	}
	return service
}
