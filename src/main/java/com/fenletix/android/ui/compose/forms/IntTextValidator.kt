package com.fenletix.android.ui.compose.forms

import com.fenletix.android.support.toNumberOrNull

/** Lambda for [OptionalNumberFormField] textual input validator. */
internal val IntTextValidator = { onValidate: (Int?) -> Int? -> { v: String -> onValidate.invoke(v.toNumberOrNull(Int::class)) } }
