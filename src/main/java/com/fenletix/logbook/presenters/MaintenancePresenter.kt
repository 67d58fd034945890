package com.fenletix.logbook.presenters

/**
 * Callbacks for the picture source choice.
 */
interface MaintenancePresenter {
    /**
     * The user has opted to take a picture with the camera.
     */
    fun takePicture()

    /**
     * The user has opted to select the picture from their files.
     */
    fun pickPicture()
}
