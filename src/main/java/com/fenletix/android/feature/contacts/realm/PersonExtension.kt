/*
 * fullName returns displayName; initials join the first characters of firstName and lastName,
 * skipping either name when it is empty.
 */
package com.fenletix.android.feature.contacts.realm

val Person.fullName: String
    get() = displayName
val Person.initials: String
    get() = "${firstName.firstOrNull() ?: ""}${lastName.firstOrNull() ?: ""}"
