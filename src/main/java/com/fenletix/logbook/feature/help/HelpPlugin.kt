/*
 * Registers the help page route with the app's navigation graph and keeps module-wide help
 * settings in its companion object.
 */
package com.fenletix.logbook.feature.help

import androidx.navigation.toRoute
import com.fenletix.android.support.api.Plugin
import com.fenletix.android.ui.compose.navigation.NavigationGraph
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class HelpPlugin @Inject constructor(
) : Plugin {

    init {
        // Maps the HtmlPageReference route class to a builder that decodes the back-stack entry
        // into that route and renders HtmlPageView from it.
        NavigationGraph.graph[HtmlPageReference::class] = { _, entry ->
            HtmlPageView(entry.toRoute<HtmlPageReference>())
        }
    }

    @Inject
    override fun register() {
        super.register()
    }

    override suspend fun cleanup() {
        super.cleanup()
    }

    companion object {
        internal var zipUrl: String? = null
        private var isHelpEnabled: Boolean = false

        /**
         * Overwrites both values on each call; zipUrl stays null until this is called.
         */
        fun init(isEnabled: Boolean, zipUrl: String) {
            this.isHelpEnabled = isEnabled
            this.zipUrl = zipUrl
        }
    }

}
