/*
 * A serializable singleton with no fields, so its serialized form carries no data.
 */
package com.fenletix.android.feature.contacts.ui

import kotlinx.serialization.Serializable

@Serializable
internal object PeopleListReference
