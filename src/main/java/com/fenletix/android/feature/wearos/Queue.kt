/*
 * Holds two app-wide flags, support and connection, as BehaviorSubjects that start at false. Code
 * in this module writes to them, and other code reads the read-only observables.
 */
package com.fenletix.android.feature.wearos

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject

object Queue {
    internal val supportedSubject: Subject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * hide() keeps outside callers from casting back to the subject to emit values.
     */
    val supportedObservable: Observable<Boolean> = supportedSubject.hide()

    internal val connectionSubject: Subject<Boolean> = BehaviorSubject.createDefault(false)
    val connectionObservable: Observable<Boolean> = connectionSubject.hide()
}
