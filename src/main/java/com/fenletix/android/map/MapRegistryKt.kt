package com.fenletix.android.map
