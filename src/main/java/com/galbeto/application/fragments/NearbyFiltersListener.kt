/*
 * A single-method callback contract for asking an implementer to open filters.
 */
package com.galbeto.application.fragments

interface NearbyFiltersListener {
    fun openFilters()
}
