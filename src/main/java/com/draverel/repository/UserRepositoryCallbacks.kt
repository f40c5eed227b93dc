/*
 * Callback types for each user-account endpoint, each one a RepositoryCallback bound to a
 * UserRepository. Most differ only by name and pass the status check straight to the caller. The
 * ones that carry data either fill a repository field in their parse block or override onSuccess
 * to decide what the caller hears. Parse blocks run only on 2xx replies, so a failed request
 * leaves the cached user, photo, settings and counters unchanged.
 */
package com.draverel.repository

import com.draverel.base.RepositoryCallback
import com.draverel.interfaces.NetworkCallback
import com.draverel.interfaces.NetworkPhotoCallback
import com.draverel.interfaces.SocialAuthCallback
import com.draverel.models.CountersModel
import com.draverel.models.PhotoObject
import com.draverel.models.UserResponseModel
import com.draverel.models.UserSettings

/**
 * Replies that carry the user body: the user replaces the cached one before success().
 */
open class UserResultCallback(callback: NetworkCallback, repository: UserRepository) :
    RepositoryCallback(callback, repository, { repository.parseUserResult(bodyString) })

/**
 * This class and the four after it share UserResultCallback's parse and differ only by type.
 */
class RegisterCallback(callback: NetworkCallback, repository: UserRepository) : UserResultCallback(callback, repository)

class LoginCallback(callback: NetworkCallback, repository: UserRepository) : UserResultCallback(callback, repository)

class UpdateSocialProfileCallback(callback: NetworkCallback, repository: UserRepository) : UserResultCallback(callback, repository)

class GetStatusCallback(callback: NetworkCallback, repository: UserRepository) : UserResultCallback(callback, repository)

class GetLoginCallback(callback: NetworkCallback, repository: UserRepository) : UserResultCallback(callback, repository)

/**
 * A known social account answers with the user body (data.user): it is signed in and success()
 * runs. An unknown one answers 2xx without data.user: register() runs.
 */
class AuthThroughSocialCallback(val socialCallback: SocialAuthCallback, repository: UserRepository) : RepositoryCallback(socialCallback, repository) {
    override fun onSuccess() {
        // The body is read here only to test for a user. Storing the user is left to
        // parseUserResult.
        if (repository.gson.fromJson(bodyString, UserResponseModel::class.java).userModel == null) {
            socialCallback.register()
        } else {
            repository.parseUserResult(bodyString)
            socialCallback.success()
        }
    }
}

/**
 * This class and the other plain subclasses keep the empty default parse, so success() only tells
 * the caller the request went through.
 */
class UpdateProfileCallback(callback: NetworkCallback, repository: UserRepository) : RepositoryCallback(callback, repository)

class ForgetPasswordCallback(callback: NetworkCallback, repository: UserRepository) : RepositoryCallback(callback, repository)

class ResendCallback(callback: NetworkCallback, repository: UserRepository) : RepositoryCallback(callback, repository)

class UploadMultiplePhotoCallback(callback: NetworkCallback, repository: UserRepository) : RepositoryCallback(callback, repository)

/**
 * The created photo comes as {"data":{"id","url"}} and is kept in photoObject.
 */
class UploadPhotoCallback(callback: NetworkCallback, repository: UserRepository) :
    RepositoryCallback(callback, repository, { repository.photoObject = data(PhotoObject::class.java) })

/**
 * When the reply has no data, the caller still gets a photo: a default PhotoObject, which also
 * replaces photoObject. UploadPhotoCallback stores null in that case instead.
 */
class UploadPhotoPhotoCallback(val photoCallback: NetworkPhotoCallback, repository: UserRepository) : RepositoryCallback(photoCallback, repository) {
    override fun onSuccess() {
        val photo = data(PhotoObject::class.java) ?: PhotoObject()
        repository.photoObject = photo
        photoCallback.success(photo)
    }
}

class SetImageAvatarCallback(callback: NetworkCallback, repository: UserRepository) : RepositoryCallback(callback, repository)

class DeleteImageCallback(callback: NetworkCallback, repository: UserRepository) : RepositoryCallback(callback, repository)

class ChangePasswordCallback(callback: NetworkCallback, repository: UserRepository) : RepositoryCallback(callback, repository)

class SendDeeplinkCallback(callback: NetworkCallback, repository: UserRepository) : RepositoryCallback(callback, repository)

/**
 * The settings come as {"data":{"visible","contactVipOnly","emailNotification"}}.
 */
class GetProfileSettingsCallback(callback: NetworkCallback, repository: UserRepository) :
    RepositoryCallback(callback, repository, { repository.userSettings = data(UserSettings::class.java) })

class UpdateSettingsCallback(callback: NetworkCallback, repository: UserRepository) : RepositoryCallback(callback, repository)

/**
 * The counters come as {"data":{...CountersModel}}; updateCounters is raised anew after each load.
 */
class GetCountersCallback(callback: NetworkCallback, repository: UserRepository) : RepositoryCallback(callback, repository, {
    // A reply without data resets the counters to defaults instead of keeping the old values.
    repository.counters = data(CountersModel::class.java) ?: CountersModel()
    // Setting false first means each load ends in a fresh change from false to true, even when the
    // flag was already true.
    repository.updateCounters.set(false)
    repository.updateCounters.set(true)
})

class ChangeLanguageCallback(callback: NetworkCallback, repository: UserRepository) : RepositoryCallback(callback, repository)

class SendSupportCallback(callback: NetworkCallback, repository: UserRepository) : RepositoryCallback(callback, repository)

/**
 * With a null callback the reply is still status-checked, and a matching 401 still posts
 * noTokenError. No one is told the result.
 */
class RegisterFcmTokenCallback : RepositoryCallback(null)

class UnregisterFcmTokenCallback : RepositoryCallback(null)

class UpdateUserCallback : RepositoryCallback(null)
