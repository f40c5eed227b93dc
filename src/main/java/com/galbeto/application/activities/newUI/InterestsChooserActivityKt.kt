/*
 * Defines the intent extra key that carries selected interest ids both ways.
 */
package com.galbeto.application.activities.newUI

const val INTERESTS_EXTRA = "SELECTED_INT"
