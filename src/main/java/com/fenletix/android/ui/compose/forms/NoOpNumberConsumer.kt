package com.fenletix.android.ui.compose.forms

/** Lambda for [OptionalNumberFormField] value consumer without any action. */
internal val NoOpNumberConsumer = { _: Number? -> }
