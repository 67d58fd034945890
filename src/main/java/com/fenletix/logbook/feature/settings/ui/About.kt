package com.fenletix.logbook.feature.settings.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

object About {

    data class AboutInfo(
        val website: String? = null,
        val email: String? = null
    )

    /**
     * Holds empty values until init runs; only init can replace it.
     */
    internal var info: AboutInfo = AboutInfo()
        private set

    /**
     * Extra credits content; stays empty until init supplies some.
     */
    internal var credits: @Composable (ColumnScope.() -> Unit) = {}
        private set

    /**
     * Initializes the information shown on the about screen.
     *
     * @param website Website link
     * @param email Contact e-mail
     * @param additionalCredits Additional credits content
     */
    fun init(
        website: String? = null,
        email: String? = null,
        additionalCredits: @Composable (ColumnScope.() -> Unit) = {}
    ) {
        // Each call replaces both values, so an argument left out resets that value to null.
        info = AboutInfo(
            website = website,
            email = email
        )
        credits = additionalCredits
    }

}
