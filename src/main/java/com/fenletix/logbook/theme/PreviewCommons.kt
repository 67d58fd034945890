/*
 * Shows shared UI components in the IDE preview pane styled by this app's AppTheme. Each function
 * is private and is not called anywhere in this file. Preview tooling finds it through its
 * @Preview annotation and uses the name string as the label. Every block follows the same pattern,
 * with AppTheme on the outside and one imported preview as its content, so adding a component
 * means copying a block and changing the inner call.
 */
package com.fenletix.logbook.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fenletix.android.ui.compose.PagerPreview
import com.fenletix.android.ui.compose.lists.EmptyListWrapperPreview
import com.fenletix.android.ui.compose.lists.GroupItemPreview
import com.fenletix.android.ui.compose.lists.GroupedListWrapperPreview
import com.fenletix.android.ui.compose.lists.GroupedListWrapperWithSingleEmptyGroupPreview
import com.fenletix.android.ui.compose.lists.ListItemPreview
import com.fenletix.android.ui.compose.lists.ListWrapperPreview
import com.fenletix.android.ui.compose.main.DrawerMainViewPreview
import com.fenletix.android.ui.compose.main.TopBarDeterminedProgressPreview
import com.fenletix.android.ui.compose.main.TopBarIndeterminateProgressPreview
import com.fenletix.android.ui.compose.main.TopBarSearchingPreview
import com.fenletix.android.ui.entity.EntityListWrapperPreview

/**
 * showBackground = true has the tooling paint a background behind the composable, so components
 * without their own background stay visible against the pane.
 */
@Preview(showBackground = true, name = "App - Top Bar with indeterminate progress")
@Composable
private fun AppTopBarIndeterminateProgressPreview() {
    // The imported preview is called inside AppTheme's trailing lambda so that it is composed as
    // AppTheme's content; calling it outside would render it without this wrapper.
    AppTheme {
        TopBarIndeterminateProgressPreview()
    }
}

@Preview(showBackground = true, name = "App - Top Bar with dedetermined progress")
@Composable
private fun AppTopBarDeterminedProgressPreview() {
    AppTheme {
        TopBarDeterminedProgressPreview()
    }
}

@Preview(showBackground = true, name = "App - Top Bar in searching mode")
@Composable
private fun AppTopBarSearchingPreview() {
    AppTheme {
        TopBarSearchingPreview()
    }
}

@Preview(showBackground = true, name = "App - Drawer with main view")
@Composable
private fun AppDrawerMainViewPreview() {
    AppTheme {
        DrawerMainViewPreview()
    }
}

@Preview(showBackground = true, name = "App - Pager view")
@Composable
private fun AppPagerPreview() {
    AppTheme {
        PagerPreview()
    }
}

/**
 * This is the grouped-list state with a single empty group, kept next to the populated grouped
 * list below so both can be compared under one theme.
 */
@Preview(showBackground = true, name = "App - Empty grouped list")
@Composable
private fun AppGroupedListWrapperWithSingleEmptyPreview() {
    AppTheme {
        GroupedListWrapperWithSingleEmptyGroupPreview()
    }
}


@Preview(showBackground = true, name = "App - Grouped items list")
@Composable
private fun AppGroupedListWrapperPreview() {
    AppTheme {
        GroupedListWrapperPreview()
    }
}

@Preview(showBackground = true, name = "App - Entity items list")
@Composable
private fun AppEntityListWrapperPreview() {
    AppTheme {
        EntityListWrapperPreview()
    }
}

/**
 * The empty and populated plain lists form a pair, like the grouped pair above.
 */
@Preview(showBackground = true, name = "App - Empty list")
@Composable
private fun AppEmptyListWrapperPreview() {
    AppTheme {
        EmptyListWrapperPreview()
    }
}

@Preview(showBackground = true, name = "App - Items list")
@Composable
private fun AppListWrapperPreview() {
    AppTheme {
        ListWrapperPreview()
    }
}

/**
 * Item-level previews come after the list-level ones, so one item's look can be checked on its
 * own.
 */
@Preview(showBackground = true, name = "App - Group item")
@Composable
private fun AppGroupItemPreview() {
    AppTheme {
        GroupItemPreview()
    }
}


@Preview(showBackground = true, name = "App - List item")
@Composable
private fun AppListItemPreview() {
    AppTheme {
        ListItemPreview()
    }
}
