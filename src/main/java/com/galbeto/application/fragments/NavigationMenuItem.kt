/*
 * Immutable menu entry: label, drawable id, click action, and badge count defaulting to 0.
 */
package com.galbeto.application.fragments

data class NavigationMenuItem(
    val name: String,
    val image: Int,
    val action: () -> Unit,
    val badgeCounter: Int = 0
)
