/*
 * Runs two REST requests through the shared RESTHelper instance and publishes each outcome as a
 * Resource in LiveData for observers. The add-user request publishes loading first, then success
 * or error. The direct-ads request publishes only success or error.
 */
package com.velvenex.modules.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.velvenex.entities.Resource
import com.velvenex.entities.RestBaseObject
import com.velvenex.entities.response.DirectAdsResponse
import com.velvenex.entities.response.ISpotGetClientDataResponse
import com.velvenex.helpers.rest.AppException
import com.velvenex.helpers.rest.RESTHelper
import com.velvenex.helpers.rest.RestApiCallback

class SplashViewModel : ViewModel() {

    var directAdsDataReceived = MutableLiveData<Resource<DirectAdsResponse>>()
    val clientDataLiveData = MutableLiveData<Resource<ISpotGetClientDataResponse>>()
    val addUserLiveDataReceived = MutableLiveData<Resource<RestBaseObject>>()

    fun callDirectAds(clientID: String) {
        RESTHelper.getInstance().getDirectsAds(clientID, object : RestApiCallback<DirectAdsResponse> {
            override fun onSuccess(response: DirectAdsResponse) {
                directAdsDataReceived.value = Resource.success(response)
            }

            override fun onFailure(throwable: Throwable) {
                // Uses toString when the localized message is null or empty. For example, an
                // IOException with no message yields "java.io.IOException".
                val msg = if (throwable.localizedMessage.isNullOrEmpty()) throwable.toString() else throwable.localizedMessage
                directAdsDataReceived.value = Resource.error(AppException(msg).toString())
            }
        })
    }

    fun callISpotAddUser(token : String, sistem : String, pid : String) {
        // Loading is set before the request starts, so observers see it ahead of any result.
        // Setting value requires the main thread.
        addUserLiveDataReceived.value = Resource.loading()
        RESTHelper.getInstance().addUserData(token, sistem, pid, object : RestApiCallback<RestBaseObject> {
            override fun onSuccess(response: RestBaseObject) {
                addUserLiveDataReceived.value = Resource.success(response)
            }

            override fun onFailure(throwable: Throwable) {
                // The message may be null here; the direct-ads path substitutes a fallback
                // instead.
                addUserLiveDataReceived.value = Resource.error(throwable.message)
            }
        })
    }

}
