/*
 * Shows a trainer profile as a vertical list of cells from the view model, topped by a circular
 * photo pager that appears only when at least one picture has a non-empty url. Without photos, the
 * back button turns black with no background, the list gets a top margin, and a scroll listener
 * puts the trainer's name into a strip once the list scrolls far enough. Link taps open valid urls
 * in an external viewer, and content taps open WebviewActivity. While a HomeActivity hosts the
 * fragment, its bottom navigation is hidden.
 */
package com.seltafen.fitness.profile

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.seltafen.fitness.OnLinkClickListener
import com.seltafen.fitness.OnTnCAndPrivacy
import com.seltafen.fitness.R
import com.seltafen.fitness.TrainerProfileAdapter
import com.seltafen.fitness.databinding.FragmentTrainerProfileBinding
import com.seltafen.fitness.support.extension.getColorFromRes
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.home.HomeActivity
import com.seltafen.fitness.ui.userprofile.WebviewActivity
import com.seltafen.fitness.views.CircularViewPagerHandler
import com.google.android.material.tabs.TabLayoutMediator

import org.koin.androidx.viewmodel.ext.android.viewModel

class TrainerProfileFragment : BaseFragment<TrainerProfileViewModel, FragmentTrainerProfileBinding>(),
    OnLinkClickListener, OnTnCAndPrivacy {

    override val viewModel: TrainerProfileViewModel by viewModel()

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?): FragmentTrainerProfileBinding {
        return FragmentTrainerProfileBinding.inflate(inflater, container, false)
    }

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        // If the binding is null, nothing is wired up, not even the back button.
        val binding = _binding ?: return

        val adapter = TrainerProfileAdapter(this, this)
        val manager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.adapter = adapter
        // Keeps the latest cell list so the scroll listener can look up the name cell; it stays
        // null until trainerProfile emits.
        var listCache: List<Cell>? = null
        // The profile observer is only registered after trainer emits, and the safe calls mean
        // nothing is observed when either LiveData is null.
        viewModel.trainer?.observe(viewLifecycleOwner) {
            viewModel.trainerProfile?.observe(viewLifecycleOwner) {
                listCache = it
                adapter.update(it)
            }
            viewModel.links().observe(viewLifecycleOwner) {
            }
        }
        viewModel.trainerPics.observe(viewLifecycleOwner) { items ->
            val filteredItems = items.filter { !it.url.isNullOrEmpty() }

            // A single photo shows the pager without tabs; two or more photos show both.
            filteredItems.isNotEmpty().Visibility(view = binding.pager)
            (filteredItems.size > 1).Visibility(view = binding.tabLayout)

            // The pager is only set up while the fragment has an activity.
            activity?.let {
                binding.pager.adapter = TrainerProfilePagerAdapter(
                    it,
                    filteredItems
                )

                // The tab configuration callback is empty, so the tabs get no text or icon.
                TabLayoutMediator(binding.tabLayout, binding.pager) { _, _ ->
                }.attach()
                binding.pager.registerOnPageChangeCallback(
                    CircularViewPagerHandler(binding.pager)
                )
            }

            // With photos, the back button gets a white tint and a rounded background; otherwise
            // it is tinted black with its background cleared.
            if (filteredItems.isNotEmpty()) {
                binding.ivBack.setColorFilter(
                    requireContext().getColorFromRes(
                        R.color.white
                    )
                )
                binding.ivBack.setBackgroundResource(R.drawable.rounded_bg_back_button)
            } else {
                binding.ivBack.setColorFilter(
                    requireContext().getColorFromRes(
                        R.color.black
                    )
                )
                binding.ivBack.setBackgroundDrawable(null)
                // Replaces all four margins, keeping only a dimen_60 top offset.
                binding.recyclerView.layoutParams = (binding.recyclerView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    setMargins(
                        0,
                        requireActivity().resources.getDimensionPixelOffset(R.dimen.dimen_60),
                        0,
                        0
                    )
                }
                // Shows the trainer's name in the action bar strip once the header scrolls out of view
                binding.recyclerView.addOnScrollListener(object :
                    RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        if (filteredItems.isEmpty()) {
                                // The strip shows only when the first fully visible item is at
                                // index 2 or later; at index 0 or 1 it is hidden.
                                if (manager.findFirstCompletelyVisibleItemPosition() > 1) {
                                    // If the cache is null or holds no TrainerNameCell, the strip
                                    // is hidden.
                                    listCache?.filterIsInstance<TrainerNameCell>()?.firstOrNull()
                                        ?.let {
                                            true.Visibility(binding.actionBarStrip)
                                            binding.actionBarStrip.text = it.name
                                        } ?: false.Visibility(binding.actionBarStrip)
                                } else {
                                    false.Visibility(binding.actionBarStrip)
                                }
                        }
                    }
                })
            }
        }

        binding.ivBack.setOnClickListener {
            // Hands the tap to the activity's own back handling.
            activity?.onBackPressed()
        }
    }

    override fun onLinkClicked(url: String) {
        // A string such as "example" fails URLUtil's check and produces the toast instead of an
        // intent.
        if (URLUtil.isValidUrl(url)) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } else {
            showToast(getString(R.string.invalid_link_msg))
        }
    }

    /**
     * Opens WebviewActivity with the name under "title" and the data under "web_url".
     */
    override fun onContentClicked(name: String, data: String) {
        val intent = Intent(activity, WebviewActivity::class.java)
        intent.putExtra("title", name)
        intent.putExtra("web_url", data)
        startActivity(intent)
    }

    /**
     * Hides the bottom navigation only when the host is a HomeActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? HomeActivity)?.hideBottomNavigation()
    }

    /**
     * Mirrors onAttach, showing the bottom navigation again when the fragment leaves a
     * HomeActivity.
     */
    override fun onDetach() {
        super.onDetach()
        (activity as? HomeActivity)?.showBottomNavigation()
    }
}
