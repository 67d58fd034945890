package com.fenletix.android.ui.compose.lists

/** Expandable state */
enum class ExpandableState {
    /** Non expandable */
    NON_EXPANDABLE,

    /** Collapsed */
    COLLAPSED,

    /** Expanded */
    EXPANDED,

    /** First expanded */
    FIRST_EXPANDED,

    /** Last expanded */
    LAST_EXPANDED
}
