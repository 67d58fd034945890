/*
 * Holds seven map-control layout sizes as state. Each size is a private MutableStateFlow exposed
 * through a read-only StateFlow, and only its matching setter can change it by replacing the value
 * outright.
 */
package com.fenletix.android.map.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Injected with no dependencies. Every size starts at 0.dp, so collectors see zero until the
 * matching setter runs.
 */
class MapControlsViewModel @Inject constructor() : ViewModel() {
	private val _topPadding = MutableStateFlow(0.dp)
	val topPadding: StateFlow<Dp> = _topPadding.asStateFlow()

	private val _bottomPadding = MutableStateFlow(0.dp)
	val bottomPadding: StateFlow<Dp> = _bottomPadding.asStateFlow()

	private val _startPadding = MutableStateFlow(0.dp)
	val startPadding: StateFlow<Dp> = _startPadding.asStateFlow()

	private val _endPadding = MutableStateFlow(0.dp)
	val endPadding: StateFlow<Dp> = _endPadding.asStateFlow()

	private val _rightButtonsWidth = MutableStateFlow(0.dp)
	val rightButtonsWidth: StateFlow<Dp> = _rightButtonsWidth.asStateFlow()

	private val _locksHeight = MutableStateFlow(0.dp)
	val locksHeight: StateFlow<Dp> = _locksHeight.asStateFlow()

	private val _zoomHeight = MutableStateFlow(0.dp)
	val zoomHeight: StateFlow<Dp> = _zoomHeight.asStateFlow()

	/**
	 * Setting a value equal to the current one emits nothing, because StateFlow skips equal
	 * values; every setter below behaves the same way.
	 */
	fun setTopPadding(value: Dp) {
		_topPadding.value = value
	}

	fun setBottomPadding(value: Dp) {
		_bottomPadding.value = value
	}

	fun setStartPadding(value: Dp) {
		_startPadding.value = value
	}

	fun setEndPadding(value: Dp) {
		_endPadding.value = value
	}

	fun setRightButtonWidth(value: Dp) {
		_rightButtonsWidth.value = value
	}

	fun setLocksHeight(value: Dp) {
		_locksHeight.value = value
	}

	fun setZoomHeight(value: Dp) {
		_zoomHeight.value = value
	}
}
