package com.fenletix.logbook.model.transfer

/**
 * A POJO representing a CSRF token.
 *
 */
data class CsrfToken(
    var token: String = "",
    var parameterName: String = "",
    var headerName: String = ""
)
