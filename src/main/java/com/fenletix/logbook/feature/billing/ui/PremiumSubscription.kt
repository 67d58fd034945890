/*
 * Reads subscription state, prices and additional info from the view model as Compose state, so
 * the screen recomposes when any of them changes. The product list and introduction come from
 * BillingPlugin. Each button launches model.purchase in the screen's coroutine scope and hands it
 * the hosting activity.
 */
package com.fenletix.logbook.feature.billing.ui

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.billing.BillingPlugin
import com.fenletix.logbook.feature.billing.R
import kotlinx.coroutines.launch

/**
 * Premium subscription screen: the subscription state, the introduction and additional info of the
 * offer, and one entry per product with its price and a button that starts the Play purchase.
 */
@Composable
fun PremiumSubscription(
	@Suppress("UNUSED_PARAMETER") screenContext: ScreenContext,
	model: PremiumSubscriptionViewModel = hiltViewModel()
) {
	// Null when the context isn't an Activity. In that case every purchase button stays disabled,
	// since purchase is only ever called with an activity.
	val activity = LocalContext.current as? Activity
	val coroutineScope = rememberCoroutineScope()
	val isSubscribed by model.isSubscribed.collectAsState()
	val productPrices by model.productPrices.collectAsState()
	val additionalInfo by model.additionalInfo.collectAsState()

	MultipleSubscriptionsWarningDialog(model)
	Column(
		modifier = Modifier
			.testTag("PREMIUM_SUBSCRIPTION")
			.fillMaxWidth()
			.verticalScroll(rememberScrollState())
			.padding(16.dp),
		verticalArrangement = Arrangement.spacedBy(8.dp)
	) {
		Text(
			text = stringResource(if (isSubscribed) R.string.premium_subscribed else R.string.premium_not_subscribed),
			style = MaterialTheme.typography.titleMedium
		)
		// Optional texts are left out entirely when null, so no empty line takes up space.
		BillingPlugin.introduction?.let { Text(text = it) }
		additionalInfo?.let { Text(text = it, style = MaterialTheme.typography.bodyMedium) }
		BillingPlugin.products.forEach { product ->
			// Until Play answers with the product details, the title without price is shown.
			val price = productPrices[product]
			// A missing price falls back to titleIdWithoutPrice. A product without that resource
			// shows the priced title with no price argument.
			Text(
				text = if (price != null) stringResource(product.titleIdWithPrice, price)
				else stringResource(product.titleIdWithoutPrice ?: product.titleIdWithPrice),
				style = MaterialTheme.typography.titleSmall
			)
			product.descriptionId?.let { Text(text = stringResource(it)) }
			product.additionalInfoId?.let { Text(text = stringResource(it), style = MaterialTheme.typography.bodySmall) }
			// Buttons are disabled once subscribed, so neither product can then be bought. The
			// launched coroutine is tied to this composition and is cancelled when the screen
			// leaves it.
			Button(
				enabled = activity != null && !isSubscribed,
				onClick = { activity?.let { coroutineScope.launch { model.purchase(it, product) } } },
				modifier = Modifier.testTag("PURCHASE:${product.id}")
			) { Text(text = stringResource(R.string.premium)) }
		}
	}
}
