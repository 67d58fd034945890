/*
 * Supplies composable lambdas for a number field with side buttons. The first two draw minus and
 * plus icons tinted with the theme's onPrimary color, as row content, and the third shows the
 * field itself.
 */
package com.fenletix.android.ui.compose.forms

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

internal object NumberWithSideButtonsFieldSingletons {
    val lambda1: @Composable RowScope.() -> Unit = {
        Icon(imageVector = Icons.Default.Remove, contentDescription = "", tint = MaterialTheme.colorScheme.onPrimary)
    }
    val lambda2: @Composable RowScope.() -> Unit = {
        Icon(imageVector = Icons.Default.Add, contentDescription = "", tint = MaterialTheme.colorScheme.onPrimary)
    }
    /**
     * The value is the constant 8 and onChanged discards changes, so this field always shows 8
     * within 0..10.
     */
    val lambda3: @Composable () -> Unit = {
        NumberWithSideButtonsField(value = 8, onChanged = {}, range = 0..10)
    }
}
