package com.galbeto.application.activities

/**
 * Request code for the promo activity result. It must not clash with other request codes here.
 */
const val CovidPromoActivityRequestCode = 6372
