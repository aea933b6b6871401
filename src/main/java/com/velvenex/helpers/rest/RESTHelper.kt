/*
 * Wraps the ISpotApiEndpoint service to fetch client data and direct ads and to register a user.
 * The init block builds an OkHttp client with 15-second timeouts and creates the service before
 * any request can run. Each request goes through call(), which subscribes on the io scheduler and
 * reports on the main thread through a wrapper callback that turns failures into ErrorHelper
 * messages. Before each new request, its public method disposes the previous request of the same
 * kind, using the Disposable fields inherited from RestBaseRepository, so only the latest one
 * reports back.
 */
package com.velvenex.helpers.rest

import android.content.Context
import android.net.ConnectivityManager
import com.velvenex.entities.RestBaseObject
import com.velvenex.entities.response.ClientData
import com.velvenex.entities.response.DirectAdsResponse
import com.velvenex.helpers.rest.endpoints.ISpotApiEndpoint
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

class RESTHelper : RestBaseRepository() {

    /**
     * Assigned in iniciar() from the init block, so it is set before any request method can use
     * it.
     */
    private lateinit var iSpotService: ISpotApiEndpoint

    init {
        this.iniciar()
    }

    private fun iniciar(){
        // Every branch builds a client with the same 15-second read, write and connect timeouts,
        // so the service is configured the same way on every path.
        val okHttpClient: OkHttpClient = try {
            OkHttpClient.Builder()
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .build()
        }catch (e: NoSuchAlgorithmException) {
            OkHttpClient.Builder()
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .build()
        }catch (e: KeyManagementException) {
            OkHttpClient.Builder()
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .build()
        }
        iSpotService = ISpotApiEndpoint.create(okHttpClient)
    }

    // Subscribes on the io scheduler and delivers the result on the main thread
    private fun <T> call(observable: Observable<T>?, apiCallback: RestApiCallback<T>?): Disposable {
        // Both checks throw IllegalArgumentException before anything subscribes, so no Disposable
        // is created for a null argument.
        if (observable == null) throw IllegalArgumentException("Observable must not be null.")
        if (apiCallback == null) throw IllegalArgumentException("Callback must not be null.")

        // Callers store the returned Disposable so that a later request of the same kind can
        // cancel this one's delivery.
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( {
                    apiCallback.onSuccess(it)
                }, {
                    apiCallback.onFailure(it)
                } )
    }

    fun getClientData(clientID: String, callback: RestApiCallback<ClientData>){
        // Cancels any earlier client-data request, so a slow older response cannot reach a
        // callback after a newer request has started.
        getClientDataDisposable?.dispose()
        getClientDataDisposable = call(iSpotService.getClientData(clientID), object : RestApiCallback<ClientData>{
            override fun onSuccess(response: ClientData) {
                // Only a status equal to "OK" counts as success; every other status goes to the
                // error branch, even when the HTTP call itself succeeded.
                if(response.status == "OK") {
                    callback.onSuccess(response)
                } else {
                    // Error code 2001 is passed on as is, anything else becomes the generic login error
                    if(response.error == ErrorHelper.SESSION_EXPIRED.toString()){
                        // The Error message is the server's own error string.
                        callback.onFailure(Error(response.error))
                    } else {
                        callback.onFailure(Error(ErrorHelper.loginError))
                    } } }
            override fun onFailure(throwable: Throwable) {
                // The original throwable is dropped, so network and parsing failures reach the
                // caller as the same loginError message.
                callback.onFailure(Error(ErrorHelper.loginError))
            } } ) }


    fun getDirectsAds(pid: String, callback: RestApiCallback<DirectAdsResponse>){
        directAdsDisposable?.dispose()
        directAdsDisposable = call(iSpotService.getDirectAds(pid), object : RestApiCallback<DirectAdsResponse>{
            // The response is passed on without checking its status, unlike getClientData.
            override fun onSuccess(response: DirectAdsResponse) {
                callback.onSuccess(response)
            }
            override fun onFailure(throwable: Throwable) {
                // Every failure is reported with the fechaError message, and the underlying
                // throwable is discarded.
                callback.onFailure(Error(ErrorHelper.fechaError))
            } } ) }

    fun addUserData(token:String,sistem:String,pid:String,callback: RestApiCallback<RestBaseObject>){
        AddUserDisposable?.dispose()
        AddUserDisposable = call(iSpotService.addUserToIspot(token, sistem, pid), object : RestApiCallback<RestBaseObject>{
            override fun onSuccess(response: RestBaseObject) {
                callback.onSuccess(response)
            }
            override fun onFailure(throwable: Throwable) {
                callback.onFailure(Error(ErrorHelper.fechaError))
            } } ) }

    /**
     * Returns false when there is no active network, and true only when the active network is
     * connected or connecting.
     */
    fun checkConnectivity(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = connectivityManager.activeNetworkInfo
        return info != null && info.isConnectedOrConnecting
    }

    companion object {
        private var mInstance: RESTHelper? = null
        /**
         * Creates the instance on the first call and returns the same one afterwards, so the HTTP
         * client and service are built once.
         */
        fun getInstance(): RESTHelper {
            if (mInstance == null){
                mInstance = RESTHelper() }
            return mInstance!!
} } }
