package com.fenletix.android.ui.compose.forms

/** Lambda for [OptionalNumberFormField] value converter without type conversion. */
internal val IdentityNumberMapper = { it: Number -> it }
