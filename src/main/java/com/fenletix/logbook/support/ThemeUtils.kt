/*
 * Sets an activity's day or night mode and its content background from the saved theme and, when
 * ambient-light mode is on, a measured lux value. applyTheme changes the delegate's local night
 * mode and then calls applyBackground. applyBackground either tries a tinted background or sets
 * the plain background color, depending on the background-image preference. getColorFromAttribute
 * resolves a theme attribute to its raw data value.
 */
package com.fenletix.logbook.support

import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.View

import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat

import com.fenletix.logbook.R
import com.fenletix.logbook.model.enums.Theme
import com.fenletix.logbook.preferences.ApplicationPreferences
import com.fenletix.logbook.preferences.ThemePreferences

/**
 * Apply selected theme to the given activity
 *
 * @receiver activity
 * @param lux measured ambient lux value
 */
fun AppCompatActivity.applyTheme(lux: Double = Double.NaN) { ThemePreferences.Selected.get(this).apply {
    // Only DEFAULT and DARK are handled, and any other theme leaves the activity unchanged.
    when (this) {
        Theme.DEFAULT,
        Theme.DARK -> {
            if (ThemePreferences.AmbientLight.get(this@applyTheme)) {
                // With ambient light on, lux above 60 switches to day and below 50 to night, while
                // 50 to 60 keeps the current mode so readings near one threshold don't flip it.
                // NaN, the default when no reading is given, always sets day and reapplies the
                // background. For example, lux 80 when already in day mode changes nothing.
                if (lux.isNaN() || (lux > 60 && delegate.localNightMode != AppCompatDelegate.MODE_NIGHT_NO)) {
                    delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
                    applyBackground()
                } else if (lux < 50 && delegate.localNightMode != AppCompatDelegate.MODE_NIGHT_YES) {
                    delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES
                    // In night mode the background is reapplied only on Lollipop and later.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) applyBackground()
                }
            } else {
                // Without ambient light, the theme alone decides: DEFAULT means day and DARK means
                // night. The outer case lets only these two reach this branch.
                when (this) {
                    Theme.DEFAULT -> {
                        if (delegate.localNightMode != AppCompatDelegate.MODE_NIGHT_NO) delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
                        applyBackground()
                    }

                    Theme.DARK -> {
                        if (delegate.localNightMode != AppCompatDelegate.MODE_NIGHT_YES) delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) applyBackground()
                    }

                    else -> {
                    }
                }
            }
        }

        else -> {
        }
    }
} }

/**
 * Apply background set in app preferences
 *
 * @receiver activity
 */
fun AppCompatActivity.applyBackground() {
    // Both branches look up the content view and do nothing if it isn't found.
    if (ApplicationPreferences.BackgroundImage.get(this))
        (findViewById(android.R.id.content) as? View)?.also { view -> view.tryToSetBackground(R.color.backgroundTint) }
    else
        (findViewById(android.R.id.content) as? View)?.also { view -> view.setBackgroundColor(ContextCompat.getColor(this, R.color.background)) }
}

/**
 * Resolves a color from the given theme attribute
 *
 * @receiver context
 * @param attrId attribute ID
 * @return resolved color
 */
@ColorInt
fun Context.getColorFromAttribute(attrId: Int): Int? {
    val typedValue = TypedValue()
    // resolveAttribute is called with resolveRefs true, so references are followed; if the
    // attribute can't be resolved, data keeps its default of 0.
    this.theme.resolveAttribute(attrId, typedValue, true)
    return typedValue.data
}
