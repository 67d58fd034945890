/*
 * Extension properties that read prices, billing periods, trial length and offer tokens from Play
 * Billing product details and subscription offer lists. Each list property goes through
 * mostPricedOffer or leastPricedOfferPhase, and both call getOfferAndPhase. That function turns
 * every pricing phase of every offer into an (offer, phase, micros) entry, logs the entries and
 * lets a selector pick one price from all of them. It then returns the first offer and phase with
 * that price. An empty list, or offers that have no phases, give null.
 */
package com.fenletix.logbook.feature.billing

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import java.time.Period

/**
 * For subscriptions this calls the list formattedPrice below, so it shows the priciest phase of
 * any offer. Other product types give null.
 */
val ProductDetails.formatterPrice: String?
    get() = when (this.productType) {
        BillingClient.ProductType.SUBS -> subscriptionOfferDetails?.formattedPrice
        BillingClient.ProductType.INAPP -> oneTimePurchaseOfferDetails?.formattedPrice
        else -> null
    }

/** Get offer token for the offer with least price being free or trial or whatever **/
val List<ProductDetails.SubscriptionOfferDetails>.offerToken
    get() = leastPricedOfferPhase?.first?.offerToken
/**
 * Parses the ISO-8601 period of the cheapest phase: "P7D" and "P1W" both give 7, but "P1M" gives
 * 0, because months are not turned into days. A null or blank period gives null.
 */
val List<ProductDetails.SubscriptionOfferDetails>.trialDays
    get() = leastPricedBillingPeriod
        ?.takeIf(String::isNotBlank)
        ?.let(Period::parse)
        ?.days

/** Find whether some offer has free trial period **/
val List<ProductDetails.SubscriptionOfferDetails>.hasTrial
    get() = leastPricedOfferPhase?.second?.priceAmountMicros == 0L

/** Find price string and other price details limited to the most expensive offer **/
val List<ProductDetails.SubscriptionOfferDetails>.formattedPrice
    get() = mostPricedOffer?.second?.formattedPrice
val List<ProductDetails.SubscriptionOfferDetails>.leastFormattedPrice
    get() = leastPricedOfferPhase?.second?.formattedPrice
val List<ProductDetails.SubscriptionOfferDetails>.priceAmountMicros
    get() = mostPricedOffer?.second?.priceAmountMicros
val List<ProductDetails.SubscriptionOfferDetails>.leastPricedAmountMicros
    get() = leastPricedOfferPhase?.second?.priceAmountMicros
val List<ProductDetails.SubscriptionOfferDetails>.currencyCode
    get() = mostPricedOffer?.second?.priceCurrencyCode
val List<ProductDetails.SubscriptionOfferDetails>.billingPeriod
    get() = mostPricedOffer?.second?.billingPeriod
val List<ProductDetails.SubscriptionOfferDetails>.leastPricedBillingPeriod
    get() = leastPricedOfferPhase?.second?.billingPeriod

/**
 * Picks the phase with the largest micros across all offers, paired with its offer.
 */
private val List<ProductDetails.SubscriptionOfferDetails>.mostPricedOffer
    get() = getOfferAndPhase { offers -> offers.maxOrNull() }

/**
 * Picks the phase with the smallest micros, so a free trial phase at 0 wins over paid phases.
 */
private val List<ProductDetails.SubscriptionOfferDetails>.leastPricedOfferPhase
    get() = getOfferAndPhase { offers -> offers.minOrNull() }


/**
 * If two phases have the same price, the one that comes first in list order, offer by offer, is
 * returned.
 */
private fun List<ProductDetails.SubscriptionOfferDetails>.getOfferAndPhase(selector: (List<Long>) -> Long?) =
    this
        .takeIf(List<Any>::isNotEmpty)
        ?.asSequence()
        ?.onEach {
            Log.i("getOfferAndPhase",
                "A: ${it.basePlanId}: ${it.pricingPhases.pricingPhaseList.joinToString("; ") {
                    "${it.billingPeriod}[${it.recurrenceMode},${it.billingCycleCount}]=${it.formattedPrice}(${it.priceAmountMicros}/${it.priceCurrencyCode})"
                }}")
        }
        ?.mapNotNull { offer ->
            offer.pricingPhases.pricingPhaseList.takeIf(List<Any>::isNotEmpty)?.let { offer to it }
        }
        ?.flatMap { (offer, pricingPhases) ->
            pricingPhases.map { Triple(offer, it, it.priceAmountMicros) }
        }
        ?.onEach {
            Log.i("getOfferAndPhase",
                "B: ${it.first.basePlanId}: ${it.second.billingPeriod}[${it.second.recurrenceMode},${it.second.billingCycleCount}]=${it.second.formattedPrice}(${it.second.priceAmountMicros}/${it.second.priceCurrencyCode}), PRICE=${it.third}")
        }
        ?.let { pairs ->
            val selectedPrice = pairs
                .map(Triple<ProductDetails.SubscriptionOfferDetails, ProductDetails.PricingPhase, Long>::third)
                .toList()
                .let(selector)
            // If the selector returns null, no entry matches, so the result is null.
            pairs.firstOrNull { it.third == selectedPrice }
        }
        ?.let { it.first to it.second }
