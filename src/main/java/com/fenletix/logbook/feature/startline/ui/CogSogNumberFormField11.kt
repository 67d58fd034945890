/*
 * Validates a possibly null number, using the default value in place of null.
 */
package com.fenletix.logbook.feature.startline.ui

class CogSogNumberFormField11(private val onValidate: (Number) -> Int?, private val defaultValue: Number) : (Number?) -> Int? {
    override fun invoke(it: Number?): Int? = onValidate(it ?: defaultValue)
}
