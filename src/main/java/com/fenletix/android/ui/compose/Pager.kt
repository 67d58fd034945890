/*
 * Shows a list of PagerItem pages in a horizontal pager, topped by either a scrollable tab row or
 * a strip of thin indicator bars. One selected index is shared by both parts. A tab click changes
 * it and animates the pager there, and when a swipe settles, the pager's current page is written
 * back and reported through onPageChanged. If any action callback is given, a long press toggles
 * an edit mode that insets and outlines the pages, shows action buttons, and lets back press
 * switch editing off.
 */
package com.fenletix.android.ui.compose

import android.content.res.Configuration
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.LeadingIconTab
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedIconButton
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Duplicates collapse in the set, so a settled pager yields one page and a swipe in progress
 * yields up to three.
 */
val PagerState.consideredPages: Collection<Int> get() = setOf(currentPage, targetPage, settledPage)

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Pager(
	pages: List<PagerItem>,
	modifier: Modifier = Modifier,
	initialPage: Int = 0,
	indicatorsOnly: Boolean = false,
	composeOnlyConsideredPages: Boolean = false,
	onPageChanged: (Int) -> Unit = {},
	onAction1: ((Int) -> Unit)? = null,
	onAction2: ((Int) -> Unit)? = null,
	onAction3: ((Int) -> Unit)? = null,
	onAction4: (() -> Unit)? = null
) {
	// Long-press editing is wired only when at least one action callback exists; otherwise the
	// column gets no click handling.
	val isPageAction = onAction1 != null || onAction2 != null || onAction3 != null || onAction4 != null
	var isInEditMode by remember { mutableStateOf(false) }
	if (isInEditMode)
		// While editing, a back press switches edit mode off.
		BackPressHandler { isInEditMode = false }
	Column(
		modifier = (if (isPageAction) Modifier.combinedClickable(onClick = {}, onLongClick = { isInEditMode = !isInEditMode }) else Modifier)
			.fillMaxSize()
			.then(modifier)
	) {
		// Absolute index into pages, starting at initialPage, shared by the tabs, the indicators
		// and the pager.
		var selectedAbsoluteIndex by remember { mutableIntStateOf(initialPage) }

		// Tabs are limited to pages within 50 of the selected one
		val lazyListVisibleIndex by remember(selectedAbsoluteIndex) { derivedStateOf { minOf(selectedAbsoluteIndex, 50) } }
		// Keeps index-page pairs within 50 either side of the selection, so original page numbers
		// survive the filter. Because the list starts at the selection minus 50, or at 0, the
		// selected tab sits at position min(selection, 50). For example, selection 120 starts the
		// list at page 70 and puts the selected tab at position 50.
		val lazyListVisiblePages by remember(lazyListVisibleIndex, pages) {
			derivedStateOf {
				pages
					.mapIndexed { index, item -> index to item }
					.filter { (index, _) -> index <= selectedAbsoluteIndex + 50 && index >= selectedAbsoluteIndex - 50 }
			}
		}
		if (indicatorsOnly) {
			Row(
				modifier = Modifier.fillMaxWidth(),
				horizontalArrangement = Arrangement.Start,
				verticalAlignment = Alignment.Top
			) {
				// Draws one equal-weight bar for every page, not just the filtered ones; the
				// selected bar uses onSecondary.
				pages.forEachIndexed { index, _ ->
					Box(
						modifier = Modifier
							.background(if (index == selectedAbsoluteIndex) MaterialTheme.colorScheme.onSecondary else MaterialTheme.colorScheme.secondary)
							.weight(1f)
							.height(4.dp)
					)
				}
			}
		} else {
			ScrollableTabRow(
				selectedTabIndex = lazyListVisibleIndex,
				containerColor = MaterialTheme.colorScheme.secondaryContainer,
				contentColor = MaterialTheme.colorScheme.onSecondary
			) {
				lazyListVisiblePages.forEach { (index, item) ->
					LeadingIconTab(
						selected = index == selectedAbsoluteIndex,
						onClick = { selectedAbsoluteIndex = index },
						text = item.title?.let { title -> @Composable { Text(title) } } ?: {},
						icon = item.icon ?: {}
					)
				}
			}
		}
		// The page count is read through a lambda, so it follows the current pages list.
		val pagerState = rememberPagerState(pageCount = { pages.size })
		// Reruns on each change of the selected index and animates the pager to it; this is how a
		// tab click moves the pager.
		LaunchedEffect(selectedAbsoluteIndex) {
			pagerState.animateScrollToPage(selectedAbsoluteIndex)
		}
		// Restarts whenever the current page or the scrolling flag changes. Once scrolling has
		// stopped, it copies the pager's page into the selection and reports it.
		LaunchedEffect(pagerState.currentPage, pagerState.isScrollInProgress) {
			if (!pagerState.isScrollInProgress) {
				selectedAbsoluteIndex = pagerState.currentPage
				onPageChanged(pagerState.currentPage)
			}
		}

		val configuration = LocalConfiguration.current
		val isLandscape by remember(configuration.orientation) { derivedStateOf { configuration.orientation == Configuration.ORIENTATION_LANDSCAPE } }
		// In edit mode, neighbouring pages peek in by this side inset. In portrait it is 32dp
		// scaled by the screen aspect, so a 400 by 800 dp screen gives 32 × 400 / 800 = 16dp.
		// Landscape keeps 32dp.
		val itemWidth by remember(configuration.screenWidthDp, configuration.screenHeightDp, isLandscape) {
			derivedStateOf { if (!isLandscape) 32.dp * configuration.screenWidthDp / configuration.screenHeightDp else 32.dp }
		}
		// Mirrors the side inset for the height used by the bottom padding: a landscape 800 by 400
		// dp screen gives 16dp, and portrait keeps 32dp.
		val itemHeight by remember(configuration.screenWidthDp, configuration.screenHeightDp, isLandscape) {
			derivedStateOf { if (isLandscape) 32.dp * configuration.screenHeightDp / configuration.screenWidthDp else 32.dp }
		}

		val pageSpacing = if (isInEditMode) 16.dp else 0.dp
		// Bottom padding is twice itemHeight minus 8dp, for example 56dp when itemHeight is 32dp.
		// This leaves room for the action row at the bottom end.
		val contentPadding = PaddingValues(
			start = if (isInEditMode) itemWidth else 0.dp,
			top = if (isInEditMode) 8.dp else 0.dp,
			end = if (isInEditMode) itemWidth else 0.dp,
			bottom = if (isInEditMode) itemHeight * 2 - 8.dp else 0.dp
		)
		Box(modifier = Modifier.fillMaxSize()) {
			// When composeOnlyConsideredPages is set, pages outside consideredPages stay empty, so
			// only the current, target and settled pages run their content.
			HorizontalPager(
				state = pagerState,
				modifier = Modifier.fillMaxSize(),
				contentPadding = contentPadding,
				pageSpacing = pageSpacing,
				key = { pages[it].key }
			) { page ->
				if (!composeOnlyConsideredPages || page in pagerState.consideredPages) {
					// In edit mode, each composed page gets a 2dp rounded outline.
					Column(
						modifier = if (isInEditMode) Modifier.border(2.dp, MaterialTheme.colorScheme.onBackground, RoundedCornerShape(5.dp))
						else Modifier
					) {
						pages[page].content()
					}
				}
			}
			if (isInEditMode) {
				Row(
					modifier = Modifier
						.padding(horizontal = 16.dp, vertical = 8.dp)
						.align(Alignment.BottomEnd),
					horizontalArrangement = Arrangement.spacedBy(8.dp),
					verticalAlignment = Alignment.Top
				) {
					if (onAction1 != null) {
						// The first three actions receive the pager's current page at click time;
						// onAction4 takes no index.
						OutlinedIconButton(onClick = { onAction1(pagerState.currentPage) }) {
							Icon(Icons.Default.Add, contentDescription = stringResource(R.string.add))
						}
					}
					if (onAction2 != null) {
						OutlinedIconButton(onClick = { onAction2(pagerState.currentPage) }) {
							Icon(Icons.Default.Edit, contentDescription = stringResource(R.string.edit))
						}
					}
					if (onAction3 != null) {
						OutlinedIconButton(onClick = { onAction3(pagerState.currentPage) }) {
							Icon(Icons.Default.Delete, contentDescription = stringResource(R.string.delete))
						}
					}
					if (onAction4 != null) {
						OutlinedIconButton(onClick = onAction4) {
							Icon(Icons.Default.Refresh, contentDescription = stringResource(R.string.reset))
						}
					}
				}
			}
		}
	}
}

@Preview
@Composable
fun PagerPreview() {
	MaterialTheme {
	}
}

@Preview
@Composable
private fun PagerPreviewIndicatorsOnly() {
	MaterialTheme {
	}
}
