/*
 * Declares a single top-level integer request-code constant.
 */
package com.galbeto.application.helpers

const val huaweiPaymentRequestCode = 6666
