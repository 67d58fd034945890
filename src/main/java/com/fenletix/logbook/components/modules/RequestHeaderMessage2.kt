/*
 * Formats one header of the wrapped request as "name: value"; a missing header prints "null".
 */
package com.fenletix.logbook.components.modules

import okhttp3.Request

internal class RequestHeaderMessage2(private val original: Request) : (String) -> String {
    override fun invoke(name: String) = "$name: ${original.header(name)}"
}
