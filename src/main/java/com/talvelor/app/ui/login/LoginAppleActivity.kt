/*
 * Runs the Sign in with Apple web flow in a WebView and hands the result back to the calling
 * activity. onCreate builds the authorize URL with a random state value and a redirect to the
 * backend. LoginWebViewClient checks each navigation, and handleRedirect finishes the activity
 * with either the id token or a cancel result. A progress bar and pull-to-refresh track and
 * restart page loads.
 */
package com.talvelor.app.ui.login

import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.databinding.LoginAppleBinding
import app.di2.Providers
import `fun`.tickle.app.R
import java.util.UUID

class LoginAppleActivity : AppCompatActivity() {

    private lateinit var binding: LoginAppleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LoginAppleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.progressBar.max = 100
        binding.progressBar.progress = 1
        binding.swipeRefresh.setOnRefreshListener {
            reloadWebView()
        }
        binding.webView.webViewClient = LoginWebViewClient()
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webChromeClient = object : WebChromeClient() {

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding.progressBar.progress = newProgress
            }
        }

        val nonce = UUID.randomUUID().toString()
        // The redirect is the configured base URL, or the string resource when none is set, with
        // auth/apple/code appended, so the base must end in a slash; for example, a base of
        // host/api/ gives host/api/auth/apple/code.
        val url = "https://appleid.apple.com/auth/authorize" +
                "?response_type=code%20id_token&" +
                "v=1.1.6&response_mode=form_post" +
                "&client_id=YOUR_APPLE_CLIENT_ID" +
                "&scope=name%20email" +
                "&state=$nonce" +
                "&redirect_uri=${Providers.instance.baseUrl ?: getString(R.string.backend_base_url)}auth/apple/code"

        binding.webView.loadUrl(url)
    }

    private fun reloadWebView() {
        binding.webView.reload()
    }

    inner class LoginWebViewClient : WebViewClient() {

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // A null request is not intercepted, so the WebView loads it normally.
            return request != null && handleRedirect(request.url.toString())
        }

        @Suppress("OverridingDeprecatedMember")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return handleRedirect(url)
        }

        private fun handleRedirect(url: String): Boolean {
            val parsed = Uri.parse(url)
            // Only a URL that carries a success parameter ends the flow, whatever the parameter's
            // value; for any other URL this returns false and the page loads normally.
            val shouldIntercept = parsed.getQueryParameter("success") != null
            if (!shouldIntercept) return false
            val idToken = parsed.getQueryParameter("idToken")
            // When idToken is present, the caller gets RESULT_OK with the token under
            // KEY_APPLE_TOKEN; for example, ?success=1&idToken=abc returns abc, while ?success=0
            // returns RESULT_CANCELED. Both branches finish and return true, so the WebView never
            // loads that URL.
            return if (idToken != null) {
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra(KEY_APPLE_TOKEN, idToken)
                })
                finish()
                true
            } else {
                setResult(Activity.RESULT_CANCELED)
                finish()
                true
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            // Page is loaded so dismiss the progressbar
            binding.progressBar.visibility = View.GONE
            // Also stops the spinner left running by a pull-to-refresh.
            binding.swipeRefresh.isRefreshing = false
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // make the progress bar visible
            binding.progressBar.visibility = View.VISIBLE
        }
    }

    companion object {
        const val KEY_APPLE_TOKEN = "key_apple_token"
    }
}
