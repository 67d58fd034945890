/*
 * Applies the app's background to a view. When the BackgroundImage preference is on, it sets the
 * portrait or landscape image; otherwise it sets the plain background colour on the content view.
 */
package com.fenletix.logbook.support

import android.graphics.Color
import android.view.View

import androidx.core.content.ContextCompat

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.support.setBackgroundImage
import com.fenletix.logbook.R
import com.fenletix.logbook.preferences.ApplicationPreferences

private const val LOG_TAG = "View"

/**
 * Returns true only when the image was set. Every other path returns false, and all except a null
 * context fall back to the colour, including a failed image load and out-of-memory.
 */
fun View.tryToSetBackground(tint: Int = Color.TRANSPARENT): Boolean {
    var result = false
    if (context != null) {
        if (ApplicationPreferences.BackgroundImage.get(context)) {
            try {
                result = setBackgroundImage(R.drawable.bg_port, R.drawable.bg_land, tint)
                if (!result) {
                    context?.let {
                        findViewById<View>(android.R.id.content)
                            ?.setBackgroundColor(ContextCompat.getColor(it, R.color.background))
                    }
                }
            } catch (e: OutOfMemoryError) {
                // Running out of memory while loading the image is reported to Crashlytics instead
                // of crashing the app, and the colour fallback is applied.
                FirebaseCrashlytics.getInstance().recordException(e)

                context?.let {
                    findViewById<View>(android.R.id.content)
                        ?.setBackgroundColor(ContextCompat.getColor(it, R.color.background))
                }
            }
        } else {
            context?.let {
                findViewById<View>(android.R.id.content)
                    ?.setBackgroundColor(ContextCompat.getColor(it, R.color.background))
            }
        }
    }
    return result
}
