package com.fenletix.logbook.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * Each preview only wraps a PreviewCommons body in AppTheme, so the previewed content is defined
 * in one place. These functions are private because only the IDE preview tooling calls them.
 * showBackground draws a background behind the content so it stays visible in the pane.
 */
@Preview(showBackground = true, name = "App - Top Bar with indeterminate progress")
@Composable
private fun AppTopBarIndeterminateProgressPreview() {
    // Outside AppTheme, the shared content would not pick up the app's theme values in the
    // preview.
    AppTheme {
        PreviewCommons.AppTopBarIndeterminateProgressPreview()
    }
}

@Preview(showBackground = true, name = "App - Top Bar with dedetermined progress")
@Composable
private fun AppTopBarDeterminedProgressPreview() {
    AppTheme {
        PreviewCommons.AppTopBarDeterminedProgressPreview()
    }
}

@Preview(showBackground = true, name = "App - Top Bar in searching mode")
@Composable
private fun AppTopBarSearchingPreview() {
    AppTheme {
        PreviewCommons.AppTopBarSearchingPreview()
    }
}

@Preview(showBackground = true, name = "App - Drawer with main view")
@Composable
private fun AppDrawerMainViewPreview() {
    AppTheme {
        PreviewCommons.AppDrawerMainViewPreview()
    }
}

@Preview(showBackground = true, name = "App - Pager view")
@Composable
private fun AppPagerPreview() {
    AppTheme {
        PreviewCommons.AppPagerPreview()
    }
}

/**
 * The name is the label shown in the preview pane, so each one is kept distinct.
 */
@Preview(showBackground = true, name = "App - Empty grouped list")
@Composable
private fun AppGroupedListWrapperWithSingleEmptyPreview() {
    AppTheme {
        PreviewCommons.AppGroupedListWrapperWithSingleEmptyPreview()
    }
}


@Preview(showBackground = true, name = "App - Grouped items list")
@Composable
private fun AppGroupedListWrapperPreview() {
    AppTheme {
        PreviewCommons.AppGroupedListWrapperPreview()
    }
}

@Preview(showBackground = true, name = "App - Entity items list")
@Composable
private fun AppEntityListWrapperPreview() {
    AppTheme {
        PreviewCommons.AppEntityListWrapperPreview()
    }
}

@Preview(showBackground = true, name = "App - Empty list")
@Composable
private fun AppEmptyListWrapperPreview() {
    AppTheme {
        PreviewCommons.AppEmptyListWrapperPreview()
    }
}

@Preview(showBackground = true, name = "App - Items list")
@Composable
private fun AppListWrapperPreview() {
    AppTheme {
        PreviewCommons.AppListWrapperPreview()
    }
}

@Preview(showBackground = true, name = "App - Group item")
@Composable
private fun AppGroupItemPreview() {
    AppTheme {
        PreviewCommons.AppGroupItemPreview()
    }
}


@Preview(showBackground = true, name = "App - List item")
@Composable
private fun AppListItemPreview() {
    AppTheme {
        PreviewCommons.AppListItemPreview()
    }
}
