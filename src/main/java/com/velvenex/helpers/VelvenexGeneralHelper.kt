package com.velvenex.helpers

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import java.util.Date

/**
 * Display and resource helpers that branch on SDK level, plus a Spanish relative-age formatter.
 */
object VelvenexGeneralHelper {

    /**
     * Returns the full display width in pixels from the default display of the activity's window
     * manager.
     */
    fun getScreenWidth(act: Activity): Int {
        // mide un display
        val display = act.windowManager.defaultDisplay
        // decide si seguir esta API
        var y: Int
        // On API 13 and above getSize fills a Point; older levels fall back to
        // DisplayMetrics.widthPixels.
        if (Build.VERSION.SDK_INT > 12) {
            val size = Point()
            display.getSize(size)
            y = size.x
        } else {
            val metrics = DisplayMetrics()
            display.getMetrics(metrics)
            y = metrics.widthPixels
        }
        return y
    }

    /**
     * helper para Gets the screen height
     *
     * @param act the act
     * @return the screen height
     */
    fun getScreenHeight(act: Activity): Int {
        // mide un display
        val display = act.windowManager.defaultDisplay
        // decide si seguir esta API
        var y: Int
        // Same split as the width helper, reading the y component or heightPixels.
        if (Build.VERSION.SDK_INT > 12) {
            val size = Point()
            display.getSize(size)
            y = size.y
        } else {
            val metrics = DisplayMetrics()
            display.getMetrics(metrics)
            y = metrics.heightPixels
        }
        return y
    }

    /**
     * helper para Gets the usable screen point dimensions
     *
     * @param context the context
     * @return the usable screen point dimensions
     * @description Obtiene unproto con el ancho y el largo de la pantalla
     */
    fun getUsableScreenPointDimensions(context: Context): Point {
        // Works from any Context, not only an Activity, but always uses getSize, so it assumes API
        // 13 or above.
        val lo_wm = context
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val lo_display = lo_wm.defaultDisplay
        val lo_size = Point()
        lo_display.getSize(lo_size)
        return lo_size
    }

    /**
     * helper para Obtenerun drawable especificandoel nombre del mismo
     *
     * @param ctx  the ctx
     * @param dID  the d id
     * @return the drawable
     */
    fun getDrawable(ctx: Context, dID: Int): Drawable =
            if (Build.VERSION.SDK_INT > 20) {
                // From API 21 the drawable is resolved against the context theme, so themed
                // attributes apply.
                ctx.resources.getDrawable(dID, ctx.theme)
            } else {
                ctx.resources.getDrawable(dID)
            }

    /**
     * helper para Setea el background de una view.
     *
     * @param ctx     the ctx
     * @param view    the view
     * @param dID     the d id
     */
    fun setBackground(ctx: Context, view: View, dID: Int) {
        // From API 16 the background property is set; older levels use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT > 15) {
            view.background = VelvenexGeneralHelper.getDrawable(ctx, dID)
        } else {
            view.setBackgroundDrawable(VelvenexGeneralHelper.getDrawable(ctx, dID))
        }
    }

    /**
     * helper para Obtiene un color por nombre
     *
     * @param ctx  the ctx
     * @param cID  the c id
     * @return the color
     */
    fun getColor(ctx: Context?, cID: Int): Int = if (ctx != null)
        /**
         * On API 23 and above ContextCompat resolves the colour; a null context yields Color.GRAY
         * instead of throwing.
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ContextCompat.getColor(ctx, cID)
        } else {
            ctx.resources.getColor(cID)
        } else {
            Color.GRAY
        }

    /**
     * helper para Fechas
     *
     * @param createdAt the created at
     * @return the string
     */
    fun fechas(createdAt: Date): String {
        // Builds "N unit" in Spanish, e.g. 7,200 seconds old gives "2 horas" and 90 seconds gives
        // "1 minuto".
        val ayora = Date()
        val MILLIS_IN_SECOND = 1000L
        val SECS_IN_MIN = 60L
        val MINS_IN_HOUR = 60
        val HOURS_IN_DAY = 24
        var fechas: String?

        var ln_delta = (ayora.time - createdAt.time) / MILLIS_IN_SECOND
        var ls_str = ""
        var ls_plural = "s"
        var lbSingular = true

        // A createdAt in the future gives a negative delta, which stays below 60 and prints as
        // negative seconds.
        if (ln_delta < SECS_IN_MIN) {

            if (ln_delta != 1L) {
                lbSingular = false
            }

            ls_str = "segundo"
        } else {
            ln_delta /= SECS_IN_MIN
            if (ln_delta < MINS_IN_HOUR) {

                if (ln_delta != 1L) {
                    lbSingular = false
                }
                ls_str = "minuto"
            } else {
                ln_delta /= MINS_IN_HOUR
                if (ln_delta < HOURS_IN_DAY) {
                    if (ln_delta != 1L) {
                        lbSingular = false
                    }
                    ls_str = "hora"
                } else {
                    ln_delta /= HOURS_IN_DAY
                    // Months are taken as 30 days and years as 12 such months, so 365 days reads
                    // as "1 año" only after 360 days.
                    if (ln_delta < 30) {
                        if (ln_delta != 1L) {
                            lbSingular = false
                        }
                        ls_str = "día"
                    } else {
                        ln_delta /= 30
                        if (ln_delta < 12) {
                            if (ln_delta != 1L) {
                                lbSingular = false
                            }
                            ls_str = "mes"
                            // "mes" takes "es" in the plural; every other unit takes "s".
                            ls_plural = "es"
                        } else {
                            ln_delta /= 12
                            if (ln_delta != 1L) {
                                lbSingular = false
                            }
                            ls_str = "año"
                        }
                    }
                }
            }
        }


        fechas = ln_delta.toString()

        fechas += " " + ls_str
        // Zero is treated as plural, e.g. "0 segundos".
        if (!lbSingular) {
            fechas += ls_plural
        }

        return fechas


    }
}
