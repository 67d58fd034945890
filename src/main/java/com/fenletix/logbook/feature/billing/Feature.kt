/*
 * Lists the app's features, each with a flag that says whether it needs payment.
 */
package com.fenletix.logbook.feature.billing

/**
 * Only the paid flag is stored for each feature. UNKNOWN and the developer and tool entries are
 * free, and TEST_PAID is paid.
 */
enum class Feature(val paid: Boolean) {
    BOARD_CASH(true),
    COACH(true),
    EXPORT_CSV(false),
    EXPORT_GPX(false),
    EXPORT_PDF(true),
    INSTRUMENT_ALARM(true),
    INSTRUMENT_SWITCH(true),
    METEO(true),
    P2P(true),
    MULTI_STOCKPILE(true),
    PASSAGE_PLAN(true),
    POSITION_FIX(true),
    PRODUCT_CATALOG(true),
    REMOTE_ANCHOR(true),
    SCREEN_EDIT(true),
    SHOPPING_LIST(true),

    DEDUPLICATOR(false),
    LOG_FIXER(false),
    LOGBOOK(false),
    MAINTENANCE_LOG(false),
    MAP_EDITOR(false),
    MAP_OVERLAYS(false),
    MAP_SERVERS(false),
    PHOTO_UPLOAD(false),
    ROUTES(false),
    TRIP_SHARE(false),

    DEVELOPER(false),
    MONITORING(false),
    TRANSLATOR(false),
    UNKNOWN(false),

    /** Paid feature for testing **/
    TEST_PAID(true)
}
