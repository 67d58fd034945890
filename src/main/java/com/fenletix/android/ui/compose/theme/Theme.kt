/*
 * Renaming a constant breaks values already stored under its old name.
 */
package com.fenletix.android.ui.compose.theme

/**
 * The application theme: LIGHT or DARK, DEFAULT follows the system setting. Stored by name.
 */
enum class Theme {
	DEFAULT,
	LIGHT,
	DARK
}
