package com.fenletix.android.support

import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class LazyLifecycleImpl<R : LifecycleOwner, T>(
		initializer: () -> T,
		deinitializer: ((T) -> Unit)?,
		private val destroyer: (LazyLifecycleImpl<R, T>, R) -> Unit
) : ReadOnlyProperty<R, T> {
	private var initializer: (() -> T)? = initializer
	private var deinitializer: ((T) -> Unit)? = deinitializer
	
	@Volatile
	private var _value: Any? = UNINITIALIZED_VALUE
	@Volatile
	private var hooked = false
	val value: T
		get() {
			var _v1 = _value
			// Fast path without locking; a second check under the lock keeps the initializer to
			// one run per cycle.
			if (_v1 !== UNINITIALIZED_VALUE) {
				@Suppress("UNCHECKED_CAST")
				return _v1 as T
			}
			
			return synchronized(this) {
				_v1 = _value
				if (_v1 === UNINITIALIZED_VALUE) {
					_v1 = initializer!!()
					_value = _v1
				}
				
				@Suppress("UNCHECKED_CAST") (_v1 as T)
			}
		}
	
	fun isInitialized() = _value !== UNINITIALIZED_VALUE
	
	/**
	 * The first read of each cycle schedules the destroyer call, so the owner gains one observer per cycle.
	 */
	override fun getValue(thisRef: R, property: KProperty<*>): T {
		// Hook the owner's lifecycle on the main thread so the value gets released on destroy
		val hook = synchronized(this) { if (hooked) false else { hooked = true; true } }
		if (hook) runOnMainThread { destroyer(this, thisRef) }
		return this.value
	}
	
	fun destroy() {
		// The deinitializer sees only a value that was actually created; a null value is not
		// passed to it.
		if (_value !== UNINITIALIZED_VALUE)
			(_value as? T)?.let { deinitializer?.invoke(it) }
		// After reset the next read runs the initializer again.
		_value = UNINITIALIZED_VALUE
		hooked = false
	}
	
	override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
