/*
 * Lets a plain composable header be invoked with a LazyItemScope argument.
 */
package com.fenletix.android.ui.compose.lists

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class ListWrapperHeaderItem(private val header: @Composable () -> Unit) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        header()
    }

}
