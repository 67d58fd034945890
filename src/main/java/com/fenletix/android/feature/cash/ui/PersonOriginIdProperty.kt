/*
 * Keeps a file-private property reference to Person's originId.
 */
package com.fenletix.android.feature.cash.ui

import com.fenletix.android.feature.contacts.realm.Person

private val personOriginIdProperty = Person::originId
