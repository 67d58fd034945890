/*
 * Exposes the originId of any shareable entity as a nullable UUID property.
 */
package com.fenletix.logbook.feature.trips.synchronization

import com.fenletix.android.persistence.ShareableEntity

import io.realm.kotlin.types.RealmUUID

internal val <T : ShareableEntity> T.PhotoSynchronizationPushLocalToUpload: RealmUUID?
    get() = originId
