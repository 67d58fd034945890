/*
 * Renders the exchange-rate screen for a back-stack entry by decoding its arguments into an
 * ExchangeRateReference. It uses the destination's argument types and calls ExchangeRateView with
 * the screen context as receiver.
 */
package com.fenletix.android.feature.cash

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavType
import androidx.navigation.serialization.decodeArguments
import com.fenletix.android.feature.cash.ui.ExchangeRateReference
import com.fenletix.android.feature.cash.ui.ExchangeRateView
import com.fenletix.android.ui.compose.main.ScreenContext

internal object BoardCashPluginLambda2 {
	@SuppressLint("RestrictedApi")
	@Composable
	operator fun invoke(context: ScreenContext, backStackEntry: NavBackStackEntry) {
		// A missing argument Bundle becomes an empty one, so decoding sees no values.
		val args: Bundle = backStackEntry.arguments ?: Bundle()
		// Gives the decoder each argument's NavType, keyed by argument name.
		val argsMap: Map<String, NavType<*>> = backStackEntry.destination.arguments
			.mapValues { it -> it.value.type }
		context.ExchangeRateView(ExchangeRateReference.serializer().decodeArguments(args, argsMap))
	}
}
