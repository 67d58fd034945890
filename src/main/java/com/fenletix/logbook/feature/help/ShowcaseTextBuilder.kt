/*
 * Builds a MaterialShowcaseView step through the library builder on the fragment's activity,
 * applying each optional part only when it is given.
 */
package com.fenletix.logbook.feature.help

import android.view.View
import androidx.fragment.app.Fragment
import com.fenletix.logbook.R
import uk.co.deanwild.materialshowcaseview.IShowcaseListener
import uk.co.deanwild.materialshowcaseview.MSAction
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView
import uk.co.deanwild.materialshowcaseview.shape.Shapes

/**
 * Showcase step for [target] with the text [lines], an optional [title] and an optional [subtitle] heading the text. A non-null [action]
 * labels an additional button running [onAction]; dismissing the step calls [onDismiss].
 */
fun Fragment.build(
		target: View,
		lines: String,
		title: String? = null,
		subtitle: String? = null,
		gravity: Int? = null,
		shape: Shapes = Shapes.RECTANGLE,
		onDismiss: (MaterialShowcaseView?) -> Unit = { _ -> },
		action: String? = null,
		onAction: (MaterialShowcaseView) -> Unit = { _ -> }
): MaterialShowcaseView {
	// A subtitle is joined to the text with two HTML line breaks, so subtitle Log and lines Tap
	// give Log<br/><br/>Tap.
	val builder = MaterialShowcaseView.Builder(requireActivity())
			.setTarget(target)
			.withShape(shape)
			.setContentText(subtitle?.let { "$it<br/><br/>$lines" } ?: lines)
	// A null title leaves the builder's title unset.
	title?.let { builder.setTitleText(it) }
	builder.renderOverNavigationBar()
			.setPreviousText(R.string.showcase_common_previous)
			.setNextText(R.string.showcase_common_next)
			.setCloseText(R.string.showcase_common_close)
	// onAction is only wired together with a label, so without action it is never called.
	action?.let { builder.setAdditionalText(it).setAdditionalAction(onAction) }
	gravity?.let { builder.setGravity(it) }
	// Touching anywhere dismisses the step, and the target stays touchable while it is
	// highlighted.
	return builder.setDismissOnTouch(true)
			.setTargetTouchable(true)
			.setListener(object : IShowcaseListener {
				override fun onShowcaseDisplayed(showcaseView: MaterialShowcaseView?, action: MSAction) = Unit
				// The MSAction of the dismissal is dropped, so onDismiss cannot tell what ended
				// the step.
				override fun onShowcaseDismissed(showcaseView: MaterialShowcaseView?, action: MSAction) = onDismiss(showcaseView)
			})
			.build()
}
