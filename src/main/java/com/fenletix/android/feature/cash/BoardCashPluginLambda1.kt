/*
 * Renders the board cash screen for a navigation back-stack entry by decoding its argument Bundle
 * into a BoardCashReference. The destination's declared argument types guide the decoding, and the
 * result goes to BoardCashView with the screen context.
 */
package com.fenletix.android.feature.cash

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavType
import androidx.navigation.serialization.decodeArguments
import com.fenletix.android.feature.cash.ui.BoardCashReference
import com.fenletix.android.feature.cash.ui.BoardCashView
import com.fenletix.android.ui.compose.main.ScreenContext

internal object BoardCashPluginLambda1 {
	@SuppressLint("RestrictedApi")
	@Composable
	operator fun invoke(context: ScreenContext, backStackEntry: NavBackStackEntry) {
		// An entry without arguments falls back to an empty Bundle, so decoding still runs and the
		// reference gets only its default values.
		val args: Bundle = backStackEntry.arguments ?: Bundle()
		// Maps each declared argument name to its NavType so the decoder knows how to read each
		// Bundle entry.
		val argsMap: Map<String, NavType<*>> = backStackEntry.destination.arguments
			.mapValues { it -> it.value.type }
		BoardCashView(context, BoardCashReference.serializer().decodeArguments(args, argsMap))
	}
}
