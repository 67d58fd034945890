/*
 * Builds a lazy delegate tied to its owner's lifecycle: the value is created on first read, then
 * handed to onDestroy and cleared when the owner is destroyed.
 */
package com.fenletix.android.support

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty

fun <R : LifecycleOwner, T> lazyLifecycle(onDestroy: ((T) -> Unit)? = null, initializer: () -> T): ReadOnlyProperty<R, T> =
		LazyLifecycleImpl(initializer, onDestroy) { impl, thisRef ->
			thisRef.lifecycle.addObserver(object : DefaultLifecycleObserver {
				override fun onDestroy(owner: LifecycleOwner) {
					impl.destroy()
				}
			})
		}
