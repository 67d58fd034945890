package com.fenletix.logbook.feature.settings.api

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import com.fenletix.android.preferences.Preferences

/**
 * Binds the arguments of a preference list view with a [transform] so it can be recomposed with
 * only the [Composer] and the changed flags.
 */
internal fun preferenceListViewWithTransformRecomposeLambda(
    icon: ImageVector,
    title: String,
    summary: String,
    preference: Preferences<*>,
    items: List<*>,
    selected: Set<*>,
    transform: Function1<*, *>,
    number: Int,
    onChange: Function1<*, *>,
    changed: Int,
    defaults: Int
): (Composer, Int) -> Unit = { composer, force ->
    recomposePreferenceListViewWithTransform(
        icon, title, summary, preference, items, selected, transform, number, onChange,
        changed, defaults, composer, force
    )
}
