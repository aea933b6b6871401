/*
 * Receives a request's outcome: the parsed response, or the failure.
 */
package com.velvenex.helpers.rest

interface RestApiCallback<P> {
    fun onSuccess(response: P)
    fun onFailure(throwable: Throwable)
}
