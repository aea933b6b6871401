package com.velvenex.entities.response

/**
 * Where an ad is shown: in the on-air circle, as a banner, or over the whole app at start.
 */
enum class DirectAdType { CIRCULAR, RECTANGULAR, FULLSCREEN }
