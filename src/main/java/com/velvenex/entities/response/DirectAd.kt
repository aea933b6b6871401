package com.velvenex.entities.response

/**
 * One ad: its title, image URL, the link a tap opens, and its kind ("orden").
 */
class DirectAd(
    var titulo: String? = null,
    var img: String? = null,
    var enlace: String? = null,
    var orden: DirectAdType? = null
) {
    companion object {
        /**
         * Shown in the on-air circle when there is no circular ad: the "VELVENEX" title makes
         * OnAirFragment show the bundled logo, and a tap opens the same page OnAirFragment falls
         * back to.
         */
        fun defaultCircularDirectAd() =
            DirectAd("VELVENEX", null, "http://www.radio-ads.example", DirectAdType.CIRCULAR)
    }
}
