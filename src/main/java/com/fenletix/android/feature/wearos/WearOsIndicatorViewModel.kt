/*
 * Exposes the queue's connection state as a read-only StateFlow for the UI. A collector launched
 * in init on viewModelScope writes each emitted state into the private flow, and it stops when the
 * ViewModel is cleared.
 */
package com.fenletix.android.feature.wearos

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.reactivex.rxjava3.core.BackpressureStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import javax.inject.Inject

class WearOsIndicatorViewModel @Inject constructor() : ViewModel() {
	/**
	 * False until the observable first emits.
	 */
	private val _isAvailable: MutableStateFlow<Boolean> = MutableStateFlow(false)
	
	val isAvailable: StateFlow<Boolean> = _isAvailable.asStateFlow()
	
	init {
		// Mirror the queue's connection state into the exposed state flow
		viewModelScope.launch(Dispatchers.Default) {
			// LATEST drops stale states if collection lags.
			Queue.connectionObservable.toFlowable(BackpressureStrategy.LATEST)
				.asFlow()
				.collectLatest { _isAvailable.value = it }
		}
	}
}
