package com.fenletix.android.concerns

/** A generic concern attached to activities. */
interface ActivityConcern : Concern
