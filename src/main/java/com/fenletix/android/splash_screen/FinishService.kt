package com.fenletix.android.splash_screen

/**
 * Makes the service finish the work
 */
internal fun finishService(service: ApplicationPrepareService) = service.finish()
