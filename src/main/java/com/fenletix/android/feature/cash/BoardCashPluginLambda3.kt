/*
 * Renders the expense screen for a back-stack entry by decoding its arguments into an
 * ExpenseReference with the destination's argument types. It then calls ExpenseView on the screen
 * context.
 */
package com.fenletix.android.feature.cash

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavType
import androidx.navigation.serialization.decodeArguments
import com.fenletix.android.feature.cash.ui.ExpenseReference
import com.fenletix.android.feature.cash.ui.ExpenseView
import com.fenletix.android.ui.compose.main.ScreenContext

internal object BoardCashPluginLambda3 {
	@SuppressLint("RestrictedApi")
	@Composable
	operator fun invoke(context: ScreenContext, backStackEntry: NavBackStackEntry) {
		// Without entry arguments an empty Bundle is decoded instead of failing on null.
		val args: Bundle = backStackEntry.arguments ?: Bundle()
		// Argument names map to their NavTypes so each Bundle value is read with its declared
		// type.
		val argsMap: Map<String, NavType<*>> = backStackEntry.destination.arguments
			.mapValues { it -> it.value.type }
		context.ExpenseView(ExpenseReference.serializer().decodeArguments(args, argsMap))
	}
}
