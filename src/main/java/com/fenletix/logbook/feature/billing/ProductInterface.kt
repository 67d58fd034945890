package com.fenletix.logbook.feature.billing

/**
 * Describes a purchasable product by its billing ID plus string resource IDs for its UI texts.
 */
interface ProductInterface {
	/**
	 * The unique product (SKU) of the app billing system.
	 */
	val id: String

	/**
	 * Billing product type, kept as a raw string.
	 */
	val type: String

	/**
	 * Title string ID for price including string.
	 */
	val titleIdWithPrice: Int

	/**
	 * Title string ID without indication of price.
	 */
	val titleIdWithoutPrice: Int?

	/**
	 * Description ID.
	 */
	val descriptionId: Int?

	/**
	 * Additional information text ID. 
	 */
	val additionalInfoId: Int?
}
