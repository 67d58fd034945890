package com.fenletix.android.ui.compose

import androidx.compose.runtime.Composable

/**
 * One page of a [Pager]: its [key] identifies the page, [title] and [icon] make its tab.
 */
data class PagerItem(
	val key: Any,
	val title: String? = null,
	val icon: (@Composable () -> Unit)? = null,
	val content: @Composable () -> Unit
)
