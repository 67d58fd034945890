// A small replacement for MaterialShowcaseView (uk.co.deanwild.materialshowcaseview, the fork the
// app used), which the registries here do not serve. Members called by
// com/fenletix/logbook/feature/help/Showcases.kt, help/HelpConcern.kt, navigation/Showcases.kt and
// startingline/Showcases.kt.
package uk.co.deanwild.materialshowcaseview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import uk.co.deanwild.materialshowcaseview.shape.Shapes
import kotlin.math.hypot

/**
 * A dimmed overlay over the whole activity that leaves its target visible through a hole and shows
 * a title, a text, a tooltip and buttons next to it. It is shown by a [MaterialShowcaseSequence].
 */
@SuppressLint("ViewConstructor")
class MaterialShowcaseView private constructor(private val activity: Activity) : FrameLayout(activity) {
    private var target: View? = null
    private var shape: Shapes = Shapes.RECTANGLE
    private var titleText: CharSequence? = null
    private var contentText: CharSequence? = null
    private var tooltip: ShowcaseTooltip? = null
    private var overNavigationBar = false
    private var previousTextId: Int? = null
    private var nextTextId: Int? = null
    private var closeTextId: Int? = null
    private var additionalText: CharSequence? = null
    private var additionalAction: ((MaterialShowcaseView) -> Unit)? = null
    private var contentGravity: Int? = null
    private var dismissOnTouch = false
    private var targetTouchable = false
    private var listener: IShowcaseListener? = null

    /** Told by [dismiss] which action ended this showing; set by the sequence. */
    private var onDismissed: ((MSAction) -> Unit)? = null

    private val maskColor = Color.argb(0xDD, 0, 0, 0)
    private val eraser = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val targetPadding = dp(8f)

    init {
        setWillNotDraw(false)
        isClickable = true
    }

    /** True when the target can be shown: it is in a window and not gone. */
    internal val canShow: Boolean
        get() = target?.let { it.isAttachedToWindow && it.visibility != View.GONE } ?: false

    internal val isShowing: Boolean
        get() = parent != null

    /**
     * Shows the overlay on the activity's window. [hasPrevious] offers the previous button;
     * [finalText], when given, names the next button of the last showcase.
     */
    internal fun show(hasPrevious: Boolean, finalText: String?, onDismissed: (MSAction) -> Unit) {
        if (isShowing || activity.isFinishing) return
        this.onDismissed = onDismissed
        val decor = activity.window.decorView as ViewGroup
        removeAllViews()
        addView(createContent(decor, hasPrevious, finalText))
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        if (!overNavigationBar) {
            @Suppress("DEPRECATION")
            params.bottomMargin = decor.rootWindowInsets?.systemWindowInsetBottom ?: 0
        }
        // The overlay appears at once in this stub, while the library's view fades in by default
        // before it is shown.
        decor.addView(this, params)
        listener?.onShowcaseDisplayed(this, MSAction.SHOW)
    }

    /** Removes the overlay and tells the listener and the sequence why. */
    internal fun dismiss(action: MSAction) {
        val parent = parent as? ViewGroup ?: return
        // The overlay is taken down at once here, while the library's view by default fades out
        // before it is removed.
        parent.removeView(this)
        listener?.onShowcaseDismissed(this, action)
        onDismissed?.also { onDismissed = null }?.invoke(action)
    }

    private fun createContent(decor: ViewGroup, hasPrevious: Boolean, finalText: String?): View {
        val padding = dp(16f).toInt()
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        tooltip?.createView()?.let { column.addView(it, wrap()) }
        titleText?.let { title ->
            column.addView(TextView(context).apply {
                text = title
                setTextColor(Color.WHITE)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                setTypeface(typeface, Typeface.BOLD)
            }, wrap())
        }
        contentText?.let { content ->
            column.addView(TextView(context).apply {
                text = content
                setTextColor(Color.WHITE)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            }, wrap())
        }

        val buttons = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.END
        }
        if (hasPrevious) previousTextId?.let { buttons.addView(button(context.getText(it)) { dismiss(MSAction.PREVIOUS) }) }
        additionalText?.let {
            buttons.addView(button(it) {
                additionalAction?.invoke(this)
                dismiss(MSAction.ADDITIONAL)
            })
        }
        closeTextId?.let { buttons.addView(button(context.getText(it)) { dismiss(MSAction.CLOSE) }) }
        (finalText ?: nextTextId?.let { context.getText(it) })?.let { buttons.addView(button(it) { dismiss(MSAction.NEXT) }) }
        if (buttons.childCount > 0) {
            column.addView(buttons, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }

        // The text goes on the side of the target with more room, unless a gravity is given.
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val gravity = contentGravity
        val rect = targetRect()
        if (gravity != null) {
            params.gravity = gravity
        } else if (rect == null || shape == Shapes.NO_SHAPE) {
            params.gravity = Gravity.BOTTOM
        } else if (rect.centerY() < decor.height / 2f) {
            params.gravity = Gravity.TOP
            params.topMargin = rect.bottom.toInt()
        } else {
            params.gravity = Gravity.BOTTOM
            params.bottomMargin = (decor.height - rect.top).toInt().coerceAtLeast(0)
        }
        column.layoutParams = params
        return column
    }

