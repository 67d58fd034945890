/*
 * Realm-persisted record of one trip preparation. It links the skipper, first mate, radio
 * operator, yacht, trip, route and crew by their origin ids rather than by object references, and
 * holds a nullable check-list string visible only inside this module. It carries the id, origin id
 * and timestamp fields that SynchronizableEntity and ShareableEntity declare. Indexes on number,
 * originId, synchronizedAt, updatedAt and deletedAt support lookups by those fields.
 */
package com.fenletix.logbook.feature.trip_preparation.realm

import com.fenletix.android.persistence.ShareableEntity
import com.fenletix.android.persistence.SynchronizableEntity
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmUUID
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Trip preparation.
 */
open class TripPreparation(@PrimaryKey override var id: RealmUUID? = null,
                                @Index override var originId: RealmUUID = RealmUUID.random(),
                                @Index var number: Int = 0,
                                var name: String = "",

                                var skipperOriginId: RealmUUID? = null,
                                var firstMateOriginId: RealmUUID? = null,
                                var radioOperatorOriginId: RealmUUID? = null,
                                var yachtOriginId: RealmUUID? = null,
                                var tripOriginId: RealmUUID? = null,
                                var routeOriginId: RealmUUID? = null,
                                var crewOriginIds: RealmList<RealmUUID> = realmListOf(),
                                var openingPlace: String = "",
                                var closingPlace: String = "",

                                internal var checkList: String? = null,

                                @Index override var synchronizedAt: RealmInstant? = null,
                                override var createdAt: RealmInstant = RealmInstant.now(),
                                @Index override var updatedAt: RealmInstant = RealmInstant.now(),
                                @Index override var deletedAt: RealmInstant? = null) : RealmObject,
    SynchronizableEntity,
    ShareableEntity {
    /**
     * No-argument constructor that Realm needs to create instances; it takes every default, so
     * each call draws a new random originId and stamps createdAt and updatedAt with the current
     * time.
     */
    constructor() : this(id = null)
    /**
     * Labels the role links as "...Id" even though they print origin ids.
     */
    override fun toString(): String {
        // Null links and timestamps print as null, and the crew list prints through its own
        // toString.
        return "TripPreparation(id=$id, originId=$originId, number=$number, name='$name', skipperId=$skipperOriginId, " +
                " firstMateId=$firstMateOriginId, radioOperatorId=$radioOperatorOriginId, yachtId=$yachtOriginId" +
                ", tripOriginId=$tripOriginId" +
                " routeOriginId=$routeOriginId, crew=$crewOriginIds, openingPlace='$openingPlace'" +
                ", closingPlace='$closingPlace'" +
                ", checkList=$checkList" +
                ", synchronizedAt=$synchronizedAt, createdAt=$createdAt, updatedAt=$updatedAt, deletedAt=$deletedAt)"
    }
}
