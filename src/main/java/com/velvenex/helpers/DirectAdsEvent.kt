/*
 * Declares an empty class with no fields or behavior.
 */
package com.velvenex.helpers

class DirectAdsEvent
