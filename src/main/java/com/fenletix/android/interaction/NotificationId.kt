/*
 * Hands out each notification id at most once per process; asking again for an id already given
 * throws IllegalArgumentException.
 */
package com.fenletix.android.interaction

object NotificationId {
    private val registeredIds = mutableListOf<Int>()

    fun request(id: Int): Int =
        if (id in registeredIds) {
            throw IllegalArgumentException("ID $id already given")
        } else {
            registeredIds.add(id)
            id
        }
}
