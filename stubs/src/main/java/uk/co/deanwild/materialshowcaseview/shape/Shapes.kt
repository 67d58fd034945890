// A small replacement for MaterialShowcaseView (uk.co.deanwild.materialshowcaseview, the fork the
// app used), which the registries here do not serve. Members called by
// com/fenletix/logbook/feature/help/Showcases.kt, help/HelpConcern.kt, navigation/Showcases.kt and
// startingline/Showcases.kt.
package uk.co.deanwild.materialshowcaseview.shape

/**
 * The hole a showcase cuts around its target in the dimmed overlay.
 */
enum class Shapes {
    RECTANGLE,
    CIRCLE,
    /** No hole: the whole screen is dimmed. */
    NO_SHAPE
}
