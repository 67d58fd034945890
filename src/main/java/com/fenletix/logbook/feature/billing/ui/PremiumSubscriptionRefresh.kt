/*
 * Hands a purchase list, captured at construction, to the view model's purchase handling when
 * refresh runs.
 */
package com.fenletix.logbook.feature.billing.ui

import com.android.billingclient.api.Purchase

internal class PremiumSubscriptionRefresh(
    private val model: PremiumSubscriptionViewModel,
    private val purchases: List<Purchase>?,
) {

    suspend fun refresh() {
        model.handlePurchases(purchases!!)
    }
}
