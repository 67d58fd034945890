/*
 * Identity function for numbers: returns its argument unchanged, with no conversion.
 */
package com.fenletix.logbook.feature.startline.ui

object CogSogNumberFormField14 : (Number) -> Number by { it }
