package com.fenletix.android.concerns

/** A generic concern attached to the application. */
interface ApplicationConcern : Concern
