/*
 * Runs a checkout page in a WebView and returns its outcome to the calling activity. The page URL
 * comes from the "web_url" extra, and the progress bar stays visible until a page first finishes
 * loading. PaymentStatusObserverClient watches each history update for a success or error marker
 * in the URL; when it finds one, it stops loading and finishes with a result that carries a status
 * flag and the message after the marker. PopupSupportWebChromeClient serves pages that open new
 * windows by stacking a child WebView on top and removing it when the page closes it.
 */
package com.seltafen.fitness.ui.planpurchase

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ActivityWebviewBinding
import com.seltafen.fitness.support.extension.pixelsToDp
import com.seltafen.fitness.ui.core.BaseActivity
import com.seltafen.fitness.ui.core.BaseViewModel
import com.seltafen.repository.util.AnalyticsUtils

class CompletePurchaseWebViewActivity : BaseActivity<BaseViewModel, ActivityWebviewBinding>() {
    override val viewModel: BaseViewModel get() {
        TODO("Not yet implemented")
    }

    private lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra loads an empty string.
        val webViewUrl = intent.getStringExtra("web_url") ?: ""
        setViews()
        loadWebView(webViewUrl)
    }

    private fun setViews() {
        // Set before the binding check so that onPageFinished always finds the lateinit field
        // initialized.
        progressBar = findViewById(R.id.pb_progress)
        progressBar.visibility = View.VISIBLE
        val binding = _binding ?: return
        val header = binding.headerLayout.tvTitle
        val ivBack = binding.headerLayout.ivBack
        val main = findViewById<ConstraintLayout>(R.id.root_parent)
        // Only the bottom padding is replaced, with 20 converted through pixelsToDp.
        main.setPadding(main.paddingLeft,main.paddingTop,main.paddingRight,20.pixelsToDp())
        header.visibility = View.VISIBLE
        header.text = getString(com.seltafen.fitness.ui.R.string.completePurchaseTitle)
        ivBack.visibility = View.VISIBLE
        ivBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Logs the cancel event and then goes back without setting a result.
                AnalyticsUtils.logEvent("plan_purchase_canceled", hashMapOf("source" to "app"))
                onBackPressed()
            }
        })
    }

    override fun getBindingView(inflater: LayoutInflater): ActivityWebviewBinding {
        return ActivityWebviewBinding.inflate(inflater)
    }

    private fun loadWebView(webViewUrl: String) {
        val binding = _binding ?: return
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.domStorageEnabled = true
        // Without this, the engine never calls onCreateWindow, so pages could not open popups.
        binding.webview.settings.setSupportMultipleWindows(true)
        // Appends a fixed token to the default agent string so the server can tell these requests
        // apart.
        val ua = binding.webview.settings.userAgentString +" Fitbudd/Android/2743"
        binding.webview.settings.userAgentString =  ua

        binding.webview.webViewClient = PaymentStatusObserverClient()
        binding.webview.webChromeClient = PopupSupportWebChromeClient()

        binding.webview.loadUrl(webViewUrl)
    }

    inner class PaymentStatusObserverClient: WebViewClient() {

        /**
         * Checked on every URL change the WebView records, including redirects, rather than only
         * on full page loads.
         */
        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            url?.let { web ->
                when {
                    web.contains("fitbudd.com/app?success=") -> {
                        // Stops loading so the redirect target is not shown before the activity
                        // finishes.
                        view?.stopLoading()
                        // Keeps the text after the marker, up to any repeat of it, with %20 turned
                        // into spaces; for example, "Payment%20done" becomes "Payment done".
                        setPaymentStatusResultAndFinish(true, web.split("fitbudd.com/app?success=")[1].replace("%20", " "))
                    }

                    web.contains("fitbudd.com/packs?error=") -> {
                        view?.stopLoading()
                        setPaymentStatusResultAndFinish(false, web.split("fitbudd.com/packs?error=")[1].replace("%20", " "))
                    }
                }
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Runs after every page load, so the bar never reappears once hidden.
            progressBar.visibility = View.GONE
        }
    }

    private fun setPaymentStatusResultAndFinish(isPaymentSuccess: Boolean, completionMessage: String) {
        val intent = Intent().apply {
            putExtra("pay_status", isPaymentSuccess)
            putExtra("pay_mssg", completionMessage)
        }
        // Both outcomes use RESULT_OK; the caller must read "pay_status" to tell success from
        // failure.
        setResult(Activity.RESULT_OK, intent)

        finish()

    }

    /**
     * Not an inner class, so it cannot reach the activity and works only through the WebView it is
     * given.
     */
    class PopupSupportWebChromeClient : WebChromeClient() {

        override fun onCreateWindow(
            view: WebView,
            dialog: Boolean,
            userGesture: Boolean,
            resultMsg: Message
        ): Boolean {
            return supportPopup(view, resultMsg)
        }

        private fun supportPopup(view: WebView, resultMsg: Message): Boolean {
            val newWebView = WebView(view.context)

            newWebView.settings.javaScriptEnabled = true
            newWebView.settings.domStorageEnabled = true

            newWebView.webViewClient = WebViewClient()
            newWebView.webChromeClient = object : WebChromeClient() {
                override fun onCloseWindow(window: WebView?) {
                    super.onCloseWindow(window)
                    // Remove the popup from its parent once the page closes it
                    view.removeView(newWebView)
                }
            }

            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )

            newWebView.layoutParams = layoutParams
            // The popup is added as a child of the original WebView and fills it, covering the
            // checkout page.
            view.addView(newWebView)

            // The engine expects the new window through this transport, and sendToTarget completes
            // the hand-off.
            val webviewTransport = resultMsg.obj as WebView.WebViewTransport
            webviewTransport.webView = newWebView
            resultMsg.sendToTarget()

            // Returning true tells the engine that a window was created.
            return true
        }
    }
}
