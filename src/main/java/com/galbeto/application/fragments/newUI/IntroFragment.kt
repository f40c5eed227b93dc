package com.galbeto.application.fragments.newUI

/**
 * A top-level constant, visible to every file in this package.
 */
const val TAG = "MainActivity"
