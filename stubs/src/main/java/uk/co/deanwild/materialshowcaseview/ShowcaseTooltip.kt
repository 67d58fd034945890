// A small replacement for MaterialShowcaseView (uk.co.deanwild.materialshowcaseview, the fork the
// app used), which the registries here do not serve. Members called by
// com/fenletix/logbook/feature/help/Showcases.kt, help/HelpConcern.kt, navigation/Showcases.kt and
// startingline/Showcases.kt.
package uk.co.deanwild.materialshowcaseview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.TextView

/**
 * A text in a light bubble, shown next to a showcase's target.
 */
class ShowcaseTooltip private constructor(private val context: Context) {
    private var cornerDp: Int = 0
    private var textId: Int? = null

    /** Corner radius of the bubble in dp. */
    fun corner(radius: Int): ShowcaseTooltip = apply { cornerDp = radius }

    /** The bubble's text, a string resource. */
    fun text(textId: Int): ShowcaseTooltip = apply { this.textId = textId }

    /**
     * This stub builds the bubble as a padded TextView with fixed black text on white and no
     * pointer arrow, unlike the library's tooltip, which draws an arrow toward the target.
     */
    internal fun createView(): View? {
        val id = textId ?: return null
        val metrics = context.resources.displayMetrics
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, metrics).toInt()
        return TextView(context).apply {
            text = context.getText(id)
            setTextColor(Color.BLACK)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cornerDp.toFloat(), metrics)
            }
        }
    }

    companion object {
        fun build(context: Context): ShowcaseTooltip = ShowcaseTooltip(context)
    }
}
