/*
 * Lists each store product with the Play product id and type it is queried with, plus string
 * resources for its title with and without price and for its description. PREMIUM_YEARLY is a
 * subscription and the support product a one-time in-app purchase. Neither sets additional info.
 */
package com.fenletix.logbook.feature.billing

import com.android.billingclient.api.BillingClient

/**
 * The products offered in the store: the premium subscription and a one-time support purchase,
 * whose name tells the donated amount (SUPPORT_<amount>_EUR).
 */
enum class Product(
	override val id: String,
	override val type: String,
	override val titleIdWithPrice: Int,
	override val titleIdWithoutPrice: Int?,
	override val descriptionId: Int?,
	override val additionalInfoId: Int? = null
) : ProductInterface {
	PREMIUM_YEARLY("premium_yearly", BillingClient.ProductType.SUBS, R.string.product_premium_yearly_price,
		R.string.product_premium_yearly, R.string.product_premium_yearly_description),
	SUPPORT_5_EUR("support_5_eur", BillingClient.ProductType.INAPP, R.string.product_support_5_eur_price,
		R.string.product_support_5_eur, R.string.product_support_description)
}
