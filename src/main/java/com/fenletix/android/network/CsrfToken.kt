/*
 * Mutable holder for a CSRF token and its parameter and header names.
 */
package com.fenletix.android.network

data class CsrfToken(var token: String = "", var parameterName: String = "", var headerName: String = "")
