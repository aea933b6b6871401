/*
 * Holds the SESSION_EXPIRED code and error texts. Each text property reads its string resource
 * from RadioApplication.instance on every access rather than caching it, so it follows the current
 * resources. It also needs that application instance to exist before any property is read.
 */
package com.velvenex.helpers.rest

import com.velvenex.RadioApplication
import com.velvenex.radiomarcagranada.R

class ErrorHelper {

    companion object {

        const val SESSION_EXPIRED = 2001

        val loginNoValido: String
            get() = RadioApplication.instance.getString(R.string.login_user_pass_error)

        val adsDirectError: String
            get() = RadioApplication.instance.getString(R.string.direct_ads)

        val initialDataError: String
            get() = RadioApplication.instance.getString(R.string.initial_data_error)

        val loginError: String
            get() = RadioApplication.instance.getString(R.string.error_inicio)

        val fechaError: String
            get() = RadioApplication.instance.getString(R.string.error_fecha)

        val uploadConfiError: String
            get() = RadioApplication.instance.getString(R.string.error_upload_configuracion)

    }
}
