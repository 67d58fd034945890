package com.fenletix.android.splash_screen

import com.fenletix.android.preferences.BooleanPreferences

/**
 * Do not show warning about device being rooted again.
 */
object DoNotShowRootedWarning : BooleanPreferences("doNotShowRootedWarning", false)
