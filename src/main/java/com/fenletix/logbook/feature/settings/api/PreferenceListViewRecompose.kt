package com.fenletix.logbook.feature.settings.api

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import com.fenletix.android.preferences.Preferences

/**
 * Binds the arguments of a preference list view so it can be recomposed with only the
 * [Composer] and the changed flags.
 */
internal fun preferenceListViewRecomposeLambda(
    icon: ImageVector,
    title: String,
    summary: String,
    preference: Preferences<*>,
    items: List<*>,
    selected: Set<*>,
    firstNumber: Int,
    secondNumber: Int,
    onChange: Function1<*, *>,
    changed: Int,
    defaults: Int
): (Composer, Int) -> Unit =
    { composer, force ->
        recomposePreferenceListView(
            icon, title, summary, preference, items, selected, firstNumber, secondNumber, onChange,
            changed, defaults, composer, force
        )
    }
