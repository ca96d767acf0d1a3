/*
 * Builds the onboarding landing screen from the shared view model: button label, title, subtitle
 * and an optional background image. Which of those values are empty decides whether the tint, logo
 * and background are shown. viewInitialization fills the screen first and then wires the button.
 * The button opens the login screen and forwards the hosting activity's "email_link_data", taken
 * either from its extras or from its data URI. Glide loads the background and hides it again if
 * the load fails.
 */
package com.seltafen.fitness.ui.onboarding.fragments

import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seltafen.fitness.databinding.FragmentGetStartedCommonBinding
import com.seltafen.fitness.modules.profile.onboarding.view.fragment.AbstractGetStartedFragment
import com.seltafen.fitness.support.utils.ViewUtils
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.onboarding.UserLoginActivity
import com.seltafen.fitness.ui.onboarding.WalkThroughActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.launch
import java.util.Locale

class GetStartedCommonFragment : AbstractGetStartedFragment<FragmentGetStartedCommonBinding>() {

    companion object {
        fun getInstance() = GetStartedCommonFragment()
    }

    override fun getBindingView(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentGetStartedCommonBinding {
        return FragmentGetStartedCommonBinding.inflate(inflater, container, false)
    }

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        setLandingPageInfo()
        setClickListener()
    }

    private fun setClickListener() {
        // With no binding, no listener is set and the button does nothing.
        _binding?.btnGetStarted?.setOnClickListener {
            launchUserLogin()
        }
    }

    private fun redirectToWalkThrough() {
        launch {
            val intent = Intent(activity, WalkThroughActivity::class.java)
            // The walk-through screen gets the link under the same rule as the login screen. For
            // example, an extra containing "set-password" is passed on unchanged, and anything
            // else passes on the data URI, which may be null.
            val skipEmailVerificationFlow: Boolean =
                activity?.intent?.extras?.getString("email_link_data")?.contains("set-password")
                    ?: false
            if (skipEmailVerificationFlow) {
                intent.putExtra(
                    "email_link_data",
                    activity?.intent?.extras?.getString("email_link_data")
                )

            } else {
                intent.putExtra("email_link_data", activity?.intent?.data?.toString())
            }
            startActivity(intent)
        }
    }

    private fun launchUserLogin() {
        launch {
            val intent = Intent(requireActivity(), UserLoginActivity::class.java)
            // Set-password links are forwarded from the extras, any other link from the intent data
            val skipEmailVerificationFlow: Boolean =
                activity?.intent?.extras?.getString("email_link_data")?.contains("set-password")
                    ?: false
            if (skipEmailVerificationFlow) {
                intent.putExtra(
                    "email_link_data",
                    activity?.intent?.extras?.getString("email_link_data")
                )

            } else {
                intent.putExtra("email_link_data", activity?.intent?.data?.toString())
            }
            startActivity(intent)
        }
    }

    private fun setLandingPageInfo() {
        // Returns without changing anything when there is no binding, for example after the view
        // is gone.
        val binding = _binding ?: return
        // A null or empty label from the view model falls back to the string resource.
        binding.btnGetStarted.text = if (viewModel.getStartedButton.isNullOrEmpty()) resources.getString(
            R.string.getStarted
        ) else viewModel.getStartedButton
        val url = viewModel.thumbnail
        // Lowercases the layout's own text with the device locale, so text that is already
        // lowercase stays the same.
        binding.tvFitbudd.text = binding.tvFitbudd.text.toString().lowercase(Locale.getDefault())
        Visibility(
            (viewModel.title.isNotEmpty() || viewModel.subTitle.isNotEmpty()), binding.tint
        )
        // The logo shows only when title, subtitle and thumbnail are all empty. A title of "Hi"
        // alone is enough to hide it.
        Visibility((viewModel.title.isEmpty() && viewModel.subTitle.isEmpty() && url.isEmpty()),
            binding.ivLogo)

        // An empty value leaves the layout's default text in place.
        if (viewModel.title.isNotEmpty()) binding.tvTitle.text = viewModel.title
        if (viewModel.subTitle.isNotEmpty()) binding.tvSubTitle.text = viewModel.subTitle
        binding.ivLayer.visibility = View.VISIBLE

        // With no thumbnail, the tint is forced to GONE, overriding the title and subtitle
        // condition above.
        if (url.isNullOrEmpty()) {
            binding.splashBg.visibility = View.GONE
            binding.tint.visibility = View.GONE
        } else {
            binding.splashBg.visibility = View.VISIBLE
            // The URL is passed through ViewUtils.optimizedImageUrl before loading, and centerCrop
            // fills the view.
            Glide.with(this)
                .load(ViewUtils.optimizedImageUrl(url))
                .centerCrop()
                .addListener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Hides the background on failure. The tint keeps whatever visibility was
                        // set earlier.
                        binding.splashBg.visibility = View.GONE
                        // Returning false lets Glide still run its normal failure handling on the
                        // target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide place the drawable into splashBg itself.
                        return false
                    }
                })
                .into(binding.splashBg)
        }
    }
}
