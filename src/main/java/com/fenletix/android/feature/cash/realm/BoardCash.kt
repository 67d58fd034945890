/*
 * Defines a Realm-stored cash board linked to a group through a type string and a group UUID,
 * holding a currency (defaulting to EUR), a description and two optional text fields for exchange
 * rates and expenses, alongside creation, update, sync and deletion timestamps required by the
 * synchronizable and shareable entity contracts.
 */
package com.fenletix.android.feature.cash.realm

import com.fenletix.android.persistence.ShareableEntity
import com.fenletix.android.persistence.SynchronizableEntity
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmUUID
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey

class BoardCash(
    @PrimaryKey override var id: RealmUUID? = null,
    @Index override var originId: RealmUUID = RealmUUID.random(),
    @Index var groupType: String = "",
    @Index var groupId: RealmUUID = RealmUUID.random(),
    var currency: String = "EUR",
    var description: String = "",
    var exchangeRates: String? = null,
    var expenses: String? = null,
    @Index override var synchronizedAt: RealmInstant? = null,
    override var createdAt: RealmInstant = RealmInstant.now(),
    @Index override var updatedAt: RealmInstant = RealmInstant.now(),
    @Index override var deletedAt: RealmInstant? = null
) : RealmObject, SynchronizableEntity, ShareableEntity {
    /**
     * Realm Kotlin needs a no-argument constructor for model classes; this one delegates with
     * every default, leaving id null.
     */
    constructor() : this(id = null)

    /**
     * Exchange rates and expenses are wrapped in quotes, so a null value prints as "null" inside
     * quotes.
     */
    override fun toString(): String = "BoardCash(id=$id, originId=$originId, groupType=$groupType, groupId=$groupId" +
            ", currency=$currency, description=$description, exchangeRates=\"$exchangeRates\"" +
            ", expenses=\"$expenses\", synchronizedAt=$synchronizedAt, createdAt=$createdAt" +
            ", updatedAt=$updatedAt, deletedAt=$deletedAt)"
}
