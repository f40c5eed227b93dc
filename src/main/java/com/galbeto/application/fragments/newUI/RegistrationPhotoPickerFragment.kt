package com.galbeto.application.fragments.newUI

/**
 * Top-level constant, so any class in this package can use the same value for the camera
 * permission request.
 */
const val CAMERA_PERMISSION_REQUEST_CODE = 100
