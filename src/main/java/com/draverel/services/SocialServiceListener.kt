/*
 * Callback a SocialService owner implements to receive results and Google retry requests.
 */
package com.draverel.services

interface SocialServiceListener {
    fun processSocialServiceResult(model: ResultModel)
    fun retryGoogleSignIn()
}
