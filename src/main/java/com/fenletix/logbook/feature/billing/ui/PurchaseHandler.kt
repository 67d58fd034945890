/*
 * Derives subscription status from a batch of billing purchases. It counts purchased subscription
 * products, writes the result to the view model's state and the persisted premium flag, then
 * raises or clears the multiple-subscriptions signal depending on the stored warned preference.
 */
package com.fenletix.logbook.feature.billing.ui

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.fenletix.android.support.AppRegistry
import com.fenletix.logbook.feature.billing.BillingPlugin
import com.fenletix.logbook.feature.billing.BillingPreferences
import com.fenletix.logbook.feature.billing.PremiumPreferences

/** Processes a list of purchases and updates subscription state. */
internal class PurchaseHandler(
    private val purchases: List<Purchase>,
    private val viewModel: PremiumSubscriptionViewModel
) {
    fun run() {
        if (AppRegistry.DEBUG) Log.i(
            PremiumSubscriptionViewModel.Companion.LOG_TAG,
            "onHandlePurchases: purchases=${purchases.joinToString(", ") { it.originalJson }}"
        )

        // Counts products, not purchases: one purchased entry listing two SUBS products counts 2,
        // while pending purchases, unknown ids and non-subscription products are dropped.
        val activeSubscriptions = purchases
            .asSequence()
            .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            .flatMap { it.products }
            .mapNotNull { BillingPlugin.fromId(it) }
            .filter { it.type == BillingClient.ProductType.SUBS }
            .count()

        if (AppRegistry.DEBUG) Log.i(
            PremiumSubscriptionViewModel.Companion.LOG_TAG,
            "onHandlePurchases: subscriptionCount=$activeSubscriptions " +
                    "isPremium=${PremiumPreferences.Enabled.get(viewModel.context)}"
        )

        val subscribed = activeSubscriptions > 0
        viewModel._isSubscribed.value = subscribed
        // The preference is written only when it differs from the computed status.
        if (subscribed != PremiumPreferences.Enabled.get(viewModel.context)) {
            PremiumPreferences.Enabled.set(viewModel.context, subscribed)
        }

        // With more than one subscription, the flag is raised only if no warning was recorded;
        // otherwise it is left unchanged. At one or none, the warned preference is reset and the
        // flag cleared.
        if (activeSubscriptions > 1 && !BillingPreferences.MultipleSubscriptionsWarned.get(viewModel.context)) {
            viewModel._hasMultipleSubscriptions.value = true
        } else if (activeSubscriptions <= 1) {
            BillingPreferences.MultipleSubscriptionsWarned.reset(viewModel.context)
            viewModel._hasMultipleSubscriptions.value = false
        }
    }
}
