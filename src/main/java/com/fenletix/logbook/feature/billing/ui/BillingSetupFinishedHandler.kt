/*
 * Refreshes billing state on the view model once setup finishes, always in a fixed order.
 */
package com.fenletix.logbook.feature.billing.ui

/** Executed when billing setup completes, refreshing products and purchases. */
internal class BillingSetupFinishedHandler(private val viewModel: PremiumSubscriptionViewModel) {
    /**
     * Products are queried first, then current purchases, then history, and each call returns
     * before the next one starts.
     */
    suspend fun run() {
        // Process newly available products
        viewModel.queryAvailableProducts()

        // Process existing purchases
        viewModel.refreshPurchases()

        // Refresh purchase history
        viewModel.refreshPurchaseHistory()
    }

}
