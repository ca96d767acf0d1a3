package com.seltafen.fitness.mlkit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ActivityBarcodeBinding
import com.seltafen.fitness.nutrition.activities.FoodDetailActivity
import com.seltafen.fitness.nutrition.vms.SECTION
import com.seltafen.fitness.support.utils.dumpError
import com.seltafen.fitness.ui.core.BaseScopeActivity
import com.seltafen.fitness.ui.core.BaseViewModel
import com.seltafen.repository.api.FoodSearchApi
import com.seltafen.repository.core.TrainerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Logs a food by its barcode: the camera reads the code, the food-search server finds the food, whose details open
 * for its serving ("key_selected_date", "key_selected_category"); the food chosen goes back as "key_food_item".
 */
class BarcodeActivity : BaseScopeActivity<BaseViewModel, ActivityBarcodeBinding>() {

    override val viewModel: BaseViewModel by viewModel()

    override fun getBindingView(inflater: LayoutInflater) = ActivityBarcodeBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        GmsBarcodeScanning.getClient(this).startScan()
            .addOnSuccessListener { barcode -> barcode.rawValue?.let { findFood(it) } ?: finish() }
            .addOnFailureListener {
                showToast(it.message)
                finish()
            }
            .addOnCanceledListener { finish() }
    }

    private fun findFood(barcode: String) {
        get_binding()?.tvMessage?.text = getString(R.string.searching)
        val trainerId = TrainerRepository.getTrainer()?.id ?: ""
        launch {
            val food = try {
                withContext(Dispatchers.IO) { FoodSearchApi.barcode(barcode, trainerId) }
            } catch (e: Exception) {
                dumpError(e.toString())
                null
            }
            if (food == null) {
                showToast(getString(R.string.noSearchResultsTitle))
                finish()
                return@launch
            }
            val intent = Intent(this@BarcodeActivity, FoodDetailActivity::class.java).apply {
                putExtra("key_food_item", food)
                putExtra("key_selected_date", intent.getStringExtra("key_selected_date"))
                putExtra("key_selected_category", intent.getStringExtra("key_selected_category"))
                putExtra("key_mode", SECTION.SEARCH.ordinal)
            }
            startActivityForResult(intent, FOOD_DETAIL)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FOOD_DETAIL) {
            if (resultCode == Activity.RESULT_OK) setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    companion object {
        private const val FOOD_DETAIL = 57007
    }
}
