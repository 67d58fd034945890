/*
 * Holds stateless validators for form values, each returning a string resource id naming the
 * error, or null when the value passes. Most string checks delegate to the matching pattern in
 * RegEx, while the rest test blankness, character codes or sign. Because they keep no state, one
 * instance can be shared and combined with the and/or helpers.
 */
package com.fenletix.android.ui.compose.forms

import com.fenletix.android.support.RegEx
import com.fenletix.android.ui.compose.R

object Validations {
    
    val DECIMAL: (String) -> Int? = {
        if (!RegEx.DECIMAL.matches(it)) R.string.error_invalid
        else null
    }
    
    val EMAIL: (String) -> Int? = {
        if (!RegEx.EMAIL.matches(it)) R.string.error_email
        else null
    }
    
    val OPTIONAL_EMAIL: (String) -> Int? = {
        if (!RegEx.OPTIONAL_EMAIL.matches(it)) R.string.error_email
        else null
    }
    
    val MAC_ADDRESS: (String) -> Int? = {
        if (!RegEx.MAC_ADDRESS.matches(it)) R.string.error_mac
        else null
    }
    
    val NUMBER: (String) -> Int? = {
        if (!RegEx.NUMBER.matches(it)) R.string.error_number
        else null
    }
    
    val PHONE_NUMBER: (String) -> Int? = {
        if (!RegEx.PHONE_NUMBER.matches(it)) R.string.error_phone_number
        else null
    }
    
    /**
     * Blank means empty or whitespace only, so both "" and "  " fail here.
     */
    val REQUIRED: (String) -> Int? = {
        if (it.isBlank()) R.string.error_required_field
        else null
    }
    
    /**
     * A name may be empty, but not whitespace only.
     */
    val NAME: (String) -> Int? = {
        if (it.isNotEmpty() && it.isBlank()) R.string.error_invalid
        else null
    }
    
    /**
     * Fails on any character above code 127, such as é (233). An empty string passes.
     */
    val ASCII: (String) -> Int? = {
        if (it.any { c -> c.code > 127 }) R.string.error_invalid
        else null
    }
    
    val URI: (String) -> Int? = {
        if (!RegEx.URI.matches(it)) R.string.error_uri_invalid
        else null
    }
    
    val IP_ADDRESS: (String) -> Int? = {
        if (!RegEx.IP_ADDRESS.matches(it)) R.string.error_invalid
        else null
    }
    
    val HOSTNAME_ADDRESS: (String) -> Int? = {
        if (!RegEx.HOSTNAME_ADDRESS.matches(it)) R.string.error_invalid
        else null
    }
    
    /**
     * Zero fails here but passes NON_NEGATIVE_NUMBER below.
     */
    val POSITIVE_NUMBER: (Number) -> Int? = {
        if (it.toDouble() <= .0) R.string.error_invalid
        else null
    }
    
    val NON_NEGATIVE_NUMBER: (Number) -> Int? = {
        if (it.toDouble() < .0) R.string.error_invalid
        else null
    }
    
    
    /**
     * Blank entries are dropped from existing once, when the validator is built. With current "a"
     * and existing ["a","b"," "], "b" yields error_duplicate, while "a" and " " pass.
     */
    fun unique(current: String, existing: List<String>): (String) -> Int? =
        existing.filter { !it.isBlank() }
            .let { existing ->
                {
                    // A value equal to current always passes, even when existing also contains it.
                    if (it != current && existing.contains(it)) R.string.error_duplicate
                    else null
                }
            }
    
    
}
