/*
 * Replaces the view model's companion-level offer token cache wholesale with the given
 * product-to-token map.
 */
package com.fenletix.logbook.feature.billing.ui

import com.fenletix.logbook.feature.billing.ProductInterface

/** Updates the shared product offer tokens cache. */
internal class OfferTokensCacheUpdater {
    fun run(map: Map<ProductInterface, String>) {
        PremiumSubscriptionViewModel.offerTokensCache.set(map)
    }

}
