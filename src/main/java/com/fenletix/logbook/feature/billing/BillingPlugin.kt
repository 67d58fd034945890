package com.fenletix.logbook.feature.billing

import android.content.Context
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.RealmPlugin
import com.fenletix.android.preferences.UpstreamServiceInfo
import com.fenletix.android.support.rateLimit
import com.fenletix.android.support.api.Plugin
import com.fenletix.android.support.api.PluginPrepare
import com.fenletix.android.ui.compose.navigation.NavigationGraph
import com.fenletix.logbook.feature.billing.realm.PurchaseHistory
import com.fenletix.logbook.feature.billing.ui.PremiumSubscriptionReference
import dagger.hilt.android.qualifiers.ApplicationContext
import io.realm.kotlin.delete
import io.realm.kotlin.types.TypedRealmObject
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlin.reflect.KClass

/**
 * Plugin handling and managing the subscriptions and products.
 */
@Singleton
class BillingPlugin
@Inject
constructor(
    @ApplicationContext private val context: Context,
    private val persistenceHelper: PersistenceHelper,
) : Plugin, PluginPrepare, RealmPlugin {

    // Runs once per instance; as a singleton this registers the upstream subscriptions and the
    // premium screen route a single time.
    init {
        UpstreamServiceInfo.premiumAdditionalInfo.subscribe {
            PremiumPreferences.AdditionalInfo.set(context, it)
        }
        UpstreamServiceInfo.premiumForFree.subscribe {
            PremiumPreferences.IsForFree.set(context, it)
        }
        // Maps the subscription reference type to its screen, so navigating to that reference
        // shows the premium subscription screen.
        NavigationGraph.graph[PremiumSubscriptionReference::class] = ComposableSingletonsBillingPlugin.lambda1
    }

    /** Called by Hilt after construction. */
    @Inject
    override fun register() {
        super<Plugin>.register()
    }

    // Adds PurchaseHistory to the Realm schema; prepare() deletes from this type, so it must stay
    // listed.
    override val schema: Set<KClass<out TypedRealmObject>> = setOf(PurchaseHistory::class)

    /**
     * Deletes all purchase history, at most once per 5 days.
     */
    override suspend fun prepare() {
        // The interval is in milliseconds: 5 days × 24 h × 60 min × 60 s × 1000 = 432,000,000 ms.
        // The "delete" key names this limit, so changing it restarts the count.
        rateLimit(context, Dispatchers.IO, 5L * 24 * 60 * 60 * 1000, "delete") {
            persistenceHelper.realm.write {
                delete<PurchaseHistory>()
            }
        }
    }

    companion object {

        /** Whether the subscription is trial or paid */
        var isTrial = false
            /**
             * Set only through init(), so all three values change together.
             */
            private set

        /** Introduction of the subscription */
        internal var introduction: String? = null
            private set

        /** List of all the products */
        internal var products: List<ProductInterface> = emptyList()
            private set

        /** Get product by its [id] */
        fun fromId(id: String): ProductInterface? = products.firstOrNull { it.id == id }

        /** Get list of products by [type] */
        fun byType(type: String): List<ProductInterface> = products.filter { it.type == type }

        /** initialize the subscription details */
        fun init(isTrial: Boolean, introduction: String? = null, products: Collection<ProductInterface>) {
            this.isTrial = isTrial
            this.introduction = introduction
            // Copied into a new list so later changes to the caller's collection do not alter the
            // products seen by fromId and byType.
            this.products = products.toList()
        }
    }
}
