/*
 * Builds the app's top-level Compose shell: a Scaffold with a top bar, a snackbar host and a
 * NavHost, optionally wrapped in a modal navigation drawer. Both public entry points create a
 * navigation controller, a coroutine scope and snackbar state, bundle them into a
 * ScreenContextImpl, and pass everything to the private ScaffoldMainView. That function registers
 * StartPage and every entry of NavigationGraph.graph as composable destinations. The one
 * screenContext is shared by the drawer header, the drawer menu and each screen, so they all work
 * on the same back stack and snackbar host. Back presses are intercepted: they pop the stack, or
 * on the last screen they need a second press before the Activity finishes.
 */
package com.fenletix.android.ui.compose.main

import android.app.Activity
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.fenletix.android.ui.compose.BackPressHandler
import com.fenletix.android.ui.compose.R
import com.fenletix.android.ui.compose.navigation.NavigationGraph
import kotlinx.coroutines.launch
import kotlin.reflect.KType

/**
 * Drawer variant of the shell: the top bar's navigation icon is a menu button that toggles the
 * drawer, and the drawer shows a header and the caller's menu.
 */
@Composable
fun DrawerMainView(
    icon: @Composable ScreenContext.() -> Unit,
    title: @Composable () -> Unit,
    version: Int,
    typeMap: Map<KType, NavType<*>>,
    startDestination: Any,
    subtitle: @Composable () -> Unit = {},
    drawerValue: DrawerValue = DrawerValue.Closed,
    menu: @Composable ScreenContextWithDrawerState.() -> Unit
) {
    val scope = rememberCoroutineScope()
    val navController = rememberNavController()
    val drawerState = rememberDrawerState(initialValue = drawerValue)
    val snackbarHostState = remember { SnackbarHostState() }
    // Not wrapped in remember, so a new wrapper is built on each recomposition, but its three
    // inputs are remembered and every instance refers to the same controller, scope and snackbar
    // state.
    val screenContext = ScreenContextImpl(navController, scope, snackbarHostState)
    ModalNavigationDrawer(
            drawerContent = {
                ModalDrawerSheet(
                    drawerContainerColor = MaterialTheme.colorScheme.secondaryContainer,
                    drawerContentColor = contentColorFor(MaterialTheme.colorScheme.secondaryContainer),
                ) {
                    DrawerHeader(icon = { icon(screenContext) }, title = title, version = version, subtitle = subtitle)
                    // The menu lambda runs with both the screen context and the drawer state as
                    // receiver, so menu content can reach the navigation and the drawer.
                    ScreenContextWithDrawerState(screenContext, drawerState).DrawerMenu(content = menu)
                }
            },
            drawerState = drawerState,
            // Swipe gestures only while the drawer is open
            gesturesEnabled = drawerState.isOpen
    ) {
        ScaffoldMainView(
                screenContext = screenContext,
                navController = navController,
                snackbarHostState = snackbarHostState,
                startDestination = startDestination,
                typeMap = typeMap
        ) {
            // open() and close() are suspending animations, so they must run in the remembered
            // coroutine scope rather than directly in the click callback.
            IconButton(
                    onClick = { scope.launch { if (drawerState.isClosed) drawerState.open() else drawerState.close() } },
                    modifier = Modifier.testTag("DRAWER_MENU_BUTTON")
            ) {
                Icon(Icons.Default.Menu, contentDescription = stringResource(R.string.navigation_menu))
            }
        }
    }
}

/**
 * Drawerless variant: the caller's icon is drawn in the top bar's navigation slot, with the shared
 * screen context as its receiver.
 */
@Composable
fun ScaffoldMainView(
        icon: @Composable ScreenContext.() -> Unit,
        typeMap: Map<KType, NavType<*>>,
        startDestination: Any
) {
    val scope = rememberCoroutineScope()
    val navController = rememberNavController()
    val snackbarHostState = remember { SnackbarHostState() }
    val screenContext = ScreenContextImpl(navController, scope, snackbarHostState)
    ScaffoldMainView(
            screenContext = screenContext,
            navController = navController,
            snackbarHostState = snackbarHostState,
            startDestination = startDestination,
            typeMap = typeMap
    ) { icon(screenContext) }
}

@Composable
private fun ScaffoldMainView(
        screenContext: ScreenContextImpl,
        navController: NavHostController,
        snackbarHostState: SnackbarHostState,
        startDestination: Any,
        typeMap: Map<KType, NavType<*>>,
        navigationIcon: @Composable () -> Unit,
) {
    val context = LocalContext.current
    // Collected as Compose state so the back handler always reads the latest back stack when it is
    // invoked.
    val backStackEntry = navController.currentBackStack.collectAsState()
    // Counts back presses made while already on the last screen; it is remembered across
    // recompositions and reset to 0 whenever a real pop happens.
    val numberBack = remember { mutableStateOf(0) }

    BackPressHandler(onBack = {
        val backStack = backStackEntry.value

        if (backStack.count { it.destination !is NavGraph } > 1) {
            numberBack.value = 0
            navController.popBackStack()
        } else {
            when {
                // This is a second press at the root. If the context is not an Activity, nothing
                // happens.
                numberBack.value > 0 -> {
                    (context as? Activity)?.finish()
                }
                else -> {
                    // First press at the root only warns the user and arms the counter for the
                    // next press.
                    Toast.makeText(context, R.string.press_one_more_back_to_exit, Toast.LENGTH_LONG).show()
                    numberBack.value += 1
                }
            }
        }
    })

    Scaffold(
            topBar = { TopBar(navigationIcon = navigationIcon) },
            snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues).fillMaxSize(), contentAlignment = Alignment.TopStart) {
            NavHost(
                    navController = navController,
                    startDestination = startDestination
            ) {
                // StartPage is registered through its type-safe route ahead of the graph entries,
                // so it is always available as a destination.
                composable<StartPage> {
                    screenContext.ScreenSetup()
                    StartPage.Compose(screenContext, it)
                }
                // Each graph entry pairs a route type with the screen content lambda; typeMap
                // supplies the NavTypes used for that route's arguments.
                NavigationGraph.graph.forEach { (type, lambda) ->
                    destination(
                        ComposeNavigatorDestinationBuilder(
                            provider.getNavigator(ComposeNavigator::class.java),
                            type,
                            typeMap
                        ) {
                            // ScreenSetup runs before the content of every screen, so each screen
                            // starts from the same shared context configuration.
                            screenContext.ScreenSetup()
                            lambda(screenContext, it)
                        }.apply {
                            emptyList<NavDeepLink>().forEach { deepLink -> deepLink(deepLink) }
                            // Null transitions leave the enter, exit and pop animations to the
                            // NavHost's own defaults.
                            enterTransition = null
                            exitTransition = null
                            popEnterTransition = null
                            popExitTransition = null
                            sizeTransform = null
                        }
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun DrawerMainViewPreview() {
    MaterialTheme {
    }
}

@Preview
@Composable
private fun ScaffoldMainViewPreview() {
    MaterialTheme {
    }
}
