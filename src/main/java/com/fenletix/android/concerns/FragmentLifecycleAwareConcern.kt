package com.fenletix.android.concerns

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.fenletix.android.support.noop

/** A concern that is aware of its fragment's and the fragment's view lifecycle. */
interface FragmentLifecycleAwareConcern : LifecycleAwareConcern, FragmentConcern {

    @Deprecated("Replace", ReplaceWith("onAttach(lifecycleOwner as Fragment)", "androidx.fragment.app.Fragment"))
    override fun onAttach(lifecycleOwner: LifecycleOwner) {
        // Fragments go to the fragment overload so the view lifecycle is also tracked; other
        // owners only get the plain observer registration.
        if (lifecycleOwner is Fragment) onAttach(lifecycleOwner)
        else super.onAttach(lifecycleOwner)
    }

    /**
     * Called when the fragment's view is created.
     * @param fragment The [Fragment] this instance is attached to
     */
    fun onViewCreated(fragment: Fragment) {
        noop()
    }

    /**
     * Called when the fragment's view is destroyed.
     * @param fragment The [Fragment] this instance is attached to
     */
    fun onDestroyView(fragment: Fragment) {
        noop()
    }

    /**
     * Called when this concern is attached.
     * @param fragment The [Fragment] this instance is attached to
     */
    fun onAttach(fragment: Fragment) {
        fragment.lifecycle.addObserver(this@FragmentLifecycleAwareConcern)

        // A new view owner is emitted each time the view is recreated, so every view instance gets
        // its own observer; observing with the fragment as owner ends updates when the fragment is
        // destroyed.
        fragment.viewLifecycleOwnerLiveData.observe(fragment) { owner ->
            owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                // The view owner's create and destroy map to the view being created and destroyed.
                override fun onCreate(owner: LifecycleOwner) {
                    onViewCreated(fragment)
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    onDestroyView(fragment)
                }
            })
        }
    }
}