    private fun button(text: CharSequence, onClick: () -> Unit) =
        Button(context, null, android.R.attr.borderlessButtonStyle).apply {
            this.text = text
            setTextColor(Color.WHITE)
            setOnClickListener { onClick() }
        }

    private fun wrap() = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)

    private fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    /** The target's bounds in this view's coordinates, with some room around it. */
    private fun targetRect(): RectF? {
        val view = target?.takeIf { it.isAttachedToWindow } ?: return null
        val targetLocation = IntArray(2).also { view.getLocationInWindow(it) }
        val ownLocation = IntArray(2).also { if (isAttachedToWindow) getLocationInWindow(it) }
        val left = (targetLocation[0] - ownLocation[0]).toFloat()
        val top = (targetLocation[1] - ownLocation[1]).toFloat()
        return RectF(left, top, left + view.width, top + view.height).apply { inset(-targetPadding, -targetPadding) }
    }

    override fun dispatchDraw(canvas: Canvas) {
        val layer = canvas.saveLayer(null, null)
        canvas.drawColor(maskColor)
        targetRect()?.let { rect ->
            when (shape) {
                Shapes.RECTANGLE -> canvas.drawRect(rect, eraser)
                Shapes.CIRCLE -> canvas.drawCircle(rect.centerX(), rect.centerY(), hypot(rect.width(), rect.height()) / 2f, eraser)
                Shapes.NO_SHAPE -> Unit
            }
        }
        canvas.restoreToCount(layer)
        super.dispatchDraw(canvas)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // A touch on a touchable target goes through to it.
        if (targetTouchable && shape != Shapes.NO_SHAPE && targetRect()?.contains(event.x, event.y) == true) {
            if (event.actionMasked == MotionEvent.ACTION_DOWN && dismissOnTouch) dismiss(MSAction.TOUCH)
            return false
        }
        return super.dispatchTouchEvent(event)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN && dismissOnTouch) dismiss(MSAction.TOUCH)
        // The overlay takes every other touch, so nothing under it reacts.
        return true
    }

    class Builder(activity: Activity) {
        private val view = MaterialShowcaseView(activity)

        fun setTarget(target: View): Builder = apply { view.target = target }

        fun withShape(shape: Shapes): Builder = apply { view.shape = shape }

        fun setTitleText(textId: Int): Builder = setTitleText(view.context.getText(textId))

        fun setTitleText(text: CharSequence): Builder = apply { view.titleText = text }

        fun setContentText(textId: Int): Builder = setContentText(view.context.getText(textId))

        fun setContentText(text: CharSequence): Builder = apply { view.contentText = text }

        fun setToolTip(tooltip: ShowcaseTooltip): Builder = apply { view.tooltip = tooltip }

        /** The overlay covers the navigation bar too. */
        fun renderOverNavigationBar(): Builder = apply { view.overNavigationBar = true }

        fun setPreviousText(textId: Int): Builder = apply { view.previousTextId = textId }

        fun setNextText(textId: Int): Builder = apply { view.nextTextId = textId }

        fun setAdditionalText(textId: Int): Builder = setAdditionalText(view.context.getText(textId))

        fun setAdditionalText(text: CharSequence): Builder = apply { view.additionalText = text }

        fun setCloseText(textId: Int): Builder = apply { view.closeTextId = textId }

        /** Run by the additional button before the showcase is dismissed. */
        fun setAdditionalAction(action: (MaterialShowcaseView) -> Unit): Builder = apply { view.additionalAction = action }

        /** Where the text goes in the overlay, as [Gravity] flags. */
        fun setGravity(gravity: Int): Builder = apply { view.contentGravity = gravity }

        fun setDismissOnTouch(dismissOnTouch: Boolean): Builder = apply { view.dismissOnTouch = dismissOnTouch }

        fun setTargetTouchable(targetTouchable: Boolean): Builder = apply { view.targetTouchable = targetTouchable }

        fun setListener(listener: IShowcaseListener): Builder = apply { view.listener = listener }

        fun build(): MaterialShowcaseView = view
    }

    companion object {
        private const val PREFERENCES = "material_showcaseview_prefs"

        private fun preferences(context: Context) = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

        /** True once the showcase or sequence [id] has been shown to its end. */
        fun isUsed(context: Context, id: String): Boolean = preferences(context).getBoolean(id, false)

        /** Marks [id] as shown, so it is not shown again. */
        fun setSingleUse(context: Context, id: String) = preferences(context).edit().putBoolean(id, true).apply()

        /** Lets [id] be shown again. */
        fun resetSingleUse(context: Context, id: String) = preferences(context).edit().remove(id).apply()
    }
}
