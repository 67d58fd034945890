/*
 * Formats one header of the wrapped response as "name: value"; a missing header prints "null".
 */
package com.fenletix.logbook.components.modules

import okhttp3.Response

internal class ResponseHeaderMessage(private val response: Response) : (String) -> String {
    override fun invoke(name: String) = "$name: ${response.header(name)}"
}
