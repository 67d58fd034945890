/*
 * Walks from the drawer to the premium screen and tries a purchase while no billing service
 * answers. The products are listed by their titles without prices, and the purchase tap leaves the
 * status, the Enabled preference and the paid features as they were.
 */
package com.fenletix.logbook.feature.billing.ui

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import com.fenletix.logbook.AppRun
import com.fenletix.logbook.AppTestRunner
import com.fenletix.logbook.R
import com.fenletix.logbook.feature.billing.Feature
import com.fenletix.logbook.feature.billing.PremiumPreferences
import com.fenletix.logbook.feature.billing.Product
import com.fenletix.logbook.feature.billing.has
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The premium screen from the drawer: the store's products, and a purchase that Play's billing (not here) never pays. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PremiumSubscriptionTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val run = AppRun(compose)

    @Test
    fun listsTheProductsAndAPurchaseAttemptLeavesTheAppUnpaid() {
        run.start()
        // The drawer's Premium item; "Premium" is also the badge of the paid items.
        compose.onNodeWithTag("DRAWER_MENU_BUTTON").performClick()
        run.advance()
        // performScrollTo brings the item into the drawer's visible part before the semantics
        // click.
        compose.onNodeWithContentDescription(run.app.getString(R.string.premium)).performScrollTo()
            .performSemanticsAction(SemanticsActions.OnClick)
        // Advances the clock two seconds so the screen can open before its status is awaited.
        run.advance(2_000)
        // The status line comes first, then every Product entry's title without price, whose !!
        // fails the test if an entry has none.
        run.waitForText(run.app.getString(R.string.premium_not_subscribed))
        // Without Play's answer the products show without their prices.
        Product.entries.forEach { run.waitForText(run.app.getString(it.titleIdWithoutPrice!!)) }

        // Each purchase button is tagged with its product's id; the yearly premium one is tapped.
        compose.onNodeWithTag("PURCHASE:${Product.PREMIUM_YEARLY.id}").performSemanticsAction(SemanticsActions.OnClick)
        run.advance(3_000)
        run.waitForText(run.app.getString(R.string.premium_not_subscribed))
        assertFalse(PremiumPreferences.Enabled.get(run.app))
        // Checked with strict, so a running trial cannot count as payment.
        assertFalse(run.app.has(Feature.BOARD_CASH, strict = true))
    }
}
