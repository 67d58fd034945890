/*
 * The kinds of synchronization run: pull, push, full or resync.
 */
package com.fenletix.logbook.feature.synchronization.synchronization

enum class SyncType { PULL, PUSH, FULL, RESYNC }
