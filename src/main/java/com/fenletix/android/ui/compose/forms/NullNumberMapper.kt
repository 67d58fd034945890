package com.fenletix.android.ui.compose.forms

/** Lambda for [OptionalNumberFormField] always mapping a value to null. */
internal val NullNumberMapper = { _: Number? -> null }
