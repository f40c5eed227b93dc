/*
 * Lists the review dialog stages that AppReviewHelper moves through.
 */
package com.galbeto.application.helpers

enum class AppReviewStage {
    Chooser, Negative, NegativeFinish, Positive, Google;
}
