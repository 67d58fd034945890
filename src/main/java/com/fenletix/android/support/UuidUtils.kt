package com.fenletix.android.support

import java.util.UUID

/** Returns null if string is no valid UUID. */
fun String.toUuidOrNull(): UUID? = try {
  // Only IllegalArgumentException is caught; other exceptions still propagate.
  UUID.fromString(this)
} catch (e: IllegalArgumentException) {
  null
}
