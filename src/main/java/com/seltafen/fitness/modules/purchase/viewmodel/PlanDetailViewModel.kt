/*
 * Builds the list of display cells for a plan detail screen from a pack loaded through
 * PackRepository, and publishes it through packDetailsCell as a DataState. getPackDetails stores
 * the deep-link flag and attaches packObserver to the pack's LiveData. Each emission either posts
 * a failure or runs createPackCellList, which filters and ranks price options using
 * isFromDeepLink, trainer settings and user settings. The flag must be set before the source is
 * attached, because the observer reads it whenever data arrives.
 */
package com.seltafen.fitness.modules.purchase.viewmodel

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.seltafen.fitness.modules.purchase.cell.PlanBulletInfoCell
import com.seltafen.fitness.modules.purchase.cell.PlanHeaderImageCell
import com.seltafen.fitness.modules.purchase.cell.PlanHeaderInfoCell
import com.seltafen.fitness.modules.purchase.cell.PlanOptionsCell
import com.seltafen.fitness.modules.purchase.cell.PlanPurchaseCell
import com.seltafen.fitness.support.common.Resource
import com.seltafen.fitness.support.model.DataState
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import com.seltafen.repository.components.PackWrap
import com.seltafen.repository.core.PackRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.PackFilter

class PlanDetailViewModel(val app: Application) : BaseScopeViewModel(app) {
    /**
     * Observers receive either Success with the built cells or Failure with code -1.
     */
    val packDetailsCell: MediatorLiveData<DataState<List<Cell>>> by lazy {
        MediatorLiveData()
    }
    var isFromDeepLink = false
    /**
     * If getPackLive returns null, nothing is observed and packDetailsCell keeps whatever value it
     * already held.
     */
    fun getPackDetails(packPath: String, isFromDeepLink: Boolean = false) {
        this.isFromDeepLink = isFromDeepLink
        PackRepository.getPackLive(packPath)?.let {
            packDetailsCell.addSource(it, packObserver)
        }
    }

    /**
     * Any unsuccessful Resource becomes a Failure carrying the planNotAvailableTitle string. A
     * successful one with null data posts nothing.
     */
    private val packObserver = Observer<Resource<PackWrap>> {
        if (it.isSuccessful) {
            createPackCellList(it.data())
        } else {
            packDetailsCell.postValue(
                DataState.Failure(
                    -1,
                    app.resources.getString(
                        R.string.planNotAvailableTitle
                    ),
                    emptyMap()
                )
            )
        }
    }

    private fun createPackCellList(data: PackWrap?) {
        if (data == null) {
            return
        }
        val list = mutableListOf<Cell>()
        // The header image cell is added only when the image is neither null nor empty.
        data.pack.image.takeIf { it.isNullOrEmpty().not() }?.let {
            list.add(PlanHeaderImageCell(it))
        }
        // The info cell is always added, and a null title or description becomes an empty string.
        list.add(
            PlanHeaderInfoCell(
                data.pack.titleLocalized ?: "",
                data.pack.descriptionLocalized ?: ""
            )
        )
        // Each bullet section is added only when its list is non-empty. The includes section
        // passes false, while the how-it-works section passes showLineNo = true.
        if (data.pack.planIncludesLocalized.isNullOrEmpty().not()) {
            list.add(
                PlanBulletInfoCell(
                    app.resources.getString(R.string.planIncludesTitle),
                    data.pack.planIncludesLocalized ?: listOf(),
                    false
                )
            )
        }

        if (data.pack.howItWorksLocalized.isNullOrEmpty().not()) {
            list.add(
                PlanBulletInfoCell(
                    app.resources.getString(R.string.howItWorksTitle),
                    data.pack.howItWorksLocalized ?: listOf(),
                    showLineNo = true,
                )
            )
        }

        // This is empty when there is no trainer or enablePlanType is null or empty, which sends
        // the filter below to its else branch.
        val allowedPlanType =
            TrainerRepository.getTrainer()?.trainer?.enablePlanType.takeIf { it.isNullOrEmpty().not() }
                ?: ""
        // Deep links always use the NON_IAP filter, whatever the trainer allows.
        val type = if (isFromDeepLink) com.seltafen.repository.data.PackFilter.NON_IAP.getFilter()
        else allowedPlanType

        // ALL keeps enabled options. VID_ONLY keeps IAP-enabled options, or active ones when the
        // pack has a videoCall. NON_IAP keeps enabled options with an empty playProductId. Any
        // other value keeps only IAP-enabled options.
        val optList = data.pack.price_opts.filter { option ->
            when (type) {
                PackFilter.ALL.getFilter() -> option.isEnabled
                PackFilter.VID_ONLY.getFilter() -> (option.active() && data.pack.videoCall != null) || option.isInAppPurchaseEnabled
                PackFilter.NON_IAP.getFilter() -> option.isEnabled && option.playProductId()
                    .isEmpty()
                else -> option.isInAppPurchaseEnabled
            }
        }.filter { option ->
            // Users flagged with noZeroCostBuy only see options with a non-zero effective price
            UserRepository.getCurrentUser()?.user?.noZeroCostBuy != true || (option.isDiscountEnabled.not() && option.price() != 0.0) || (option.isDiscountEnabled && option.discountedPrice() != 0.0);
        }.toMutableList()

        // Outside deep links, one surviving IAP-enabled option drops the rest. For example, [IAP,
        // non-IAP] becomes [IAP], but [non-IAP, non-IAP] stays unchanged.
        val options =
            if (isFromDeepLink.not() && optList.any { it.isInAppPurchaseEnabled })  optList.filter { it.isInAppPurchaseEnabled }
                .toMutableList() else optList


        // This defaults to false when the trainer or its features are missing.
        val areNudgeFeaturesEnabled = TrainerRepository.getTrainer()?.trainer?.features?.pnr ?: false
        val shouldInferBestValue = data.shouldInferBestValue()
        // The options are sorted ascending by dayPrice only when inference is on, pnr is off and
        // there are at least two options; otherwise repository order stays.
        if (shouldInferBestValue && !areNudgeFeaturesEnabled && options.size > 1) {
            options.sortBy { it.dayPrice() }
        }
        // A null dayPrice counts as Double.MAX_VALUE, so it only wins when every price is null. On
        // ties, the first option in the current order is chosen.
        val bestValuePack = options.minByOrNull { it.dayPrice() ?: Double.MAX_VALUE }
        // With a single option, or with inference off, no cell is flagged as best value.
        val purchaseList = options.map {
            PlanOptionsCell(
                data, it, null,
                isBestValue = (bestValuePack == it && shouldInferBestValue && options.size > 1)
            )
        }
        // The purchase cell always comes last, even when no options survived filtering.
        list.add(PlanPurchaseCell(data, purchaseList))
        packDetailsCell.postValue(DataState.Success(list));
    }
}
