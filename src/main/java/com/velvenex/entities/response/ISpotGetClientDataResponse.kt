package com.velvenex.entities.response

/**
 * The type of SplashViewModel's client-data LiveData; nothing posts or reads it.
 */
class ISpotGetClientDataResponse
