/*
 * Replaces the view model's companion-level price cache wholesale with the given product-to-price
 * map.
 */
package com.fenletix.logbook.feature.billing.ui

import com.fenletix.logbook.feature.billing.ProductInterface

/** Updates the shared product prices cache. */
internal class ProductPricesCacheUpdater {
    fun run(map: Map<ProductInterface, String>) {
        PremiumSubscriptionViewModel.productPricesCache.set(map)
    }

}
