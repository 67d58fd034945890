// A small replacement for MaterialShowcaseView (uk.co.deanwild.materialshowcaseview, the fork the
// app used), which the registries here do not serve. Members called by
// com/fenletix/logbook/feature/help/Showcases.kt, help/HelpConcern.kt, navigation/Showcases.kt and
// startingline/Showcases.kt.
package uk.co.deanwild.materialshowcaseview

/**
 * What showed or dismissed a showcase.
 */
enum class MSAction {
    /** The showcase was shown. */
    SHOW,
    NEXT,
    PREVIOUS,
    ADDITIONAL,
    CLOSE,
    /** A touch on the overlay or the target dismissed it. */
    TOUCH,
    /** Its sequence was canceled. */
    CANCEL
}
