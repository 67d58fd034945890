/*
 * Makes a GridView report the full height of all its rows when its layout height is wrap_content,
 * so it can sit inside a scrolling parent without its own scrolling.
 */
package com.fenletix.android.commons.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.GridView

/**
 * Grid view that expands to show all its items when its height is wrap_content.
 */
class StretchedGridView : GridView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Shifting right by 2 keeps the size within the bits MeasureSpec leaves below its two
            // mode bits; AT_MOST with this huge bound lets GridView measure every row.
            MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        } else heightMeasureSpec)
    }
}
