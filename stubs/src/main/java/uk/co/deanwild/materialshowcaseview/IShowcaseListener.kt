// A small replacement for MaterialShowcaseView (uk.co.deanwild.materialshowcaseview, the fork the
// app used), which the registries here do not serve. Members called by
// com/fenletix/logbook/feature/help/Showcases.kt, help/HelpConcern.kt, navigation/Showcases.kt and
// startingline/Showcases.kt.
package uk.co.deanwild.materialshowcaseview

/**
 * Told when a showcase is shown and when it is dismissed.
 */
interface IShowcaseListener {
    fun onShowcaseDisplayed(showcaseView: MaterialShowcaseView?, action: MSAction)

    fun onShowcaseDismissed(showcaseView: MaterialShowcaseView?, action: MSAction)
}
