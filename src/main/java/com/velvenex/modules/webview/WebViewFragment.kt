package com.velvenex.modules.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.velvenex.helpers.rest.RestConstants
import com.velvenex.radiomarcazaragoza.databinding.FragmentWebViewBinding

/**
 * Shows a web page inside the app: the "newsUrl" argument when the news entry opened it, otherwise
 * RestConstants.menuUrl, which the side menu sets to the tapped entry's URL.
 */
class WebViewFragment : Fragment() {

    private var binding: FragmentWebViewBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWebViewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            it.webView.settings.javaScriptEnabled = true
            // With a client set, links the page follows load in this WebView, not in a browser.
            it.webView.webViewClient = WebViewClient()
            it.webView.loadUrl(arguments?.getString("newsUrl") ?: RestConstants.menuUrl)
        }
    }
}
