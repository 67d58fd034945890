/*
 * Sets refreshing, then hands onRefresh a callback that clears it; a null onRefresh leaves it set.
 */
package com.fenletix.android.ui.compose.lists

import androidx.compose.runtime.MutableState

public suspend fun refreshState(
    onRefresh: ((complete: () -> Unit) -> Unit)?,
    isRefreshing: MutableState<Boolean>
) {
    isRefreshing.value = true
    onRefresh?.invoke { isRefreshing.value = false }
}
