package com.velvenex.modules.retardo

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvenex.helpers.ConstantsHelper
import com.velvenex.ipesca.modules.dialogFragment.adapterElegido.RetardoAdapter
import com.velvenex.modules.onair.OnAirFragment
import com.velvenex.radiomarcazaragoza.databinding.FragmentRetardoDialogBinding

/**
 * The delay picker: lists delays in seconds, up to ConstantsHelper.delayMax. Picking one restarts
 * the live stream that many seconds behind; while the delayed player fills its buffer the dialog
 * counts the seconds down in place of the list, then closes.
 *
 * Player reports through setStartSound whether the delayed sound is about to start (false while
 * it waits) whether or not the dialog is on screen, so there is one shared instance.
 */
class RetardoDialog : DialogFragment() {

    companion object {
        val instance: RetardoDialog by lazy { RetardoDialog() }
    }

    private var binding: FragmentRetardoDialogBinding? = null
    private var pickedDelay: Float? = null
    private var countDown: CountDownTimer? = null
    private val delays = (5..ConstantsHelper.delayMax step 5).map { it.toFloat() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRetardoDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            it.tiempoRetardoRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            it.tiempoRetardoRecyclerView.adapter = RetardoAdapter(requireContext(), delays) { numero ->
                pickedDelay = numero
                OnAirFragment.getInstance().playDiferido(numero)
            }
            it.cancelarCardView.setOnClickListener { dismiss() }
        }
        showCountDown(false)
    }

    override fun onDestroyView() {
        countDown?.cancel()
        countDown = null
        pickedDelay = null
        binding = null
        super.onDestroyView()
    }

    /**
     * false: the delayed player has been built and waits for its buffer before it plays; when the
     * delay was picked here, the dialog counts it down. true: the sound starts, the count stops.
     */
    fun setStartSound(start: Boolean) {
        val delay = pickedDelay
        if (!start && delay != null && binding != null) {
            startCountDown(delay)
        } else if (start) {
            countDown?.cancel()
            countDown = null
            showCountDown(false)
        }
    }

    private fun showCountDown(show: Boolean) {
        binding?.let {
            it.retardoCountDownCL.visibility = if (show) View.VISIBLE else View.GONE
            it.recyclerCV.visibility = if (show) View.GONE else View.VISIBLE
        }
    }

    private fun startCountDown(delay: Float) {
        countDown?.cancel()
        showCountDown(true)
        countDown = object : CountDownTimer((delay * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounded up, so a 5 s delay shows 5, 4, 3, 2, 1.
                binding?.countDownText?.text = ((millisUntilFinished + 999) / 1000).toString()
            }

            override fun onFinish() {
                // The player starts playing at the same moment.
                countDown = null
                if (isAdded) dismissAllowingStateLoss()
            }
        }.start()
    }
}
