/*
 * Reads and replaces a Trip's crew, a RealmList of Person, through an untyped receiver cast to
 * Trip.
 */
package com.fenletix.logbook.feature.trips.realm

import com.fenletix.android.feature.contacts.realm.Person
import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TripCompanionIoRealmKotlinFields28 : MutablePropertyReference1Impl(Trip::class.java, "crew", "getCrew()Lio/realm/kotlin/types/RealmList;", 0) {
    @Suppress("UNCHECKED_CAST")
    override fun get(receiver: Any?): RealmList<Person> { return (receiver as Trip).crew }

    /**
     * Erasure means only RealmList is checked at runtime, not the element type.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Trip).crew = value as RealmList<Person>
    }
}
