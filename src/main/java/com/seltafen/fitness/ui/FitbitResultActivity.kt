package com.seltafen.fitness.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ActivityFitbitResultBinding
import com.seltafen.repository.fitbit.FitBitApiManager

/**
 * Shown while the user signs in to Fitbit in the browser. When they come back (Fitbit's redirect reaches the home
 * screen, which stores the tokens) it closes; "Open Fitbit" opens the sign-in page again.
 */
class FitbitResultActivity : AppCompatActivity() {

    private var leftForBrowser = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityFitbitResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvMessage.text = getString(R.string.fitbitConnecting)
        binding.btnOpenFitbit.text = getString(R.string.openFitbitButton)
        binding.btnOpenFitbit.setOnClickListener { FitBitApiManager.startAuthorizationFlowInBrowser(this) }
    }

    override fun onPause() {
        super.onPause()
        leftForBrowser = true
    }

    override fun onResume() {
        super.onResume()
        if (leftForBrowser || FitBitApiManager.isAuthorized()) finish()
    }
}
