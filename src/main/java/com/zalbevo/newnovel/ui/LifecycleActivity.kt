package com.zalbevo.newnovel.ui

import androidx.fragment.app.Fragment

/** The activity the fragment is attached to, as the fragments name it. */
val Fragment.lifecycleActivity get() = activity
