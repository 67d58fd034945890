/*
 * Publishes the stored additional-info preference, resolved for the current language, into view
 * model state.
 */
package com.fenletix.logbook.feature.billing.ui

import com.fenletix.logbook.feature.billing.PremiumPreferences

/** Syncs the additional information text, using null when it is blank. */
internal class AdditionalInfoUpdater(private val viewModel: PremiumSubscriptionViewModel) {
    fun run() {
        // Blank results, such as whitespace-only text, become null, so observers see no value
        // instead of empty text.
        viewModel._additionalInfo.value =
            viewModel.getCurrentLanguageVersion(PremiumPreferences.AdditionalInfo.get(viewModel.context))
                .takeIf { !it.isNullOrBlank() }
    }

}
