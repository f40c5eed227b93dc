/*
 * Result code CovidPromoActivity returns when contact support is tapped.
 */
package com.galbeto.application.activities.newUI

const val CovidPromoActivityNext = 111
