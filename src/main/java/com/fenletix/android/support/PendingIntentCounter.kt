/*
 * Successive get calls return 1, 2, 3 and so on within a process.
 */
package com.fenletix.android.support

object PendingIntentCounter {

    var next: Int = 1

    fun get(): Int = next++

}
