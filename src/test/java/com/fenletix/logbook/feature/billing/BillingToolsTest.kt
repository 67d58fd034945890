/*
 * Exercises feature gating without the app's start-up. BillingPlugin is set up with two stub
 * products, purchases are fed through PurchaseHandler as the billing client would report them, and
 * access is read back with has and hasAny. PremiumPreferences carry the outcome, and the strict
 * flag keeps a running trial from counting as payment.
 */
package com.fenletix.logbook.feature.billing

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.android.support.AppRegistry
import com.fenletix.logbook.feature.billing.ui.PremiumSubscriptionViewModel
import com.fenletix.logbook.feature.billing.ui.PurchaseHandler
import com.fenletix.logbook.feature.export.ExportFormat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A plain Application hosts the test, so the app's own start-up (its plugins, Realm) doesn't run.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingToolsTest {

    private val context: Application = ApplicationProvider.getApplicationContext()

    /**
     * Only id and type matter to these tests; the title and text resources are left as 0 or null.
     */
    private class Product(override val id: String, override val type: String) : ProductInterface {
        override val titleIdWithPrice = 0
        override val titleIdWithoutPrice: Int? = null
        override val descriptionId: Int? = null
        override val additionalInfoId: Int? = null
    }

    /**
     * A subscription product, the kind that ungates paid features here; the donation is a one-time
     * product.
     */
    private val subscription = Product("premium_yearly", BillingClient.ProductType.SUBS)
    private val donation = Product("donation", BillingClient.ProductType.INAPP)

    @Before
    fun releaseBuild() {
        AppRegistry.init(android.R.drawable.sym_def_app_icon, android.R.drawable.sym_def_app_icon,
            "logbook", context.packageName, 1, Activity::class, false)
        // Both stub products are registered, not in trial, before every test; the trial test
        // initialises again with isTrial true.
        BillingPlugin.init(isTrial = false, products = listOf(subscription, donation))
    }

    @After
    fun resetBilling() {
        // Resets the shared plugin so this class's products don't linger for later tests.
        BillingPlugin.init(isTrial = false, products = emptyList())
    }

    // purchaseState 4 is Play's pending state; any other state reads as purchased.
    private fun purchase(productId: String, state: Int = 0) = Purchase(
        """{"orderId":"GPA.1","packageName":"${context.packageName}","productId":"$productId",""" +
            """"purchaseTime":1,"purchaseState":$state,"purchaseToken":"token-$productId","acknowledged":true}""",
        "signature")

    /**
     * Hands the list to PurchaseHandler as one complete report, so an empty call means nothing is
     * owned any more.
     */
    private fun recordPurchases(vararg purchases: Purchase) =
        PurchaseHandler(purchases.toList(), PremiumSubscriptionViewModel(context)).run()

    @Test
    fun withNothingBoughtPaidFeaturesAreGatedAndFreeOnesOpen() {
        assertFalse(context.has(Feature.INSTRUMENT_ALARM))
        assertFalse(context.has(Feature.METEO))
        assertTrue(context.has(Feature.LOGBOOK))
        assertTrue(context.has(Feature.ROUTES))
        assertFalse(context.getAvailableFeatures().any { it.paid })
    }

    @Test
    fun withNothingBoughtCsvAndGpxExportStayOpenButPdfIsGated() {
        // Each export format carries its own feature, so gating follows the format.
        assertTrue(context.has(ExportFormat.CSV.feature))
        assertTrue(context.has(ExportFormat.GPX.feature))
        assertFalse(context.has(ExportFormat.PDF.feature))
    }

    @Test
    fun anyOfSeveralFeaturesIsEnoughButNoneOfNothing() {
        assertTrue(context.hasAny(Feature.TEST_PAID, Feature.LOGBOOK))
        assertFalse(context.hasAny(Feature.TEST_PAID, Feature.METEO))
        // With no arguments hasAny is false, not vacuously true.
        assertFalse(context.hasAny())
    }

    @Test
    fun aPurchasedSubscriptionUngatesPaidFeatures() {
        recordPurchases(purchase(subscription.id))
        assertTrue(PremiumPreferences.Enabled.get(context))
        assertTrue(context.has(Feature.INSTRUMENT_ALARM))
        // strict still passes, since a bought subscription is not a trial.
        assertTrue(context.has(Feature.EXPORT_PDF, strict = true))
    }

    @Test
    fun pendingSubscriptionsAndOneTimeProductsDoNotUngate() {
        // State 4 keeps the subscription pending, and the donation is an in-app product, so
        // neither enables premium.
        recordPurchases(purchase(subscription.id, state = 4), purchase(donation.id))
        assertFalse(context.has(Feature.INSTRUMENT_ALARM))
    }

    @Test
    fun aSubscriptionNoLongerListedGatesAgain() {
        recordPurchases(purchase(subscription.id))
        recordPurchases()
        assertFalse(context.has(Feature.INSTRUMENT_ALARM))
    }

    @Test
    fun aRunningTrialOpensPaidFeaturesExceptWhenStrict() {
        BillingPlugin.init(isTrial = true, products = listOf(subscription))
        assertTrue(context.has(Feature.INSTRUMENT_ALARM))
        // strict leaves out the trial, which alone opens the feature here.
        assertFalse(context.has(Feature.INSTRUMENT_ALARM, strict = true))
    }

    @Test
    fun premiumGrantedForFreeOpensPaidFeatures() {
        PremiumPreferences.IsForFree.set(context, true)
        assertTrue(context.has(Feature.INSTRUMENT_ALARM, strict = true))
    }

    /**
     * Only keys that change feature access count: the subscription id is stored without a call,
     * the Enabled flag causes exactly one.
     */
    @Test
    fun featureListenersHearOnlyKeysThatChangeAccess() {
        var changes = 0
        val listener = object : FeaturePreferenceListener {
            override fun onChanged() {
                changes++
            }
        }
        // The listener stays in a local for the whole test, since SharedPreferences holds
        // registered listeners only weakly; it is unregistered at the end so no later change
        // reaches it.
        context.sharedPreferences().registerOnSharedPreferenceChangeListener(listener)
        BillingPreferences.SubscriptionId.set(context, "premium_yearly")
        assertEquals(0, changes)
        PremiumPreferences.Enabled.set(context, true)
        assertEquals(1, changes)
        context.sharedPreferences().unregisterOnSharedPreferenceChangeListener(listener)
    }
}
