/*
 * Keeps the premium subscription screen as one stored composable lambda, so the same instance can
 * be given to navigation each time.
 */
package com.fenletix.logbook.feature.billing

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.billing.ui.PremiumSubscription

/**
 * Holds the composable content of the premium subscription screen.
 */
@Suppress("ClassName")
object ComposableSingletonsBillingPlugin {
    /**
     * The ScreenContext receiver is passed to PremiumSubscription, and the back-stack entry is
     * ignored.
     */
    internal val lambda1: @Composable ScreenContext.(NavBackStackEntry) -> Unit = { PremiumSubscription(this) }
}
