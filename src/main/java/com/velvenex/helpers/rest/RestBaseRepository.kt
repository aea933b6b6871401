/*
 * Holds nullable Disposable slots, one per request kind, for REST and Twitter calls. Subclasses
 * such as RESTHelper dispose of a slot's old value and replace it before each new request. The
 * companion getInstance returns the stored mInstance.
 */
package com.velvenex.helpers.rest

import io.reactivex.disposables.Disposable

open class RestBaseRepository {

    //  Rest request
    var directAdsDisposable: Disposable? = null
    var getClientDataDisposable: Disposable? =  null
    var AddUserDisposable: Disposable? = null
    var getUserDataDisposable: Disposable? = null

    //  Twitters
    var showDisposable: Disposable? = null
    var setFollowCreateDisposable: Disposable? =  null
    var setFollowDestroyDisposable: Disposable? = null
    var getIsFollowDisposable: Disposable? = null

    companion object {

        private var mInstance: RestBaseRepository? = null

        fun getInstance() : RestBaseRepository? {
            return mInstance
        }

    }
}
