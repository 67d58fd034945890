/*
 * Builds and runs first-use showcase tutorials for fragments with the MaterialShowcaseView
 * library. Screens register builder lambdas under string keys, and showcaseFor turns them into
 * views for a fragment. build configures one view around a target. wrapper starts a sequence once
 * per id and records failures instead of throwing them. The registry is a top-level map shared
 * across the whole process.
 */
package com.fenletix.logbook.feature.help

import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.RuntimeConfig
import com.fenletix.logbook.R
import uk.co.deanwild.materialshowcaseview.IShowcaseListener
import uk.co.deanwild.materialshowcaseview.MSAction
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig
import uk.co.deanwild.materialshowcaseview.ShowcaseTooltip
import uk.co.deanwild.materialshowcaseview.shape.Shapes

private const val LOG_TAG = "Showcase"
const val SHOWCASE_HELP = "showcaseHelp"
const val SHOWCASE_LIST_EMPTY = "showcaseListEmpty"
const val SHOWCASE_LIST_NON_EMPTY = "showcaseListNonEmpty"
const val SHOWCASE_LIST_SELECTED_ITEM = "showcaseListSelectedItem"

/**
 * Each key keeps its builders in registration order. Registering under an existing key appends, so
 * a builder registered twice produces two views.
 */
private val registeredShowcases: MutableMap<String, MutableList<(fragment: Fragment) -> MaterialShowcaseView>> = mutableMapOf()

fun registerShowcase(key: String, builder: Fragment.() -> MaterialShowcaseView) =
		registeredShowcases.getOrPut(key) { mutableListOf() }
				.add(builder)

/**
 * Null when nothing is registered for the key, otherwise one newly built view per builder, in
 * order.
 */
fun Fragment.showcaseFor(key: String): List<MaterialShowcaseView>? = registeredShowcases.get(key)?.map { builder -> builder(this) }

/**
 * Returns the started sequence, or null when there is no activity, during tests, when the id is
 * marked used, when the sequence has already fired, or when setup throws.
 */
fun Fragment.wrapper(id: String, reset: Boolean, body: MaterialShowcaseSequence.() -> Unit): MaterialShowcaseSequence? {
	val activity = activity ?: return null
	// Clearing the single-use mark first lets the isUsed check below pass again, so reset replays
	// a tutorial the user has already seen.
	if (reset) {
		MaterialShowcaseView.resetSingleUse(activity, id)
	}
	if (!RuntimeConfig.testing && !MaterialShowcaseView.isUsed(activity, id)) {
		try {
			val config = ShowcaseConfig()
			config.delay = 500
			val sequence = MaterialShowcaseSequence(activity, id)
			if (!sequence.hasFired()) {
				sequence.setConfig(config)
				sequence.setFinalDismissText("GOT IT")
				sequence.body()
				sequence.start()
				return sequence
			}
		} catch (e: Exception) {
			if (AppRegistry.DEBUG) {
				Log.e(LOG_TAG, e.localizedMessage ?: e.message ?: e.javaClass.simpleName, e)
			} else {
				FirebaseCrashlytics.getInstance().recordException(e)
			}
		}
	}
	return null
}

@Suppress("unused")
fun Fragment.build(
		target: View?,
		contentId: Int? = null,
		titleId: Int? = null,
		tooltipId: Int? = null,
		gravity: Int? = null,
		shape: Shapes = Shapes.RECTANGLE,
		onDisplay: (MaterialShowcaseView?) -> Unit = { _ -> },
		onDismiss: (MaterialShowcaseView?) -> Unit = { _ -> },
		additionalButton: Pair<Int, (MaterialShowcaseView) -> Unit>? = null
): MaterialShowcaseView? {
	val activity = activity ?: return null
	val tooltip = tooltipId?.let {
		ShowcaseTooltip.build(activity)
				.corner(0)
				.text(it)
	}
	// A null or GONE target yields null, so callers get no view for that step.
	return if (target != null && target.visibility != View.GONE) {
		val builder = MaterialShowcaseView.Builder(activity)
				.setTarget(target)
				.withShape(shape)
		titleId?.let { builder.setTitleText(it) }
		contentId?.let { builder.setContentText(it) }
		tooltip?.let { builder.setToolTip(it) }
		builder.renderOverNavigationBar()
				.setPreviousText(R.string.showcase_common_previous)
				.setNextText(R.string.showcase_common_next)
		additionalButton?.let { builder.setAdditionalText(it.first) }
		// A close button is added only when there is no tooltip.
		if (tooltipId == null) {
			builder.setCloseText(R.string.showcase_common_close)

		}
		additionalButton?.let { builder.setAdditionalAction(it.second) }
		gravity?.let { builder.setGravity(it) }
		builder.setDismissOnTouch(true)
				.setTargetTouchable(true)
				.setListener(object : IShowcaseListener {
					// Only the view is forwarded to the callbacks, and the MSAction is dropped.
					override fun onShowcaseDisplayed(showcaseView: MaterialShowcaseView?, action: MSAction) = onDisplay(showcaseView)
					override fun onShowcaseDismissed(showcaseView: MaterialShowcaseView?, action: MSAction) = onDismiss(showcaseView)
				})
				.build()
	} else null
}
