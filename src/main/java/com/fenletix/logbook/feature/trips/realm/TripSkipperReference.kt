/*
 * Exposes Trip.skipper as a mutable property reference whose get and set cast the receiver to
 * Trip; set accepts a Person or null.
 */
package com.fenletix.logbook.feature.trips.realm

import com.fenletix.android.feature.contacts.realm.Person
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object TripSkipperReference : MutablePropertyReference1Impl(Trip::class.java, "skipper", "getSkipper()Lcom/fenletix/android/feature/contacts/realm/Person;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Trip).skipper

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Trip).skipper = value as Person?
    }
}
