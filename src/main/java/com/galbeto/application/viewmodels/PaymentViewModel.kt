/*
 * Holds the payment screen's state: a snapshot of the current user, the app logo, the VIP benefit
 * slides and a LiveData that carries the payment link. getPaymentLink sends a GET request for the
 * link. On a 2xx response it parses the body and posts the link into resultLink, where observers
 * pick it up. updateProfile reloads the login through UserRepository. It re-reads currentUser
 * before it reports success or failure to the caller's callback, so the caller sees the refreshed
 * user.
 */
package com.galbeto.application.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.draverel.base.BaseOkHTTPCallback
import com.draverel.interfaces.NetworkCallback
import com.draverel.interfaces.ViewModelNetworkCallback
import com.draverel.models.ErrorModel
import com.draverel.models.PaymentDataModel
import com.draverel.models.PaymentSlide
import com.draverel.models.UserResponseModel
import com.draverel.repository.UserRepository
import com.draverel.services.ApiService
import com.draverel.utils.HelperObjectsRepository
import com.draverel.utils.NetworkHelper
import com.draverel.utils.ServerURLConstants
import com.galbeto.application.base.BaseViewModel
import com.galbeto.application.helpers.Methods
import com.google.gson.Gson
import java.io.IOException
import okhttp3.Call
import okhttp3.Response

class PaymentViewModel(application: Application) : BaseViewModel(application) {

    var currentUser: UserResponseModel.UserModel? = UserRepository.shared.currentUser
    /**
     * Falls back to an empty string when either appOptions or its logo is null.
     */
    val logo = HelperObjectsRepository.shared.appOptions?.logo ?: ""
    /**
     * OkHttp runs its callbacks off the main thread, so writes to this LiveData go through
     * postValue rather than setValue.
     */
    var resultLink = MutableLiveData<String>()
    val gson = Gson()
    var slideList: ArrayList<PaymentSlide> = Methods.initVIPBenefitsSlides()


    fun getPaymentLink(){
        // The query string is the shared affiliate string, appended after a literal "?".
        ApiService.get(ServerURLConstants.paymentLink+"?"+HelperObjectsRepository.shared.affiliateString, NetworkHelper.getPaymentTokenlessGetHeaders(),object : BaseOkHTTPCallback(null){
            override fun onResponse(call: Call, response: Response) {
                // The base onResponse runs before bodyString is read below.
                super.onResponse(call, response)
                val responseModel: PaymentDataModel

                if (response.code in 200..299) {
                    responseModel =gson.fromJson(bodyString,PaymentDataModel::class.java)
                     // Kotlin's toString on a null receiver gives the text "null", so a missing
                     // data or link posts that text instead of an empty value.
                     resultLink.postValue(responseModel.data?.link.toString())
                }
                else {
                    // runCatching turns a body that is not valid JSON into a null model rather
                    // than an exception on the network thread.
                    val e = runCatching { gson.fromJson(bodyString, ErrorModel::class.java) }.getOrNull()
                    e?.errors
                }
            }

            override fun onFailure(call: Call, e: IOException) {
            }

        })
    }


    fun updateProfile(callback: ViewModelNetworkCallback) {
        UserRepository.shared.getLogin(
            false,
            object : NetworkCallback {
                override fun success() {
                    // The cached user is refreshed before requestSuccess, so the callback reads
                    // the new profile.
                    currentUser = UserRepository.shared.currentUser
                    callback.requestSuccess()
                }

                override fun failure(errors: List<ErrorModel.ErrorObject>) {
                    // This is called before errorMessage is read and handed to the caller.
                    createMessageFromErrorList(errors)
                    callback.requestFailed(errorMessage)
                }
            }
        )
    }
}
