package com.fenletix.android.commons.concerns

/**
 * Interface to mark class which applies concerns to Android callbacks
 */
interface Concern
