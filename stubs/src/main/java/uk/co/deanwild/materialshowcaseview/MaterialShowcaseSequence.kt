// A small replacement for MaterialShowcaseView (uk.co.deanwild.materialshowcaseview, the fork the
// app used), which the registries here do not serve. Members called by
// com/fenletix/logbook/feature/help/Showcases.kt, help/HelpConcern.kt, navigation/Showcases.kt and
// startingline/Showcases.kt.
package uk.co.deanwild.materialshowcaseview

import android.app.Activity
import android.os.Handler
import android.os.Looper

/**
 * Showcases shown one after the other. The sequence [id] is marked as used when its last showcase
 * is dismissed or one is closed, and is not started again after that.
 */
class MaterialShowcaseSequence(private val activity: Activity, private val id: String) {
    private val items = mutableListOf<MaterialShowcaseView>()
    private val handler = Handler(Looper.getMainLooper())
    private var config = ShowcaseConfig()
    private var finalDismissText: String? = null
    private var position = -1
    private var pending: Runnable? = null
    private var running = false

    fun hasFired(): Boolean = MaterialShowcaseView.isUsed(activity, id)

    fun setConfig(config: ShowcaseConfig) {
        this.config = config
    }

    /** The text of the next button of the last showcase. */
    fun setFinalDismissText(text: String) {
        finalDismissText = text
    }

    fun addSequenceItem(item: MaterialShowcaseView): MaterialShowcaseSequence = apply { items.add(item) }

    fun addSequenceItems(vararg items: MaterialShowcaseView): MaterialShowcaseSequence = apply { this.items.addAll(items) }

    fun start() {
        if (running || hasFired() || items.isEmpty()) return
        running = true
        showFrom(0, 1)
    }

    /** Stops the sequence, taking down the showcase shown, without marking it as used. */
    fun cancel() {
        running = false
        pending?.let(handler::removeCallbacks)
        pending = null
        items.getOrNull(position)?.dismiss(MSAction.CANCEL)
    }

    /** Shows the first showcase that can be shown from [start] on, going by [step]. */
    private fun showFrom(start: Int, step: Int) {
        var index = start
        while (index in items.indices && !items[index].canShow) index += step
        if (index !in items.indices) {
            if (step > 0) finish() else showFrom(position, 1)
            return
        }
        position = index
        val item = items[index]
        val hasPrevious = (0 until index).any { items[it].canShow }
        val isLast = (index + 1 until items.size).none { items[it].canShow }
        val show = Runnable {
            pending = null
            if (running) item.show(hasPrevious, if (isLast) finalDismissText else null, ::onDismissed)
        }
        pending = show
        handler.postDelayed(show, config.delay)
    }

    private fun onDismissed(action: MSAction) {
        if (!running) return
        when (action) {
            MSAction.PREVIOUS -> showFrom(position - 1, -1)
            MSAction.CLOSE -> finish()
            MSAction.CANCEL -> running = false
            else -> showFrom(position + 1, 1)
        }
    }

    private fun finish() {
        running = false
        MaterialShowcaseView.setSingleUse(activity, id)
    }
}
