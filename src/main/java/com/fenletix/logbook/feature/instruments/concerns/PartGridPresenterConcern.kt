/*
 * Declares an empty class marked deprecated with the message Remove.
 */
package com.fenletix.logbook.feature.instruments.concerns

@Deprecated(message = "Remove")
class PartGridPresenterConcern
