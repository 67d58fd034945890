package com.fenletix.android.commons.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.Nullable
import androidx.core.content.ContextCompat

/**
 * OnTouch listener used for event handling that sets different background color depending on click state.
 */
class ThemedOnClickListener
/**
 * Creates OnTouch listener
 *
 * @param context               Context
 * @param selectedColorResId    Color resource on click
 * @param backgroundColorResId  Background resource before click and after click (if null then reverts to original background)
 */
constructor(private val context: Context,
            @param:ColorRes private val selectedColorResId: Int,
            @param:ColorRes @param:Nullable private val backgroundColorResId: Int? = null
) : View.OnTouchListener {
    /** Original background of the view */
    private var initialBackground: Drawable? = null

    /** Whether the original background has been captured yet. */
    private var initialBackgroundCaptured = false

    /** External OnTouch listener attached to this one. */
    private var onTouchListener: View.OnTouchListener? = null

    /***
     * Sets external OnTouch listener attached to this one.
     *
     * @param onTouchListener OnTouch listener
     */
    fun setOnTouchListener(@Nullable onTouchListener: View.OnTouchListener?) {
        this.onTouchListener = onTouchListener
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // The background is captured on the first touch only, so that later colour changes are
        // never mistaken for the original.
        if (!initialBackgroundCaptured) {
            initialBackground = v.background
            initialBackgroundCaptured = true
        }

        // Only ACTION_DOWN shows the selected colour; every other action, such as a move, up or
        // cancel, switches to the resting colour.
        val backgroundColorResId = if (event.action == MotionEvent.ACTION_DOWN) selectedColorResId else backgroundColorResId

        // With no resting colour resource, the original drawable is restored instead.
        backgroundColorResId?.let { ContextCompat.getColor(context, it) }
                ?.let { v.setBackgroundColor(it) }
                ?: initialBackground.let {
            // setBackgroundDrawable is used below JELLY_BEAN, where the background setter is
            // unavailable.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                v.setBackgroundDrawable(initialBackground)
            } else {
                v.background = initialBackground
            }
        }

        // With no chained listener this returns false, so the view keeps handling the event
        // itself.
        return onTouchListener?.onTouch(v, event) ?: false
    }

}
