/*
 * Adds the SupportRequest composable to the UiParts slot keyed "ABOUT" when the singleton plugin
 * is constructed, which happens before the injected register call.
 */
package com.fenletix.logbook.feature.support_request

import com.fenletix.android.support.api.Plugin
import com.fenletix.android.ui.compose.UiParts

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SupportRequestPlugin @Inject constructor() : Plugin {
    init {
        UiParts.register("ABOUT", Int.MAX_VALUE) {
            SupportRequest()
        }
    }

    @Inject
    override fun register() {
        super.register()
    }
}
