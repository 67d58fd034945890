package com.fenletix.android.map.ui

/**
 * Different shapes for the vertex of a line (path shape).
 *
 * @property DEFAULT Line joints of this type are drawn as a clipped miter.
 * @property BEVEL Line joints of this type are drawn as a flat bevel.
 * @property ROUND Line joints of this type are drawn as an arc.
 */
enum class JointType {
    /**
     * Declaration order sets each constant's ordinal, so reordering changes ordinal-based
     * comparisons or mappings.
     */
    DEFAULT, BEVEL, ROUND
}
