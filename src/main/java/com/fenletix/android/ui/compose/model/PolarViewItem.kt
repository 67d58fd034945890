/*
 * Sealed marker interface, so implementations may only come from this module and package.
 */
package com.fenletix.android.ui.compose.model

sealed interface PolarViewItem
