/*
 * Common Realm entity contract: a nullable UUID id plus creation and update timestamps.
 */
package com.fenletix.android.persistence

import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmUUID

interface Entity : IdEntity<RealmUUID?> {
    override var id: RealmUUID?
    var createdAt: RealmInstant
    var updatedAt: RealmInstant
}
