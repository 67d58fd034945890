/*
 * Pairs a UUID with a String; progress flows hold these.
 */
package com.fenletix.android.services

import java.util.UUID

typealias WorkItem = Pair<UUID, String>
