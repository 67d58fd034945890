/*
 * Serializable holder for the URL of a help page to display.
 */
package com.fenletix.logbook.feature.help

import kotlinx.serialization.Serializable

@Serializable
data class HtmlPageReference(val url: String)
