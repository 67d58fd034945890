/*
 * A serializable singleton with no fields, so it carries no data.
 */
package com.fenletix.logbook.feature.billing.ui

import kotlinx.serialization.Serializable

@Serializable
object PremiumSubscriptionReference
