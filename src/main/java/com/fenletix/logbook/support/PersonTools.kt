/*
 * Gives a Person's full name, which is simply its displayName.
 */
package com.fenletix.logbook.support

import com.fenletix.logbook.model.realm.Person

fun Person.fullName() = displayName
