// A small replacement for MaterialShowcaseView (uk.co.deanwild.materialshowcaseview, the fork the
// app used), which the registries here do not serve. Members called by
// com/fenletix/logbook/feature/help/Showcases.kt, help/HelpConcern.kt, navigation/Showcases.kt and
// startingline/Showcases.kt.
package uk.co.deanwild.materialshowcaseview

/**
 * Settings shared by the showcases of a sequence.
 */
class ShowcaseConfig {
    /** Milliseconds to wait before each showcase is shown. */
    var delay: Long = 0
}
