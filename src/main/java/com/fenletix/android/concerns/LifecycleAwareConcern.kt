package com.fenletix.android.concerns

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.fenletix.android.support.runOnMainThread

/** A concern that is aware of its parent [LifecycleOwner] lifecycle. */
interface LifecycleAwareConcern : Concern, DefaultLifecycleObserver {

    /**
     * Called when this concern is attached.
     * @param lifecycleOwner The [LifecycleOwner] this instance is attached to
     */
    fun onAttach(lifecycleOwner: LifecycleOwner) {
        // Lifecycle.addObserver must be called on the main thread, hence the switch before
        // registering.
        runOnMainThread {
            lifecycleOwner.lifecycle.addObserver(this)
        }
    }
}
