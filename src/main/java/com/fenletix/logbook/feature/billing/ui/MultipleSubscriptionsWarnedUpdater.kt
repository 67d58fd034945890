/*
 * Copies the persisted multiple-subscriptions-warned preference into the view model's observable
 * state, overwriting any value it held.
 */
package com.fenletix.logbook.feature.billing.ui

import com.fenletix.logbook.feature.billing.BillingPreferences

/** Syncs the multiple-subscription-warning flag from preferences. */
internal class MultipleSubscriptionsWarnedUpdater(private val viewModel: PremiumSubscriptionViewModel) {
    fun run() {
        viewModel._wasMultipleSubscriptionsWarned.value =
            BillingPreferences.MultipleSubscriptionsWarned.get(viewModel.context)
    }

}
