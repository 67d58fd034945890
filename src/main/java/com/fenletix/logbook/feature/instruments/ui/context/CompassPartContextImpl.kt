/*
 * Pairs a position with an existing ScreenPartContext and delegates every other member to it.
 */
package com.fenletix.logbook.feature.instruments.ui.context

class CompassPartContextImpl(
    screenPartContext: ScreenPartContext,
    override val position: CompassPartContext.Position,
) : CompassPartContext, ScreenPartContext by screenPartContext
