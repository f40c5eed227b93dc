/*
 * Carries a social-service action's outcome: its type, plus an optional user and message.
 */
package com.draverel.services

import com.draverel.models.SocialUserModel

class ResultModel(val type: SocialServiceActionType, val user: SocialUserModel? = null, val message: String? = null)
