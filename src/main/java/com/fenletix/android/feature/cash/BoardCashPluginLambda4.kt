/*
 * Renders the transfer screen for a back-stack entry by decoding its arguments into a
 * TransferReference with the destination's argument types. It then calls TransferView on the
 * screen context.
 */
package com.fenletix.android.feature.cash

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavType
import androidx.navigation.serialization.decodeArguments
import com.fenletix.android.feature.cash.ui.TransferReference
import com.fenletix.android.feature.cash.ui.TransferView
import com.fenletix.android.ui.compose.main.ScreenContext

internal object BoardCashPluginLambda4 {
	@SuppressLint("RestrictedApi")
	@Composable
	operator fun invoke(context: ScreenContext, backStackEntry: NavBackStackEntry) {
		// Null arguments become an empty Bundle, so decoding proceeds with no supplied values.
		val args: Bundle = backStackEntry.arguments ?: Bundle()
		// Each destination argument's NavType is passed along so the decoder reads Bundle values
		// correctly.
		val argsMap: Map<String, NavType<*>> = backStackEntry.destination.arguments
			.mapValues { it -> it.value.type }
		context.TransferView(TransferReference.serializer().decodeArguments(args, argsMap))
	}
}
