/*
 * Exposes the BillingPlugin companion's byType lookup as a plain function value for callers
 * expecting (String) -> List<ProductInterface>.
 */
package com.fenletix.logbook.feature.billing.ui

import com.fenletix.logbook.feature.billing.BillingPlugin
import com.fenletix.logbook.feature.billing.ProductInterface

/** Function that returns all products matching the given type string. */
internal class ProductTypeLookup(private val receiver: BillingPlugin.Companion) : (String) -> List<ProductInterface> {
    override fun invoke(p0: String): List<ProductInterface> = receiver.byType(p0)
}
