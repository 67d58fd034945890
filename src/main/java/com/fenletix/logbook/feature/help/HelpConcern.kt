/*
 * Holds one showcase sequence for a fragment at a time, built by a caller-supplied factory and
 * gated by a condition. setup stores both lambdas. startShowcase checks the condition, builds a
 * new sequence and cancels any sequence that is still running.
 */
package com.fenletix.logbook.feature.help

import android.os.Handler
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.fenletix.android.concerns.FragmentLifecycleAwareConcern
import com.fenletix.android.injection.MainHandler
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence

class HelpConcern @Inject constructor(
    private val fragment: Fragment,
    @MainHandler private val mainHandler: Handler
) : FragmentLifecycleAwareConcern {

    /**
     * Receives the reset flag from startShowcase; returning null means no sequence is shown.
     */
    private var content: (Boolean) -> MaterialShowcaseSequence? = { null }

    var condition: () -> Boolean = { true }

    /**
     * Atomic, so swapping in a new sequence and cancelling the old one happen in a single step.
     */
    private val showcase = AtomicReference<MaterialShowcaseSequence?>(null)

    private val canceled = AtomicBoolean(false)

    @Inject
    override fun onAttach(fragment: Fragment) {
        super.onAttach(fragment)
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onViewCreated(fragment: Fragment) {
    }

    fun setup(
        content: (Boolean) -> MaterialShowcaseSequence?,
        condition: () -> Boolean = { true }
    ) {
        this.condition = condition
        this.content = content
    }

    private val showcaseRunnable = {
        if (canceled.compareAndSet(false, false)) {
            startShowcase(false)
        }
    }

    fun startShowcase(reset: Boolean = false): MaterialShowcaseSequence? =
        if (condition()) {
            // When the factory returns null, the previous sequence is still cancelled and the
            // reference is cleared.
            content(reset).also { showcase.getAndSet(it)?.cancel() }
        } else null
}
