package com.fenletix.android.ui.compose.forms

/** Returns this validator's error, or the other validator's error if this one passes. */
infix fun <T> ((T) -> Int?).and(another: (T) -> Int?): (T) -> Int? =
    { this(it) ?: another(it) }

/** Fails only when both validators fail, reporting this validator's error. */
infix fun <T> ((T) -> Int?).or(another: (T) -> Int?): (T) -> Int? =
    {
        val first = this(it)
        val second = another(it)
        if (first == null || second == null) null else first
    }

/**
 * True only when the validator reports no error for the value.
 */
fun <T> ((T) -> Int?).isValid(value: T): Boolean =
    this(value) == null
