// Stands in for CircularSeekBar's OnCircularSeekBarChangeListener (com.github.stefanodp91.android.circularseekbar), written from this app's calls.
package com.github.stefanodp91.android.circularseekbar

/**
 * Hears a user's drags on a CircularSeekBar: the start and end of a drag, and each progress
 * (0 to 100) the drag moves to.
 */
interface OnCircularSeekBarChangeListener {

    fun onProgressChange(bar: CircularSeekBar, progress: Float)

    fun onStartTrackingTouch(seekBar: CircularSeekBar)

    fun onStopTrackingTouch(seekBar: CircularSeekBar)
}
