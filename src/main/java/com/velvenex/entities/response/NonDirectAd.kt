package com.velvenex.entities.response

/**
 * An entry of the list-shaped "getappdirectpubli" answer; nothing reads its fields.
 */
class NonDirectAd
