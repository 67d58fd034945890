/*
 * Forwards a purchase batch to the view model's handlePurchases from within a suspend call.
 */
package com.fenletix.logbook.feature.billing.ui

import com.android.billingclient.api.Purchase

/** Delegates a purchase event to the view model's purchase handler. */
internal class PurchaseUpdateHandler(
    private val viewModel: PremiumSubscriptionViewModel,
    private val purchases: List<Purchase>
) {
    suspend fun run() {
        viewModel.handlePurchases(purchases)
    }

}
