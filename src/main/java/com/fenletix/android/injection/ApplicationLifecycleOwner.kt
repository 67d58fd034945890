/*
 * Exposes one process-wide lifecycle whose state moves only when a caller passes a state to
 * setState; its registry is created on first access.
 */
package com.fenletix.android.injection

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

object ApplicationLifecycleOwner : LifecycleOwner {
    private val lifecycleRegistry: LifecycleRegistry by lazy { LifecycleRegistry(this) }

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    fun setState(state: Lifecycle.State) {
        lifecycleRegistry.currentState = state
    }
}
