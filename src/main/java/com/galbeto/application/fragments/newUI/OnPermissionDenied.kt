/*
 * Marks functions with a message and request code, kept for runtime reflection.
 */
package com.galbeto.application.fragments.newUI

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@kotlin.annotation.Target(AnnotationTarget.FUNCTION)
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
annotation class OnPermissionDenied(val message: String, val requestCode: Int)
