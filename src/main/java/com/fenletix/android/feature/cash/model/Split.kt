/*
 * Lists three ways to split an expense, each tied to a string resource.
 */
package com.fenletix.android.feature.cash.model

import androidx.annotation.StringRes
import com.fenletix.android.feature.cash.R

enum class Split(@StringRes val textId: Int) {
    EQUALLY(R.string.split_equally),
    ABSOLUTE(R.string.split_absolute),
    PERCENT(R.string.split_percent)
}
