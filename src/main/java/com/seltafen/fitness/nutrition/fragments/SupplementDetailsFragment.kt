/*
 * Shows the detail screen for one supplement. It reads an id and a quantity from the fragment
 * arguments and observes the view model's data for that id. On each delivery it turns the data
 * into an ordered list of cells, which the adapter draws in a vertical list.
 * supplementInfoItemList is shared by the rebuild code, the adapter and a scroll listener. That
 * listener shows the header title in a top strip once the first rows are scrolled away. The buy
 * button opens the supplement's link in a browser.
 */
package com.seltafen.fitness.nutrition.fragments

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.common.base.BaseFitbudFragment
import com.seltafen.fitness.databinding.FragmentSupplementDetailsBinding
import com.seltafen.fitness.modules.nutrition.FoodDetailHeaderCell
import com.seltafen.fitness.nutrition.BulletTextCell
import com.seltafen.fitness.nutrition.IngredientsContentCell
import com.seltafen.fitness.nutrition.MediaCell
import com.seltafen.fitness.nutrition.NutritionInfoCell
import com.seltafen.fitness.nutrition.UnorderedPointDetailsCell
import com.seltafen.fitness.nutrition.adapters.SupplementDetailsAdapter
import com.seltafen.fitness.nutrition.vms.SupplementDetailsViewModel
import com.seltafen.fitness.support.extension.getColorFromRes
import com.seltafen.fitness.support.extension.toDoubleOrInt
import com.seltafen.fitness.support.model.layoutModels.TitleModel
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.cell.layoutCells.TitleCell
import com.seltafen.fitness.ui.enums.MediaEnums
import com.seltafen.repository.components.FoodRecipeWrap
import com.seltafen.repository.components.TAGS
import com.seltafen.repository.components.localUnit
import com.seltafen.repository.core.TagsRepository
import com.seltafen.repository.data.Ingredients
import com.seltafen.repository.data.Macros
import com.seltafen.repository.data.Recipe
import org.koin.android.ext.android.inject

