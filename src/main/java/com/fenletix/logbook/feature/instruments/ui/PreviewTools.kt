/*
 * Builds UI contexts for Compose previews from inside composition. Each function remembers a
 * coroutine scope, a nav controller and a snackbar host state, nests them in a ScreenContextImpl,
 * and wraps that in a part context. The grid variant repeats the part-context construction inline
 * and adds a cell layer, rather than calling the other function.
 */
package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.compose.rememberNavController

import com.fenletix.android.ui.compose.main.ScreenContextImpl
import com.fenletix.logbook.feature.instruments.ui.context.GridCellContext
import com.fenletix.logbook.feature.instruments.ui.context.GridCellContextImpl
import com.fenletix.logbook.feature.instruments.ui.context.ScreenPartContext
import com.fenletix.logbook.feature.instruments.ui.context.ScreenPartContextImpl

/**
 * x becomes screenIndex and y becomes partIndex; both default to 0.
 */
@Composable
fun previewScreenPartContext(
    x: Int = 0,
    y: Int = 0,
): ScreenPartContext {
    val coroutineScope = rememberCoroutineScope()
    val navController = rememberNavController()
    // remember keeps one SnackbarHostState across recompositions; without it, each recomposition
    // would create a new host state.
    val snackbarHostState = remember { SnackbarHostState() }
    return ScreenPartContextImpl(
        screenContext = ScreenContextImpl(
            navController = navController,
            globalCoroutineScope = coroutineScope,
            snackbarHostState = snackbarHostState,
        ),
        screenIndex = x,
        partIndex = y,
    )
}

@Composable
fun previewGridCellContext(
    x: Int = 0,
    y: Int = 0,
    row: Int = 0,
    column: Int = 0,
): GridCellContext {
    val coroutineScope = rememberCoroutineScope()
    val navController = rememberNavController()
    val snackbarHostState = remember { SnackbarHostState() }
    // row feeds rowIndex and column feeds colIndex, while x and y still feed screenIndex and
    // partIndex.
    return GridCellContextImpl(
        screenPartContext = ScreenPartContextImpl(
            screenContext = ScreenContextImpl(
                navController = navController,
                globalCoroutineScope = coroutineScope,
                snackbarHostState = snackbarHostState,
            ),
            screenIndex = x,
            partIndex = y,
        ),
        colIndex = column,
        rowIndex = row,
    )
}
