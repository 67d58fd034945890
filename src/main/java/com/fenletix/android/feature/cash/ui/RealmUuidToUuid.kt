/*
 * Keeps a file-private function reference that converts a RealmUUID to java.util.UUID through
 * toUUID.
 */
package com.fenletix.android.feature.cash.ui

import com.fenletix.android.persistence.toUUID
import io.realm.kotlin.types.RealmUUID
import java.util.UUID

private val realmUuidToUuid: (RealmUUID) -> UUID = RealmUUID::toUUID
