/*
 * Keeps premium subscription state for the UI by working with the Play Billing client. The
 * constructor starts a billing connection, and once setup succeeds it loads product details, then
 * current subscription purchases, then purchase history, in that order. Product details fill a
 * mutex-guarded map plus offer-token and price flows, which are mirrored into process-wide caches
 * so later instances start with the last known values. Purchases from the purchase listener or the
 * subscription query are acknowledged or consumed, then reduced to a subscribed flag that is also
 * written to preferences. A registered preference listener pushes changes of the warning flag and
 * the localized extra text into flows, and onCleared removes it.
 */
package com.fenletix.logbook.feature.billing.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchaseHistory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.jackson.fromJsonMap
import com.fenletix.android.preferences.sharedPreferences
import com.fenletix.android.support.AppRegistry.DEBUG
import com.fenletix.logbook.feature.billing.BillingPlugin
import com.fenletix.logbook.feature.billing.BillingPreferences
import com.fenletix.logbook.feature.billing.PremiumPreferences
import com.fenletix.logbook.feature.billing.ProductInterface
import com.fenletix.logbook.feature.billing.formatterPrice
import com.fenletix.logbook.feature.billing.offerToken
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Holds only the application context, so the model can outlive an activity without keeping it;
 * every billing step checks connected first and returns or fails while setup has not completed.
 */
class PremiumSubscriptionViewModel @Inject constructor(@param:ApplicationContext internal val context: Context) : ViewModel() {
    /**
     * Set only by the setup callback and cleared on disconnect or in onCleared; queries and
     * purchase refuse to run while it is false, so no request is sent before setup finishes.
     */
    private var connected = false

    /**
     * Seeded from the shared cache so a new instance shows tokens known from an earlier one before
     * its own query returns; entries are only ever added by merging, never removed.
     */
    private val _offerTokens = MutableStateFlow(offerTokensCache.get())
    val offerTokens: StateFlow<Map<ProductInterface, String>> = _offerTokens.asStateFlow()

    /**
     * Maps products to their display price text; it is seeded from its cache and merged the same
     * way as the offer tokens.
     */
    private val _productPrices = MutableStateFlow(productPricesCache.get())
    val productPrices: StateFlow<Map<ProductInterface, String>> = _productPrices.asStateFlow()

    /**
     * Sum of support amounts found in the purchase history, replaced on each OK history response.
     */
    private val _donations = MutableStateFlow(0)
    val donations: StateFlow<Int> = _donations.asStateFlow()

    /**
     * Guards productDetails, because responses are written from coroutines while purchase reads
     * under the same lock.
     */
    private val productDetailsMutex = Mutex()
    private var productDetails: MutableMap<ProductInterface, ProductDetails> = mutableMapOf()

    /**
     * Starts from the persisted flag so the UI does not show an unsubscribed state before the
     * purchase query returns; onHandlePurchases later writes the flow and the preference together.
     */
    internal val _isSubscribed = MutableStateFlow(PremiumPreferences.Enabled.get(context))
    val isSubscribed: StateFlow<Boolean> = _isSubscribed.asStateFlow()

    internal val _hasMultipleSubscriptions = MutableStateFlow(false)
    val hasMultipleSubscriptions: StateFlow<Boolean> = _hasMultipleSubscriptions.asStateFlow()

    internal val _additionalInfo = MutableStateFlow<String?>(null)
    val additionalInfo: StateFlow<String?> = _additionalInfo.asStateFlow()

    internal val _wasMultipleSubscriptionsWarned = MutableStateFlow(false)
    val wasMultipleSubscriptionsWarned: StateFlow<Boolean> = _wasMultipleSubscriptionsWarned.asStateFlow()

    /**
     * Built on first use in init; lazy is needed because purchaseUpdateListener is declared below
     * and would not yet be initialized if the client were built during its own property
     * initialization. Pending purchases are enabled for one-time products.
     */
    private val billingClient by lazy {
        BillingClient.newBuilder(context)
            .setListener(purchaseUpdateListener)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
    }

