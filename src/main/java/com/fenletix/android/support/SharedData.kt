/*
 * Holds one map from string keys to values of any type, shared by every caller through this
 * object.
 */
package com.fenletix.android.support

object SharedData {
  private val data = mutableMapOf<String, Any?>()

  @Suppress("UNCHECKED_CAST")
  fun <T> get(key: String): T? = data[key] as? T

  @Suppress("UNCHECKED_CAST")
  fun <T> getOrPut(key: String, default: () -> T): T = (data[key] as? T) ?: default().also { data[key] = it }

  fun <T> set(key: String, value: T) {
    data[key] = value
  }

  /**
   * A key mapped to null counts as absent and is overwritten.
   */
  fun <T> setIfAbsent(key: String, value: T) {
    if (data[key] == null)
      data[key] = value
  }
}
