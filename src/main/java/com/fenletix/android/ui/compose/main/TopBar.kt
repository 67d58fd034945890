/*
 * Draws the app's top bar from shared screen state. The first TopBar reads title, subtitle, search
 * query and progress from view models tied to the activity. It passes them to a second, stateless
 * TopBar that only draws what it is given. That layout puts a faint linear progress indicator
 * behind a transparent TopAppBar, inside a Surface in the primary container color. Search input
 * comes back through one callback: a string runs a query and null stops searching.
 */
package com.fenletix.android.ui.compose.main

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel

// View models are scoped to the hosting activity so they are shared across screens
@Composable
fun TopBar(
	navigationIcon: @Composable () -> Unit,
	progressViewModel: ProgressViewModel = hiltViewModel<ProgressViewModel>(LocalContext.current as ComponentActivity),
	searchViewModel: SearchViewModel = hiltViewModel<SearchViewModel>(LocalContext.current as ComponentActivity),
	titleViewModel: TitleViewModel = hiltViewModel<TitleViewModel>(LocalContext.current as ComponentActivity),
) {
	val title by titleViewModel.title.collectAsState()
	val subtitle by titleViewModel.subtitle.collectAsState()
	val query by searchViewModel.query.collectAsState()
	val progress by progressViewModel.value.collectAsState()
	// The callback is remembered per searchViewModel, so the title and actions get the same lambda
	// on each recomposition rather than a new one. For example, typing "abc" calls query("abc"),
	// while passing null calls stop().
	val onSearch = remember(searchViewModel) {
		{ q: String? ->
			if (q != null) searchViewModel.query(q) else searchViewModel.stop()
		}
	}

	// This resolves to the stateless overload below by its parameter list, which keeps the drawing
	// code free of view models so previews can call it directly.
	TopBar(
		title = title,
		subtitle = subtitle,
		query = query,
		progress = progress,
		navigationIcon = navigationIcon,
		onSearch = onSearch,
	)
}

@Composable
fun TopBar(
	title: String?,
	subtitle: String?,
	query: String?,
	progress: Float?,
	navigationIcon: @Composable () -> Unit,
	onSearch: (query: String?) -> Unit,
) {
	// Surface supplies the background, and the TopAppBar container is transparent so the indicator
	// drawn first shows through it. LocalInspectionMode is read here and passed to the actions.
	Surface(
		color = MaterialTheme.colorScheme.primaryContainer,
		content = {
			val inspectionMode = LocalInspectionMode.current
			Box(
				modifier = Modifier.fillMaxWidth(),
				contentAlignment = Alignment.TopStart,
				content = {
					if (progress != null && !progress.isInfinite() && !progress.isNaN()) {
						// A negative progress value shows an indeterminate indicator
						if (progress < 0)
							// matchParentSize with 10% alpha turns the indicator into a tinted
							// fill behind the whole bar instead of a thin line. Null, NaN or
							// infinite progress draws nothing, -1f is indeterminate, and 0.4f
							// fills 40% of the width.
							LinearProgressIndicator(
								modifier = Modifier.matchParentSize(),
								color = contentColorFor(MaterialTheme.colorScheme.primaryContainer).copy(alpha = .1f),
								trackColor = MaterialTheme.colorScheme.primaryContainer,
								strokeCap = StrokeCap.Square,
							)
						else
							LinearProgressIndicator(
								progress = { progress },
								modifier = Modifier.matchParentSize(),
								color = contentColorFor(MaterialTheme.colorScheme.primaryContainer).copy(alpha = .1f),
								trackColor = MaterialTheme.colorScheme.primaryContainer,
								strokeCap = StrokeCap.Square,
							)
					}
					TopAppBar(
						title = { TopBarTitle(title = title, query = query, subtitle = subtitle, onSearch = onSearch) },
						navigationIcon = navigationIcon,
						actions = { TopBarActions(query = query, onSearch = onSearch, inspectionMode = inspectionMode) },
						colors = TopAppBarDefaults.topAppBarColors(
							containerColor = Color.Transparent,
							navigationIconContentColor = contentColorFor(MaterialTheme.colorScheme.primaryContainer),
							titleContentColor = contentColorFor(MaterialTheme.colorScheme.primaryContainer),
							actionIconContentColor = contentColorFor(MaterialTheme.colorScheme.primaryContainer),
						),
					)
				}
			)
		}
	)
}

/**
 * Each preview wraps its content in MaterialTheme so the colorScheme lookups resolve to theme
 * colors.
 */
@Preview
@Composable
fun TopBarIndeterminateProgressPreview() {
	MaterialTheme {
		TopBarIndeterminateProgressPreviewContent()
	}
}

@Composable
@Preview
fun TopBarDeterminedProgressPreview() {
	MaterialTheme {
		TopBarDeterminedProgressPreviewContent()
	}
}

@Composable
@Preview
fun TopBarSearchingPreview() {
	MaterialTheme {
		TopBarSearchingPreviewContent()
	}
}