    /**
     * Receives the results of launched purchase flows and of purchases delivered later; only an OK
     * result with a non-null list is processed, and every other response code is only logged.
     */
    private val purchaseUpdateListener = PurchasesUpdatedListener { result, purchases ->
        Log.i(LOG_TAG, "[purchaseUpdateListener] result=${result.responseCode}, message=${result.debugMessage}")
        when {
            result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null -> viewModelScope.launch {
                handlePurchases(purchases)
            }

            else -> result.responseCode
        }
    }

    /**
     * On successful setup the three queries run one after another in a single coroutine: product
     * details first so tokens and prices exist, then current subscriptions, then the history that
     * yields donations.
     */
    private val billingClientStateListener = object : BillingClientStateListener {
        override fun onBillingSetupFinished(result: BillingResult) {
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                connected = true
                viewModelScope.launch {
                    queryAvailableProducts()
                    refreshPurchases()
                    refreshPurchaseHistory()
                }
            }
        }

        // Only marks the client as unusable, so later queries and purchase attempts return early.
        override fun onBillingServiceDisconnected() {
            Log.i(LOG_TAG, "[onBillingServiceDisconnected]")
            connected = false
        }
    }

    /**
     * Mirrors two preference keys into flows on the IO dispatcher, so edits made elsewhere,
     * including dismissMultipleSubscriptionWarning, reach the UI; all other keys are ignored.
     */
    private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        when (key) {
            BillingPreferences.MultipleSubscriptionsWarned.key -> viewModelScope.launch(Dispatchers.IO) {
                _wasMultipleSubscriptionsWarned.value = BillingPreferences.MultipleSubscriptionsWarned.get(context)
            }

            PremiumPreferences.AdditionalInfo.key -> viewModelScope.launch(Dispatchers.IO) {
                // A blank or missing translation becomes null rather than an empty string.
                _additionalInfo.value = getCurrentLanguageVersion(PremiumPreferences.AdditionalInfo.get(context))?.takeIf { it.isNotBlank() }
            }
        }
    }

    /**
     * The connection is started first so setup proceeds while the preference reads run; the two
     * collectors then copy every new map into the companion caches, which is what later instances
     * are seeded from.
     */
    init {
        // Start connection
        billingClient.startConnection(billingClientStateListener)

        // Set initial state
        viewModelScope.launch(Dispatchers.IO) {
            _additionalInfo.value = getCurrentLanguageVersion(PremiumPreferences.AdditionalInfo.get(context))?.takeIf { it.isNotBlank() }
        }
        viewModelScope.launch(Dispatchers.IO) {
            _wasMultipleSubscriptionsWarned.value = BillingPreferences.MultipleSubscriptionsWarned.get(context)
        }

        // Register listeners
        viewModelScope.launch(Dispatchers.Default) {
            _offerTokens.collectLatest { offerTokensCache.set(it) }
        }
        viewModelScope.launch(Dispatchers.Default) {
            _productPrices.collectLatest { productPricesCache.set(it) }
        }
        // Registered here and unregistered in onCleared; without the unregister, the preferences
        // would keep calling into a cleared model.
        context.sharedPreferences().registerOnSharedPreferenceChangeListener(preferenceListener)
    }

    /**
     * Launches the Google Play Billing flow for the given product.
     */
    suspend fun purchase(activity: Activity, product: ProductInterface): Boolean {
        // Returns true only when the billing flow was launched with OK; the actual purchase
        // outcome arrives later through purchaseUpdateListener. Every failure is thrown as a
        // RuntimeException and turned into false, logged in debug builds and reported to
        // Crashlytics otherwise.
        try {
            Log.e(
                LOG_TAG,
                "[purchase] connected=${connected}, ready=${billingClient.isReady}, " +
                    "id=${product.id}, type=${product.type}, hasOfferToken=${offerTokens.value[product] != null} details=${productDetails[product]}"
            )
            // Guards run in order: connection, client readiness, loaded details, then offer token;
            // the first one missing ends the call with false.
            if (!connected) throw RuntimeException("Not connected!")
            if (!billingClient.isReady) throw RuntimeException("Billing client is not ready!")
            val details = productDetailsMutex.withLock {
                Log.i(LOG_TAG, "Available product details for: ${productDetails.entries.joinToString(", ") { it.key.toString() }}")
                productDetails[product]
            } ?: throw RuntimeException("There are not product details for $product (id=${product.id}, type=${product.type}})")

            // Subscriptions must have an offer token; for in-app products a missing token is
            // allowed and the null leaves the builder unchanged.
            val offerToken = offerTokens.value[product]
                ?: if (product.type == BillingClient.ProductType.SUBS) throw RuntimeException(
                    "Missing offer token for $product (id=${product.id}, type=${product.type}})"
                )
                else null

            // run returns either the builder from setOfferToken or the untouched builder itself,
            // so build works in both branches.
            val productDetailsParams = BillingFlowParams.ProductDetailsParams
                .newBuilder()
                .setProductDetails(details)
                .run { offerToken?.let { setOfferToken(it) } ?: this }
                .build()
            val billingParams = BillingFlowParams
                .newBuilder()
                .setProductDetailsParamsList(listOf(productDetailsParams))
                .build()
            // Gives the activity an empty Intent when it has none, before the flow is launched on
            // it.
            if (activity.intent == null) activity.intent = Intent()
            val billingResult = billingClient.launchBillingFlow(activity, billingParams)
            Log.i(LOG_TAG, "[purchase] ${billingResult.responseCode}: ${billingResult.debugMessage}")
            return billingResult.responseCode == BillingClient.BillingResponseCode.OK
        } catch (e: RuntimeException) {
            if (DEBUG) Log.e(LOG_TAG, "${e.localizedMessage ?: e.message ?: e::class.java.simpleName}\n${Log.getStackTraceString(e)}")
            else FirebaseCrashlytics.getInstance().recordException(e)
            return false
        }
    }

    /**
     * Called when user dismisses the multiple subscription warning.
     */
    fun dismissMultipleSubscriptionWarning() {
        // Only writes the preference; the flag flow then updates through preferenceListener when
        // that key changes.
        viewModelScope.launch(Dispatchers.IO) {
            BillingPreferences.MultipleSubscriptionsWarned.set(context, true)
        }
    }

    /**
     * Unregisters the listener first, then ends the connection and clears connected so any query
     * still pending returns early.
     */
    override fun onCleared() {
        context.sharedPreferences().unregisterOnSharedPreferenceChangeListener(preferenceListener)
        billingClient.endConnection()
        this.connected = false
        super.onCleared()
    }

    /**
     * Builds one details query per product type that has registered products, skipping empty
     * types, with subscriptions first. Example: two SUBS products and one INAPP product give two
     * queries, the second sent only after the first has returned.
     */
    internal suspend fun queryAvailableProducts() {
        if (!connected) return
        listOf(BillingClient.ProductType.SUBS, BillingClient.ProductType.INAPP) // First subs then in app purchases
            .asSequence()
            .map(BillingPlugin.Companion::byType)
            .filterNot { it.isEmpty() }
            .map { products ->
                val list = products.map { it.id to it.type }
                list to QueryProductDetailsParams
                    .newBuilder()
                    .setProductList(list.map { (productId, productType) ->
                        QueryProductDetailsParams.Product
                            .newBuilder()
                            .setProductId(productId)
                            .setProductType(productType)
                            .build()
                    })
                    .build()
            }
            .forEach { (list, queryProductDetailsParams) ->
                Log.i(LOG_TAG, "Query: ${list.joinToString(",") { "${it.first}=${it.second}" }}")
                // Suspends until the response arrives, so each result is merged into the maps
                // before the next type is queried.
                val result = billingClient.queryProductDetails(queryProductDetailsParams)
                onProductDetailsResponse(result.billingResult, result.productDetailsList)
            }
        Log.i(LOG_TAG, "[queryAvailableProducts] Sent")
    }

    /**
     * A non-OK response is ignored entirely, leaving earlier details, tokens and prices in place.
     * Products whose id is not known to BillingPlugin are dropped from all three maps, and for
     * subscriptions they are also reported.
     */
    private suspend fun onProductDetailsResponse(billingResult: BillingResult, products: List<ProductDetails>?) {
        Log.i(LOG_TAG, "[onProductDetailsResponse] ${billingResult.responseCode}: ${billingResult.debugMessage}")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            products
                ?.asSequence()
                ?.mapNotNull { product -> BillingPlugin.fromId(product.productId)?.let { it to product } }
                ?.forEach { (productInterface, product) ->
                    Log.i(LOG_TAG, "[onProductDetailsResponse] product=$productInterface, details=$product")
                    // Each write takes the lock that purchase reads under.
                    productDetailsMutex.withLock { productDetails[productInterface] = product }
                }
            // Offer tokens come only from subscription details; an unknown subscription id is
            // logged in debug builds or sent to Crashlytics and then filtered out, and a product
            // whose offerToken yields null gets no entry. The new tokens are merged into a copy of
            // the current map, so a single StateFlow update replaces it.
            products
                ?.asSequence()
                ?.filter { it.productType == BillingClient.ProductType.SUBS }
                ?.map { it to BillingPlugin.fromId(it.productId) }
                ?.onEach { (product, productInterface) ->
                    productInterface ?: run {
                        val exception = RuntimeException("Product ${product.productId} not found in product registry!")
                        if (DEBUG) Log.e(LOG_TAG, "${exception.localizedMessage ?: exception.message ?: exception::class.java.simpleName}\n${Log.getStackTraceString(exception)}")
                        else FirebaseCrashlytics.getInstance().recordException(exception)
                    }
                }
                ?.mapNotNull { (product, productInterface) -> productInterface?.let { it to product } }
                ?.mapNotNull { (productInterface, product) ->
                    product.subscriptionOfferDetails?.offerToken
                        ?.let { productInterface to it }
                }
                ?.toMap()
                ?.let { offerTokens -> _offerTokens.value = _offerTokens.value.toMutableMap().apply { putAll(offerTokens) } }

            // Prices: every known product of either type whose formatterPrice is non-null is
            // merged into the price map in the same way.
            products
                ?.asSequence()
                ?.mapNotNull { product -> BillingPlugin.fromId(product.productId)?.let { it to product } }
                ?.map { (productInterface, product) -> productInterface to product.formatterPrice }
                ?.mapNotNull { (productInterface, priceString) -> priceString?.let { productInterface to it } }
                ?.toMap()
                ?.let { productPrices ->
                    _productPrices.value = _productPrices.value.toMutableMap().apply { putAll(productPrices) }
                }
        }
    }

    /**
     * Queries only the subscription purchases owned now; on OK the callback launches into
     * viewModelScope and passes the list straight to onHandlePurchases, so these purchases are
     * evaluated but not acknowledged or consumed here.
     */
    internal fun refreshPurchases() {
        if (DEBUG) Log.i(LOG_TAG, "refreshPurchases: connected=$connected, client=$billingClient")
        if (connected) billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
            { result, purchases ->
                if (DEBUG) Log.i(LOG_TAG, "queryPurchasesAsync: result=${result.responseCode}, message=${result.debugMessage}")
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    viewModelScope.launch { onHandlePurchases(purchases) }
                }
            }
        )
    }

    /**
     * Entry point for purchases from the listener: each purchase is processed in order first, so
     * subscription ids and tokens are stored before the subscribed flag is recomputed.
     */
    internal suspend fun handlePurchases(purchases: List<Purchase>) {
        Log.i(
            LOG_TAG,
            "handlePurchases: ${
                purchases.joinToString("; ") {
                    "name=${it.packageName}, products=${it.products.joinToString(",")}"
                }
            }"
        )
        purchases.forEach { handlePurchase(it) }
        onHandlePurchases(purchases)
    }

    private suspend fun handlePurchase(purchase: Purchase) {
        // Pending and other non-purchased states are skipped, so they are neither acknowledged nor
        // consumed; product ids unknown to BillingPlugin are ignored below.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return
        purchase.products
            .mapNotNull { BillingPlugin.fromId(it) }
            .forEach { product ->
                when (product.type) {
                    BillingClient.ProductType.SUBS -> {
                        // Only unacknowledged subscriptions are acknowledged. The id and token are
                        // stored either way, and for a purchase with several subscription products
                        // the last one processed is kept.
                        if (!purchase.isAcknowledged) {
                            val ackParams = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken)
                                .build()
                            billingClient.acknowledgePurchase(ackParams) {}
                        }
                        BillingPreferences.SubscriptionId.set(context, product.id)
                        BillingPreferences.SubscriptionToken.set(context, purchase.purchaseToken)
                    }

                    BillingClient.ProductType.INAPP -> {
                        // In-app products are consumed so they can be bought again; history is
                        // refreshed only after an OK consume, which recomputes the donation sum.
                        val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                        val consumeResult = billingClient.consumePurchase(consumeParams)
                        if (consumeResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            refreshPurchaseHistory()
                        }
                    }
                }
            }
    }

    /**
     * Runs on IO because it reads and writes preferences. The subscribed flag is true when any
     * purchase contains a registered subscription product, is in PURCHASED state and auto-renews.
     * Example: one purchased auto-renewing subscription plus a canceled one gives true; a list
     * holding only the canceled one gives false, since it no longer auto-renews.
     */
    private suspend fun onHandlePurchases(purchases: List<Purchase>): Unit = withContext(Dispatchers.IO) {
        // Log all purchases for debugging
        if (DEBUG) {
            Log.i(LOG_TAG, "[onHandlePurchases] Total purchases: ${purchases.size}")
            purchases.forEachIndexed { index, purchase ->
                val subscriptions = purchase.products.mapNotNull { BillingPlugin.fromId(it)?.takeIf { it.type == BillingClient.ProductType.SUBS } }
                if (subscriptions.isNotEmpty()) {
                    Log.i(LOG_TAG, "Subscription Purchase #$index: ${subscriptions.joinToString(separator = "; ") { "${it.id}:${it.type}" }}")
                }
            }
        }

        // Determine active subscriptions (includes canceled but not expired)
        val activeSubscriptions = purchases
            .asSequence()
            .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            .toList()
        if (DEBUG) Log.i(
            LOG_TAG,
            "[onHandlePurchases] Active subscriptions (includes canceled but not expired): ${activeSubscriptions.size}, All (${purchases.size}): ${purchases.joinToString("; ") {
                val productType = it.products.mapNotNull { BillingPlugin.fromId(it)?.type }.joinToString()
                "id:${it.orderId}=${it.products.joinToString()}(${productType}):${when (it.purchaseState) {
                    Purchase.PurchaseState.PURCHASED -> "P"
                    Purchase.PurchaseState.PENDING -> "P"
                    Purchase.PurchaseState.UNSPECIFIED_STATE -> "U"
                    else -> "N/A"
                }}"
            }}"
        )
        // With more than one purchased entry and the warning not yet dismissed, the flow is raised
        // for the UI; with exactly one, the dismissed flag is reset to false so a later duplicate
        // warns again.
        if (activeSubscriptions.size > 1 && !BillingPreferences.MultipleSubscriptionsWarned.get(context)) {
            _hasMultipleSubscriptions.value = true
            BillingPreferences.MultipleSubscriptionsWarned.set(context, false)
        } else if (activeSubscriptions.size == 1 && BillingPreferences.MultipleSubscriptionsWarned.get(context)) {
            BillingPreferences.MultipleSubscriptionsWarned.set(context, false)
        }
        Log.i(LOG_TAG, "hasMultipleSubscriptions=${_hasMultipleSubscriptions.value}")

        val enabled = purchases
            .asSequence()
            .mapNotNull { purchase ->
                purchase.products
                    .mapNotNull { BillingPlugin.fromId(it)?.type }
                    .firstOrNull { it == BillingClient.ProductType.SUBS }
                    ?.takeIf { purchase.isAutoRenewing && purchase.purchaseState == Purchase.PurchaseState.PURCHASED }
                    ?.let { purchase to it }
            }
            .any {
                if (DEBUG) Log.i(
                    LOG_TAG,
                    "[onHandlePurchases] ${it.first.orderId}: Product: ${it.first.products.filter { product -> BillingPlugin.fromId(product)?.type == it.second }}, PurchaseState=${it.first.purchaseState}"
                )
                // The lambda only logs in debug builds and returns true, so any reports whether at
                // least one purchase passed the filters.
                true
            }
        if (DEBUG) Log.i(LOG_TAG, "[onHandlePurchases] Found $enabled for ${_isSubscribed.value}")
        // The flow and the preference are written together, so the next instance starts from this
        // value.
        _isSubscribed.value = enabled
        PremiumPreferences.Enabled.set(context, enabled)
    }

    /**
     * Queries the purchase history of all product types.
     */
    internal suspend fun refreshPurchaseHistory() {
        // Each type's history is queried and handled before the next type, in-app first; both
        // results go through onPurchaseHistoryResponse.
        if (!connected) return
        listOf(BillingClient.ProductType.INAPP, BillingClient.ProductType.SUBS) // First in app purchases then subs
            .forEach { productType ->
                billingClient.queryPurchaseHistory(QueryPurchaseHistoryParams.newBuilder().setProductType(productType).build())
                    .let { onPurchaseHistoryResponse(it) }
            }
    }

    /**
     * Sums up the donations from the purchase history.
     */
    private fun onPurchaseHistoryResponse(purchaseHistoryResult: PurchaseHistoryResult) {
        // A non-OK result or a null record list leaves the donation count unchanged.
        val billingResult = purchaseHistoryResult.billingResult
        val purchaseHistoryRecordList = purchaseHistoryResult.purchaseHistoryRecordList
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchaseHistoryRecordList != null) {
            val donations = purchaseHistoryRecordList
                .flatMap { it.products }
                .mapNotNull { BillingPlugin.fromId(it) }
                .filter { it.type == BillingClient.ProductType.INAPP }
                .mapNotNull { Regex("SUPPORT_(\\d+)_EUR").matchEntire(it.toString())?.groupValues?.getOrNull(1)?.toIntOrNull() }
                .sum()
            _donations.value = donations
        }
    }

    /**
     * Takes the given line of JSON and returns the most apt translation for the current locale. Fallback to English
     * is provided.
     */
    internal fun getCurrentLanguageVersion(json: String): String? {
        // Example: with device language de and the map {de: Hallo, en: Hello} the result is Hallo,
        // and with fr it falls back to Hello. A blank entry for the current language gives null
        // rather than the English text, because the fallback applies only to a missing key.
        val map = json.fromJsonMap(String::class, String::class)
        return (map[Locale.getDefault().language] ?: map["en"])?.takeIf { it.isNotBlank() }
    }

    companion object {
        internal val LOG_TAG = PremiumSubscriptionViewModel::class.java.simpleName

        // Cache for the offer tokens and the product prices shared between instances
        internal val offerTokensCache = AtomicReference<Map<ProductInterface, String>>(emptyMap())
        /**
         * Both caches live in the companion, so they last for the process; the collectors in init
         * write them, and they are read only when a new model is constructed.
         */
        internal val productPricesCache = AtomicReference<Map<ProductInterface, String>>(emptyMap())
    }
}
