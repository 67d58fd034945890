/*
 * Holds one observable value that starts at a default and replays its latest value to each new
 * subscriber.
 */
package com.fenletix.android.preferences

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject

open class RuntimeValue<T: Any>(private val defaultValue: T) {

    private val subject = BehaviorSubject.createDefault<T>(defaultValue)

    fun get(): T = subject.value ?: defaultValue

    fun set(value: T) {
        // Equal values are dropped, so subscribers are told only of real changes.
        if (value != get())
            subject.onNext(value)
    }

    fun subscribe(onNext: (value: T) -> Unit): Disposable = subject.subscribe(onNext)
}
