package com.fenletix.android.support

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Key under which the one-shot flag lives in the fragment's ParameterViewModel, so the flag
 * survives recreation as long as that ViewModel does.
 */
private const val FRAGMENT_INIT_VIEW_MODEL_VAR: String = "__FRAGMENT_INITIALIZATION__"

/**
 * Helper function to check if a [Fragment] has been initialized using an underlying [AtomicBoolean].
 *
 * @receiver A [Fragment]
 * @return The [AtomicBoolean] to be checked and updated transactionally.
 */
fun Fragment.isInitialized(): AtomicBoolean = ViewModelProvider(this)[ParameterViewModel::class.java]
	.parameters
	.getOrPut(FRAGMENT_INIT_VIEW_MODEL_VAR) { AtomicBoolean(false) } as AtomicBoolean

/**
 * Executes a given action exactly once for the given [Fragment]. This can be used to conditionally
 * initialize [Fragment]s avoiding multiple execution of the same code once the fragment needs to
 * be restarted. This is avoided using a flag stored in the [ViewModel].
 *
 * @receiver A [Fragment]
 * @param body The function to execute.
 */
fun Fragment.initializeFirstTime(body: () -> Unit) = isInitialized().ifNotOneTime(body)
