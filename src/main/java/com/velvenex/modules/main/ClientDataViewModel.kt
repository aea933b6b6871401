/*
 * Requests a client's data by ID through the RESTHelper singleton and publishes the result as a
 * success or error Resource in clientDataReceived; each call overwrites the previous value for
 * observers.
 */
package com.velvenex.modules.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.velvenex.entities.Resource
import com.velvenex.entities.response.ClientData
import com.velvenex.helpers.rest.AppException
import com.velvenex.helpers.rest.RESTHelper
import com.velvenex.helpers.rest.RestApiCallback

class ClientDataViewModel : ViewModel() {
  var clientDataReceived = MutableLiveData<Resource<ClientData>>()

  fun callClientData(clientID: String) {

    RESTHelper.getInstance().getClientData(
        clientID,
        object : RestApiCallback<ClientData> {
          override fun onSuccess(response: ClientData) {
            clientDataReceived.value = Resource.success(response)
          }

          override fun onFailure(throwable: Throwable) {
            // Falls back to toString when the message is null or empty, so the error text does not
            // rest on a missing message.
            val text =
                if (throwable.localizedMessage.isNullOrEmpty()) throwable.toString()
                else throwable.localizedMessage
            clientDataReceived.value = Resource.error(AppException(text).toString())
          }
        }
    )
  }

}
