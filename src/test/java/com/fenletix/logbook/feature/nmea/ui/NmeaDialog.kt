/*
 * Helpers for the NMEA server dialog. They match a dialog text field by its ancestor's tag, type
 * into that field, and build NMEA 0183 sentences. A sentence's checksum is the XOR of all body
 * characters, printed as two upper-case hex digits.
 */
package com.fenletix.logbook.feature.nmea.ui

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.performTextReplacement
import com.fenletix.logbook.AppRun

/** The server dialog's text field under the tag (HOST_IP, PORT). */
internal fun field(tag: String) = hasTestTag("TEXT_FIELD") and hasAnyAncestor(hasTestTag(tag))

/** Types into the server dialog's field, as the keyboard would. */
internal fun AppRun.typeInDialog(tag: String, text: String) {
    // Waits until the field exists, since the dialog composes after the click.
    waitFor(30) { compose.onAllNodes(field(tag)).fetchSemanticsNodes().takeIf { it.isNotEmpty() } }
    // Replaces the whole field content with the text.
    compose.onNode(field(tag)).performTextReplacement(text)
    advance()
}

/** An NMEA 0183 sentence as a device sends it: checksum and line end added. */
internal fun nmea(body: String) = "\$$body*%02X\r\n".format(body.fold(0) { sum, c -> sum xor c.code })
