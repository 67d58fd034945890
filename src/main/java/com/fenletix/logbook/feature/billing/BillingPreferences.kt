/*
 * Declares three stored billing settings, each bound to a fixed key with a default: subscription
 * id and token (empty strings) and a multiple-subscriptions warning flag (false).
 */
package com.fenletix.logbook.feature.billing

import com.fenletix.android.preferences.BooleanPreferences
import com.fenletix.android.preferences.Preferences

/**
 * Preferences for the billing for keeping the subscription
 */
object BillingPreferences {
    object SubscriptionId : Preferences<String>("billingSubscriptionId", "")
    object SubscriptionToken : Preferences<String>("billingSubscriptionToken", "")
    object MultipleSubscriptionsWarned : BooleanPreferences("billingMultipleSubscriptionsWarned", false)
}
