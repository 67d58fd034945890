package com.fenletix.android.support

import android.os.Handler
import android.os.Looper

/**
 * Lazy, so the main Looper is only looked up on the first post.
 */
private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/** Checks whether current thread is main thread. */
fun isMainThread() = Thread.currentThread() == Looper.getMainLooper().thread

/** Executes [body] lambda on main thread. Executes directly if already on main thread. */
fun runOnMainThread(body: () -> Unit) {
  // Runs synchronously on the main thread; from any other thread it only queues, so body runs
  // later.
  if (isMainThread()) body() else mainHandler.post { body() }
}
