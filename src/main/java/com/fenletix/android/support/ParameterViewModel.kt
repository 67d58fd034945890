/*
 * Keeps named values of any type in a ViewModel.
 */
package com.fenletix.android.support

import androidx.lifecycle.ViewModel

class ParameterViewModel : ViewModel() {

    var parameters: MutableMap<String, Any?> = mutableMapOf()

}
