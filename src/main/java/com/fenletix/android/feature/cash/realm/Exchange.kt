package com.fenletix.android.feature.cash.realm

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Realm object keyed by id, with a nullable rate; an instance made by the no-arg constructor has
 * an empty id.
 */
open class Exchange(

	@PrimaryKey var id: String?,

	open var rate: Double? = null,

) : RealmObject {

  // Realm needs a no-argument constructor to create managed instances
  constructor() : this("")

  /**
   * Null id or rate prints as "null" through string concatenation, so this never throws.
   */
  public override fun toString(): String {
    return "Exchange(id=" + id + ", rate=" + rate + ")"
  }
}