class SupplementDetailsFragment :
    BaseFitbudFragment<SupplementDetailsViewModel, FragmentSupplementDetailsBinding>() {

    /**
     * Assigned in viewInitialization after the observation has started. It must exist before the
     * first delivery, because onSupplementDetailsReceived calls update on it.
     */
    private lateinit var supplementDetailsAdapter: SupplementDetailsAdapter
    /**
     * Set by setBuyButton even when blank, and read when the buy button is tapped.
     */
    private var buySupplementUrl: String? = null
    override val viewModel: SupplementDetailsViewModel by inject(mode = LazyThreadSafetyMode.NONE)

    /**
     * The adapter is built with this same list instance, and the scroll listener reads it too.
     * Each delivery clears it and refills it in place.
     */
    val supplementInfoItemList = mutableListOf<Cell>()

    override fun getBindingView(
        inflater: LayoutInflater, container: ViewGroup?
        ,
    ): FragmentSupplementDetailsBinding = FragmentSupplementDetailsBinding.inflate(
        inflater, container, false
    )

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        _binding?.apply {
            ivBack.setOnClickListener {
                activity?.onBackPressed()
            }
            btnBuyNow.setOnClickListener {
                onBuyNowButtonClicked()
            }
            // Throws if the fragment has no arguments or no id string. A missing quantity reads as
            // 0.0, because getDouble returns a primitive default.
            getSupplementDetails(
                arguments?.getDouble(SUPPLEMENT_QTY)!!, arguments?.getString(
                    SUPPLEMENT_ID
                )!!
            )
            supplementDetailsAdapter =
                SupplementDetailsAdapter(supplementInfoItemList,viewLifecycleOwner)
            val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            rvSupplementDetail?.layoutManager = layoutManager
            rvSupplementDetail?.adapter = supplementDetailsAdapter

            // This is evaluated once, at setup, from whatever the list holds at that moment. It is
            // true only when the first MediaCell has a non-empty videoUrl. The negation, data,
            // sets the back button's look while the list is near the top.
            val isVideoOnly =
                supplementInfoItemList.filterIsInstance<MediaCell>().firstOrNull()?.videoUrl.isNullOrEmpty().not()
            val data = !isVideoOnly

            rvSupplementDetail.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The strip shows only when position 2 or later is the first fully visible
                    // row. NO_POSITION (-1) or rows 0 and 1 fall to the else branch. For example,
                    // a result of 3 shows the header's text and a black back icon. A result of 1
                    // hides the strip and restores the top-of-list icon.
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() > 1) {
                        val headerCell =
                            supplementInfoItemList.filterIsInstance<FoodDetailHeaderCell>()
                                .getOrNull(0)
                        if (headerCell != null) {
                            Visibility(true, actionBarStrip)
                            actionBarStrip.text = headerCell.header
                            backButton(true)
                        } else {
                            Visibility(false, actionBarStrip)

                        }
                    } else {
                        backButton(data)
                        Visibility(false, actionBarStrip)
                    }
                }
            })
        }
    }


    /**
     * When true, the icon is tinted black on a transparent background. When false, it is tinted
     * white on the rounded back-button background.
     */
    fun backButton(isBlack: Boolean) {
        _binding?.apply {
            if (!isBlack) {
                ivBack.setColorFilter(requireContext().getColorFromRes(R.color.white))
                ivBack.setBackgroundResource(R.drawable.rounded_bg_back_button)
            } else {
                ivBack.setColorFilter(requireContext().getColorFromRes(R.color.black))
                ivBack.setBackgroundResource(R.drawable.transparent_background)
            }
        }
    }

    /**
     * The quantity is handed to the view model before the details request is made. The fragment
     * itself, not viewLifecycleOwner, is the lifecycle owner of the observation.
     */
    private fun getSupplementDetails(quantity: Double, supplementId: String) {
        viewModel.setSupplementData(quantity)
        viewModel.getSupplementDetails(supplementId)
            .observe(this, this::onSupplementDetailsReceived)
    }

    private fun onSupplementDetailsReceived(supplementDetails: FoodRecipeWrap) {
        // Clearing first makes a repeated delivery replace the cells instead of appending a second
        // copy.
        supplementInfoItemList.clear()
        val supplement = supplementDetails.recipe
        initStatusAndNavigationBar()
        // The video is the first media entry whose type is not image. The image is the recipe's
        // own thumbnail when non-empty, otherwise the first image-typed media entry.
        val videoMedia = supplement.media.firstOrNull { it.type != MediaEnums.IMAGE.value }
        val videoUrl = videoMedia?.urls
        val thumbnailUrl =
            if (supplement.thumbnail.isNullOrEmpty().not()) supplement.thumbnail
            else supplement.media.firstOrNull { it.type == MediaEnums.IMAGE.value }?.urls

        // A video takes precedence over an image. With neither, no media cell is added, and the
        // header becomes row 0.
        if (videoUrl.isNullOrEmpty().not()) {
            // Show video
            supplementInfoItemList.add(
                MediaCell(
                    null, videoUrl
                )
            )
        } else if (thumbnailUrl.isNullOrEmpty().not()) {
            // Show image
            supplementInfoItemList.add(
                MediaCell(
                    thumbnailUrl, null, true
                )
            )
        }
        // Set supplement title and description
        setSupplementHeadingAndDescription(supplement.displayNameLocalized ?: "",
            supplement.descriptionLocalized ?: "")
        // Set Buy button action
        setBuyButton(supplement.link)
        // Set product details
        setProductNutritionInfo(supplement)
        // The remaining sections are appended in this order, which is the order they appear on
        // screen.
        setSupplementAdditionalInfo(supplementDetails)
        setProductDetails(supplement.steps)

        // The adapter is refreshed once, after the whole list is rebuilt.
        supplementDetailsAdapter.update(supplementInfoItemList)
    }


    /**
     * A blank link hides the button. This method does not set it back to visible.
     */
    private fun setBuyButton(buyLinkUrl: String) {
        if (buyLinkUrl.isBlank()) {
            _binding?.btnBuyNow?.visibility = View.GONE
        }
        buySupplementUrl = buyLinkUrl
    }

    private fun setSupplementHeadingAndDescription(
        headingText: String,
        descriptionText: String,
    ) {
        supplementInfoItemList.add(FoodDetailHeaderCell(header = headingText, desc = descriptionText))
    }

    /**
     * Adds nothing, not even the title, when the recipe has no macros. The serving is fixed at
     * 1.0, and the serving tag falls back to an empty string when no tag wrap is found.
     */
    private fun setProductNutritionInfo(recipe: Recipe) {
        recipe.macro ?: return
        supplementInfoItemList.add(TitleCell(TitleModel(getString(R.string.productInfo))))

        val recipeServing = TagsRepository.getTagWrap(TAGS.SERVING.value)?.valueOf(recipe.serving) ?: ""
        val nutritionInfoCell = NutritionInfoCell(
            serving = 1.0,
            servingTag = recipeServing,
            servingSize = recipe.servingSize,
            servingUnit = recipe.servingUnit,
            macros = recipe.macro ?: Macros()
        )
        supplementInfoItemList.add(nutritionInfoCell)
    }

    /**
     * The "serving size" title is always added, even when no bullet follows it.
     */
    private fun setSupplementAdditionalInfo(recipe: FoodRecipeWrap) {
        supplementInfoItemList.add(
            TitleCell(
                TitleModel(
                    getString(R.string.servingSize)

                )
            )
        )

        val sizeDefined = !recipe.tagValue.isNullOrEmpty()
        val quantity = viewModel.assignedQuantity
        // Bullets are added only when the wrap has a non-empty tagValue and the view model holds a
        // quantity. The first bullet is the quantity followed by that tag value.
        if (sizeDefined && quantity != null) {
            supplementInfoItemList.add(
                BulletTextCell(
                    "${quantity.toDoubleOrInt()} ${recipe.tagValue ?: ""}"
                )
            )

            val servingType = recipe.recipe.servingType
            val servingSize = recipe.recipe.servingSize

            // Add additional serving size info if applicable
            if (servingType.localUnit() != recipe.tagValue && servingSize != 0.0) {
                // For example, a quantity of 2.0 and a servingSize of 30.0 give 60.0. That total
                // is then converted with localUnit(servingType) before formatting.
                val totalServingSize = quantity * servingSize
                supplementInfoItemList.add(
                    BulletTextCell(
                        "${
                            totalServingSize.localUnit(servingType).toDoubleOrInt()
                        } ${servingType.localUnit() ?: ""}"
                    )
                )
            }
        }

    }

    /**
     * Adds nothing when servingSize is 0 or negative. Otherwise it adds a title, then two
     * ingredient-style rows: the serving tag, and the size with its unit.
     */
    private fun addDefaultServingSizeAndUnit(recipe: Recipe) {
        if (recipe.servingSize > 0) {
            supplementInfoItemList.add(
                TitleCell(
                    TitleModel(
                        getString(R.string.additionalInformation)
                    )
                )
            )
            supplementInfoItemList.add(
                IngredientsContentCell(
                    Ingredients(
                        name = getString(R.string.servingTitle),
                        unit = TagsRepository.getTagWrap(TAGS.SERVING.value)?.valueOf(recipe.serving)
                            ?: ""
                    ),
                    true,
                    true
                )
            )
            supplementInfoItemList.add(
                IngredientsContentCell(
                    Ingredients(
                        name = getString(R.string.servingSize),
                        value = recipe.servingSize, unit = recipe.servingUnit
                    ),
                    false,
                    true
                )
            )
        }
    }

    /**
     * A null or empty list adds no title and no rows.
     */
    private fun setProductDetails(productDetails: ArrayList<String>?) {
        if (productDetails.isNullOrEmpty()) {
            return
        }

        supplementInfoItemList.add(
            TitleCell(
                TitleModel(
                    getString(R.string.productDetails)

                )
            )
        )
        // Each string becomes one bullet row, kept in the given order.
        productDetails.forEach { productDetail ->
            supplementInfoItemList.add(
                UnorderedPointDetailsCell(productDetail)
            )
        }
    }

    private fun onBuyNowButtonClicked() {
        if (URLUtil.isHttpUrl(buySupplementUrl) || URLUtil.isHttpsUrl(buySupplementUrl)) {
            openUrlInBrowser(buySupplementUrl!!)
        } else {
            openUrlInBrowser("http://$buySupplementUrl")
        }
    }

    private fun openUrlInBrowser(url: String) {
        // An implicit ACTION_VIEW intent lets the system choose the app that opens the link.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
        // The slide animation is applied right after the activity start is requested.
        activity?.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
    }

    companion object {
        const val SUPPLEMENT_ID = "supplement_id"
        const val SUPPLEMENT_QTY = "supplement_qty"
        /**
         * Stores remotePath under SUPPLEMENT_ID and quantity under SUPPLEMENT_QTY. These are the
         * keys viewInitialization reads back with non-null assertions.
         */
        fun newInstance(quantity: Double, remotePath: String): SupplementDetailsFragment {
            return SupplementDetailsFragment().apply {
                arguments = bundleOf(SUPPLEMENT_ID to remotePath, SUPPLEMENT_QTY to quantity)
            }
        }
    }

}
