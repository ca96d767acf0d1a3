/*
 * Shows either an HTML string or a web page, passed in as extras of the launching intent, inside a
 * WebView under a header with a title and a back button. onCreate stores the intent, then
 * setupViews binds the header views and the WebView, loadContent reads the extras, and
 * setClickListener wires the back button. The last two use lateinit fields that setupViews
 * assigns, so that order has to be kept. The header title comes from the "title" extra.
 */
package com.seltafen.fitness.ui.userprofile

import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ActivityWebviewBinding
import com.seltafen.fitness.ui.core.BaseActivity
import com.seltafen.fitness.ui.core.BaseViewModel

@Suppress("UNCHECKED_CAST")
class WebviewActivity : BaseActivity<BaseViewModel, ActivityWebviewBinding>(){
    private lateinit var webView: WebView
    private lateinit var incomingIntent: Intent

    lateinit var title: AppCompatTextView
    lateinit var backButton : AppCompatImageView

    override val viewModel: BaseViewModel get() {
        TODO("not implemented")
    }

    override fun getBindingView(inflater: LayoutInflater): ActivityWebviewBinding =
            ActivityWebviewBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stored before setupViews and loadContent, because both read their extras from it.
        incomingIntent= intent
        setupViews()
        loadContent()
        setClickListener()
    }

    private fun setupViews() {
        _binding?.let {
            title = it.headerLayout.tvTitle
            backButton = it.headerLayout.ivBack
            // The WebView is found by id on the activity, but the client is later set through the
            // binding's webview field.
            webView= findViewById(R.id.webview)
            title.visibility = View.VISIBLE
            backButton.visibility = View.VISIBLE
            title.text = incomingIntent.getStringExtra("title")
        }
    }

    private fun loadContent() {
        // Each branch runs on its own when its extra is present, so the HTML and the URL checks
        // don't exclude each other.
        if(incomingIntent.getStringExtra("html_String")!=null){
            val str: String = incomingIntent.getStringExtra("html_String")!!
            // Encoding the markup to Base64 and passing "base64" as the encoding lets loadData
            // take it without percent-escaping characters such as # or %.
            val encodedScript =
                Base64.encodeToString(str.toByteArray(), Base64.NO_PADDING)
            webView.loadData(
                encodedScript, "text/html", "base64"
            )
        }
        if(incomingIntent.getStringExtra("web_url")!=null){
            // The progress bar is shown only for URL loads, and the client below hides it again
            // when the page finishes or an error is reported.
            _binding?.pbProgress?.visibility = View.VISIBLE
            // JavaScript is turned on only for remote pages, not for the inline HTML branch.
            webView.settings.javaScriptEnabled = true
            _binding?.webview?.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    _binding?.pbProgress?.visibility = View.GONE
                }

                override fun onReceivedError(
                    view: WebView?, request: WebResourceRequest?, error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    _binding?.pbProgress?.visibility = View.GONE
                }
            }

            webView.loadUrl(incomingIntent.getStringExtra("web_url")!!)
        }
    }

    private fun setClickListener() {
        // The header back arrow behaves exactly like the system back action.
        backButton.setOnClickListener {
            onBackPressed()
        }
    }

}
