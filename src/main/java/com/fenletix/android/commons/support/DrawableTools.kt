package com.fenletix.android.commons.support

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.TextView
import androidx.annotation.DrawableRes

/**
 * A helper fun for support libraries
 *
 * @param drawableId int: the drawable ID
 * @return Drawable: the drawable
 */
fun Context.getSupportDrawable(@DrawableRes drawableId: Int): Drawable {
    // Resources.getDrawable(int, Theme) exists only from API 21, so older devices fall back to the
    // themeless overload.
    return when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> resources.getDrawable(drawableId, theme)
        else -> @Suppress("DEPRECATION") resources.getDrawable(drawableId)
    }
}

/**
 * A helper fun for support libraries
 *
 * @param left Drawable?
 * @param top Drawable?
 * @param right Drawable?
 * @param bottom Drawable?
 */
fun TextView.setSupportCompoundDrawables(
        left: Drawable? = null,
        top: Drawable? = null,
        right: Drawable? = null,
        bottom: Drawable? = null) {
    // Intrinsic bounds are applied to each drawable; a null side leaves that side without a
    // drawable.
    setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
}
