package com.velvenex.modules.whatsapp

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.velvenex.radiomarcagranada.R
import com.velvenex.radiomarcazaragoza.databinding.FragmentWhatsappBinding

/**
 * Invites the listener to send messages and audios to the station by WhatsApp; the button opens a
 * chat with the station's number (wa.me opens WhatsApp, or the browser when it is not installed).
 */
class WhatsappFragment : Fragment() {

    private var binding: FragmentWhatsappBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWhatsappBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.buttonCardView?.setOnClickListener {
            val uri = Uri.parse("https://wa.me/" + getString(R.string.whatsapp_number))
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }
}
