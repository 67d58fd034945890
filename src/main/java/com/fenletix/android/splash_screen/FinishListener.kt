/*
 * Declares a no-op finish listener that ignores its Boolean argument.
 */
package com.fenletix.android.splash_screen

@Suppress("UNUSED_PARAMETER")
private suspend fun ApplicationPrepareService.finishListener(value: Boolean) = Unit
