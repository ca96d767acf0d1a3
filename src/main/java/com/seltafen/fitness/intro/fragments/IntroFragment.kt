/*
 * Builds the intro home screen from a list of cells produced by the activity-shared
 * IntroViewModel, and turns taps on those cells into analytics events plus navigation to plan
 * purchase, overlay fragments, onboarding, live sessions, video playback, deep links or program
 * details. viewInitialization runs three steps in a fixed order. setupView creates the adapter and
 * reports the screen width. setupViewModelObserver attaches LiveData observers and starts fetches.
 * setupListeners wires the live-session button. The fragment passes itself to the adapter in
 * several argument positions, so adapter callbacks arrive in the override methods below. The three
 * view models are activity-scoped, so their fields, such as isForceBuyShown, readCount and
 * unreadCount, survive recreation of this fragment's view.
 */
package com.seltafen.fitness.intro.fragments

import android.content.Intent
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentIntroBinding
import com.seltafen.fitness.explore.ProgramScheduleDetailsActivity
import com.seltafen.fitness.explore.cell.ExploreItemCell
import com.seltafen.fitness.intro.IntroAboutMeCell
import com.seltafen.fitness.intro.IntroCardOrder
import com.seltafen.fitness.intro.IntroHeaderCell
import com.seltafen.fitness.intro.IntroItemCell
import com.seltafen.fitness.intro.IntroProgramsCell
import com.seltafen.fitness.intro.IntroProgramsItemCell
import com.seltafen.fitness.intro.IntroTitleCell
import com.seltafen.fitness.intro.IntroType
import com.seltafen.fitness.intro.IntroVideoCell
import com.seltafen.fitness.intro.IntroViewModel
import com.seltafen.fitness.intro.TestimonialItemCell
import com.seltafen.fitness.intro.TransformationItemCell
import com.seltafen.fitness.intro.adapters.IntroAdapter
import com.seltafen.fitness.modules.home.cell.homeActivity.SessionHomeCell
import com.seltafen.fitness.modules.home.viewmodel.HomeActivityViewModel
import com.seltafen.fitness.modules.home.viewmodel.PlanDataResource
import com.seltafen.fitness.modules.purchase.cell.PlanOptionsCell
import com.seltafen.fitness.modules.purchase.cell.PlanPurchaseCell
import com.seltafen.fitness.modules.purchase.viewmodel.PlanPurchaseViewModel
import com.seltafen.fitness.profile.TrainerProfileFragment
import com.seltafen.fitness.support.common.Resource
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.chat.VideoPlayerActivity
import com.seltafen.fitness.ui.core.BaseActivity
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.home.HomeActivity
import com.seltafen.fitness.ui.home.cardView.adapter.HomeCardAdapter
import com.seltafen.fitness.ui.interfaces.OnCellClickListner
import com.seltafen.fitness.ui.livesession.LiveSessionActivity
import com.seltafen.fitness.ui.onboarding.OnBoardingActivity
import com.seltafen.fitness.ui.planpurchase.PlanPurchaseActivity
import com.seltafen.fitness.ui.planpurchase.adapter.PlanPurchaseAdapter
import com.seltafen.fitness.ui.planpurchase.fragment.PlanDetailFragment
import com.seltafen.fitness.ui.popup.DialogPopup
import com.seltafen.fitness.utils.deeplink.DeepLinkNavigator
import com.seltafen.repository.components.PackWrap
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.vimeo.VimeoConfig
import com.seltafen.repository.hubspot.HubSpotManager
import com.seltafen.repository.util.AnalyticsUtils
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class IntroFragment :
    BaseFragment<IntroViewModel, FragmentIntroBinding>(),
    OnCellClickListner,
    IntroAdapter.OnIntroVideoListener,
    HomeCardAdapter.CellListener,
    PlanPurchaseAdapter.PackPurchaseInteractionListener,
    IntroAdapter.OnIntroProgramsListener,
    IntroAdapter.OnIntroBannerListener,
    IntroAdapter.OnIntroConnectListener {

    /**
     * Created in setupView and only touched through safe calls, so a cell list that arrives before
     * it exists is dropped.
     */
    var mIntroAdapter: IntroAdapter? = null

    /**
     * Koin's sharedViewModel resolves these from the host activity, so every fragment of that
     * activity sees the same instances.
     */
    override val viewModel: IntroViewModel by sharedViewModel()
    val homeViewModel: HomeActivityViewModel by sharedViewModel()
    val purchaseViewModel: PlanPurchaseViewModel by sharedViewModel()

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentIntroBinding {
        return FragmentIntroBinding.inflate(inflater, container, false)
    }

    /**
     * setupView must run before setupViewModelObserver, because the loader observer calls
     * fetchCells, which pushes cells into mIntroAdapter.
     */
    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        (activity as? HomeActivity)?.changeBottomNavigationAppearance(R.id.launcher_home)
        setupView()
        setupViewModelObserver()
        setupListeners()
    }

    private fun setupView() {
        // Each setup helper returns early when the binding is already gone.
        val binding = _binding ?: return

        // Falls back to the profile email whenever the name is null or empty, so a profile name of
        // "" shows the email instead.
        val name =
            UserRepository.currentUser?.user?.profile?.name
                .let { it.takeUnless { it.isNullOrEmpty() } ?: UserRepository.currentUser?.user?.profile?.email }

        binding.tvUserName.text = name

        mIntroAdapter = IntroAdapter(this, requireActivity(), this, this, this, this, this, this, this)

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = mIntroAdapter

        // Runs after the adapter is attached and hands the view model the raw pixel width of the
        // display.
        setScreenWidth()
    }

    private fun setupViewModelObserver() {
        val binding = _binding ?: return

        // These observer instances are fields that outlive the view, and LiveData refuses to
        // re-add the same observer under a different lifecycle owner. Removing them first lets a
        // recreated view register them again with its new viewLifecycleOwner.
        viewModel.vimeoMediator.removeObserver(vimeoMediatorObserver)
        homeViewModel.planLiveData.removeObserver(getPlanLiveDataObserver)
        viewModel.packsMediator.removeObserver(packsMediatorObserver)

        viewModel.trainerLiveData().observe(viewLifecycleOwner) {
            viewModel.onTrainerUpdate()
        }

        // Billing is initialised before its LiveData is requested; inAppBillingObserver can return
        // null, in which case the safe call skips observing.
        viewModel.initInAppBilling(requireActivity())
        viewModel.inAppBillingObserver()?.observe(this) {
        }

        viewModel.vimeoMediator.observe(viewLifecycleOwner, vimeoMediatorObserver)

        // The fetch is started only after vimeoMediator has its observer, so the first result is
        // not missed.
        viewModel.fetchIntroPrograms()

        homeViewModel.planLiveData.observe(viewLifecycleOwner, getPlanLiveDataObserver)
        // The loader event is consumed once. After it is handled, contentIfNotHandled yields null,
        // which the elvis turns into false, so a redelivered event hides the spinner and runs
        // fetchCells.
        viewModel.getLoader().observe(viewLifecycleOwner) {
            if (it.contentIfNotHandled ?: false) {
                showLoading(true)
            } else {
                showLoading(false)
                fetchCells(binding)
            }

        }

        viewModel.packsMediator.observe(viewLifecycleOwner, packsMediatorObserver)

        viewModel.bookings?.observe(viewLifecycleOwner) {
        }

        viewModel.userName().observe(viewLifecycleOwner) {
        }

        viewModel.productDetailsLiveData()?.observe(this) {
        }

        // Plan purchase opens at most once per view model instance, because the flag is set after
        // the first emission whether or not the screen opened. The emitted value is forwarded as
        // the planId extra.
        viewModel.getForceBuyLiveData().observe(viewLifecycleOwner) {
            if (!viewModel.isForceBuyShown) {
                openExplorePlans(it)
            }
            viewModel.isForceBuyShown = true
        }

        homeViewModel.lastSeenLiveData.observe(viewLifecycleOwner) {
            // The unread count is total messages minus the larger of the in-memory and the stored
            // per-user read counts. Missing or non-Long values count as 0. For example, 10 total,
            // 7 stored and 8 in memory gives 2 unread.
            var count = it["total_messages"] as? Long ?: 0L
            val lastSeenCount = it["${homeViewModel.userId}.read_count"] as? Long ?: 0L
            val readCount = maxOf(homeViewModel.readCount, lastSeenCount)
            count -= readCount
            // A single unread message sent by the user itself counts as read
            if (count == 1L &&
                it["last_message_authorId"] == homeViewModel.userId
            ) {
                count = 0
                // Raising readCount makes the next emission treat that message as read too. For
                // example, with 9 total and readCount 8, the count is 1; readCount becomes 9, so
                // the next pass gives 0.
                homeViewModel.readCount += 1
            }
            // unreadCount is written only when the value actually differs from the current one.
            if (homeViewModel.unreadCount != count) {
                homeViewModel.unreadCount = count
            }
        }
    }

    private fun fetchCells(binding: FragmentIntroBinding) {
        // Every emitted cell list is handed whole to the adapter's update.
        viewModel.cells.observe(viewLifecycleOwner) {
            mIntroAdapter?.update(it)
        }
    }

    private fun setupListeners() {
        // The live-session icon shares onBookVideoCallClicked with the adapter callback, so both
        // apply the same booking and onboarding checks.
        _binding?.ivLiveSession?.setOnClickListener {
            onBookVideoCallClicked()
        }
    }

    val vimeoMediatorObserver: Observer<Resource<VimeoConfig>> =
        Observer {}

    val getPlanLiveDataObserver: Observer<Resource<PlanDataResource?>> =
        Observer {}

    val packsMediatorObserver: Observer<Resource<List<PackWrap>>> =
        Observer {}

    /**
     * DisplayMetrics starts with a width of 0. If the activity, its window manager or its display
     * is null, getMetrics is skipped and 0 is passed on.
     */
    private fun setScreenWidth() {
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        viewModel.setScreenWidth(displayMetrics.widthPixels)
    }

    /**
     * Runs on every start, so the bottom navigation is shown again whenever this fragment becomes
     * started. It does nothing when the host is not a HomeActivity.
     */
    override fun onStart() {
        super.onStart()
        (activity as? HomeActivity)?.showBottomNavigation()
    }

    private fun openChatUpdatedFragment() {
        // Chat opens through HomeActivity's deep-link handling; any other host activity makes this
        // a no-op after logging.
        AnalyticsUtils.logEvent("click_chat_button")
        (activity as? HomeActivity)?.navigateToDeepLink("fitbud://home/chat")
    }

    private fun openExploreFragment() {
        (activity as? HomeActivity)?.setBottomNavigationItem(R.id.launcher_explore)
    }

    /**
     * Most callers pass no planId, so the extra is null; only the force-buy observer supplies one.
     * viaDeeplink is set to true on every launch from here.
     */
    private fun openExplorePlans(planId: String? = null) {
        AnalyticsUtils.logEvent(
            "non_payee_home_card_clicked",
            hashMapOf("card_type" to "explore_plans")
        )
        AnalyticsUtils.logEvent("screen_launched_explore_plans", hashMapOf("source" to "app"))
        val intent = Intent(requireActivity(), PlanPurchaseActivity::class.java)
        intent.putExtra("viaDeeplink",true)
        intent.putExtra("planId",planId)
        startActivity(intent)
    }

    private fun openTransformations() {
        AnalyticsUtils.logEvent(
            "non_payee_home_card_clicked",
            hashMapOf("card_type" to "transformation_stories")
        )
        // The hard cast requires the host to be a BaseActivity. The overlay fragment goes into
        // fl_content_overlay after introContent's visibility call.
        Visibility(true, _binding?.introContent)
        addFragments(
            activity as BaseActivity<*, *>,
            TransformationsFragment.instance(),
            R.id.fl_content_overlay,
            true,
            false,
            true,
            true
        )
    }

    private fun openTestimonials() {
        AnalyticsUtils.logEvent(
            "non_payee_home_card_clicked",
            hashMapOf("card_type" to "testimonials")
        )
        // Mirrors openTransformations with a different analytics card type and a different overlay
        // fragment.
        Visibility(true, _binding?.introContent)
        addFragments(
            activity as BaseActivity<*, *>,
            TestimonialFragment.instance(),
            R.id.fl_content_overlay,
            true,
            false,
            true,
            true
        )
    }

    /**
     * Dispatches on the runtime cell type; cell types not listed, and IntroItemCell types not
     * matched, do nothing.
     */
    override fun onCellClick(cell: Cell) {

        when (cell) {
            is IntroItemCell -> {
                when (cell.type) {
                    IntroType.TESTIMONIALS -> {
                        openTestimonials()
                    }

                    IntroType.TRANSFORMATION -> {
                        openTransformations()
                    }

                    IntroType.EXPLORE_PLAN -> {
                        openExplorePlans()
                    }

                    IntroType.FAQ -> {
                        AnalyticsUtils.logEvent(
                            "non_payee_home_card_clicked",
                            hashMapOf("card_type" to "faq")
                        )
                        // The FAQ overlay is opened inline with the same container and flags as
                        // the transformation and testimonial overlays.
                        Visibility(true, _binding?.introContent)
                        addFragments(
                            activity as BaseActivity<*, *>,
                            FAQFragment.instance(),
                            R.id.fl_content_overlay,
                            true,
                            false,
                            true,
                            true
                        )
                    }

                    IntroType.COMPLETE_ONBOARDING -> {
                        AnalyticsUtils.logEvent(
                            "non_payee_home_card_clicked",
                            hashMapOf("card_type" to "complete_onboarding")
                        )
                        openOnBoarding()
                    }

                    else -> {
                    }
                }
            }

            is SessionHomeCell -> {
                AnalyticsUtils.logEvent(
                    "non_payee_home_card_clicked",
                    hashMapOf("card_type" to "join_call")
                )
                // A session cell always carries a booking, so booking_available is true and its
                // bookingId is passed along.
                val intent = Intent(requireActivity(), LiveSessionActivity::class.java)
                intent.putExtra("booking_available", true)
                intent.putExtra("booking_id", cell.bookingId)
                startActivity(intent)
            }

            is IntroAboutMeCell -> {

                AnalyticsUtils.logEvent(
                    "non_payee_home_card_clicked",
                    hashMapOf("card_type" to "about_trainer")
                )
                Visibility(true, _binding?.introContent)
                // The trainer profile is added only when TrainerRepository already holds a
                // trainer.
                if (TrainerRepository.trainer != null) {
                    addFragments(
                        activity as BaseActivity<*, *>,
                        TrainerProfileFragment(),
                        R.id.fl_content_overlay,
                        true,
                        false,
                        true,
                        true
                    )
                }
            }

            is TransformationItemCell -> {
                // The chosen item is written to the shared view model before the overlay opens;
                // title cells below write null instead.
                viewModel.setSelectedTransformationItem(cell)
                openTransformations()
            }

            is TestimonialItemCell -> {
                viewModel.setSelectedTestimonialItem(cell)
                openTestimonials()
            }

            is IntroTitleCell -> {
                // Title cells are told apart by their order value; a title matching neither order
                // triggers nothing.
                if (cell.order == IntroCardOrder.TRANSFORMATIONS_TITLE.order) {
                    viewModel.setSelectedTransformationItem(null)
                    openTransformations()
                } else if (cell.order == IntroCardOrder.TESTIMONIALS_TITLE.order) {
                    viewModel.setSelectedTestimonialItem(null)
                    openTestimonials()
                }
            }
        }
    }

    private fun openOnBoarding() {
        // Onboarding start is logged to both analytics and HubSpot before the activity is launched
        // for a result.
        AnalyticsUtils.logEvent("onboarding_started")
        HubSpotManager.logHubSpotEvent("client_onboarding_started")
        startActivityForResult(
            Intent(
                activity,
                OnBoardingActivity::class.java
            ),
            43981
        )
    }

    private fun showOnboardingRequiredPopup() {
        // This popup appears when onBookVideoCallClicked finds booking not free. Proceed runs
        // openOnBoarding; cancel runs no code of its own.
        DialogPopup
            .setTitle(getString(R.string.completeOnboardingAlertTitle))
            .setMessage(getString(R.string.completeOnboardingAlertMessage))
            .isCancellable(true)
            .setPositiveButtonText(getString(R.string.proceed)) {
                openOnBoarding()
            }.setNegativeButtonText(getString(R.string.cancel),
                negativeClickListener = {
                }
            ).show(childFragmentManager)
    }

    override fun onReadMoreClicked(item: IntroVideoCell) {
        AnalyticsUtils.logEvent(
            "non_payee_home_card_clicked",
            hashMapOf("card_type" to "intro_text")
        )
        // The read-more sheet is shown on parentFragmentManager, tagged with its class name.
        IntroVideoReadMoreFragment()
            .show(parentFragmentManager, IntroVideoReadMoreFragment::class.java.name)
    }

    override fun onVideoClicked(item: IntroVideoCell) {
        AnalyticsUtils.logEvent(
            "non_payee_home_card_clicked",
            hashMapOf("card_type" to "intro_video")
        )
        // Only the clicked cell's url is handed to the player.
        val intent = Intent(activity, VideoPlayerActivity::class.java)
        intent.putExtra("video_url", item.url)
        startActivity(intent)
    }

    override fun onCellClicked(cell: Cell) {
        // Only PlanPurchaseCell reacts; its pack id is logged and used to build the detail
        // fragment shown in fl_content_overlay.
        when (cell) {
            is PlanPurchaseCell -> {
                AnalyticsUtils.logEvent("plan_selected",hashMapOf("source" to "app","plan_id" to cell.packWrap.id))
                startFragment(
                    requireActivity() as BaseActivity<*, *>,
                    R.id.fl_content_overlay,
                    PlanDetailFragment.newInstance(cell.packWrap.id)
                )
            }
        }
    }

    override fun onPackOptionSelected(cell: Cell, option: PlanOptionsCell) {
        when (cell) {
            is PlanPurchaseCell -> {
                val gatewayOfPlan = purchaseViewModel.paymentGateway
                // A null gateway or display value is logged as an empty string, so the event map
                // never holds null for gateway.
                val displayValue = gatewayOfPlan?.displayValue
                AnalyticsUtils.logEvent("plan_purchase_started",
                    hashMapOf("source" to "app",
                    "plan_id" to cell.packWrap.id,
                    "pricing_option_id" to option.planOption.id(),
                    "pricing_option_type" to option.planOption.mode(),
                    "gateway" to (displayValue ?: "")
                    ))
                // The purchase continues in the shared purchaseViewModel only after the start
                // event has been logged.
                purchaseViewModel.getUserIdToken(option, true)
            }
        }
    }

    override fun onExploreFreeWorkouts(item: IntroProgramsCell) {
        // Navigation happens only when trailLink is non-null; a null link makes the tap a no-op.
        item?.trailLink?.let { it1 ->
            DeepLinkNavigator.navigateToDeepLinkDestination(
                it1,
                activity as BaseActivity<*, *>
            )
        }
    }

    override fun onPurchaseNowClicked(item: IntroProgramsCell) {
        openExplorePlans()
    }

    override fun onProgramSelected(item: IntroProgramsItemCell) {
        // A program with a null id opens nothing. Otherwise an ExploreItemCell is built from the
        // id plus the explore item's type and sub_type and sent to the detail screen.
        item?.id?.let {
            val intent = Intent(requireContext(), ProgramScheduleDetailsActivity::class.java)
            intent.putExtra(
                "explore_item_cell",
                ExploreItemCell(
                    it,
                    item.exploreDataItem.type,
                    item.exploreDataItem.sub_type
                )
            )
            startActivityForResult(
                intent,
                235
            )
        }
    }

    override fun onGroceryClick() {
    }

    override fun exploreMealPlanClick() {
    }

    override fun onBannerButtonClicked(item: IntroHeaderCell) {
        // Only a buttonLink exactly equal to "explore" switches to the explore tab; every other
        // value, null included, opens plan purchase.
        if (item.buttonLink == "explore") {
            openExploreFragment()
        } else {
            openExplorePlans()
        }
    }

    override fun openOnBoardingClick() {
    }

    override fun loadActivityData(cell: Cell) {
    }



    override fun onBookVideoCallClicked() {
        AnalyticsUtils.logEvent("non_payee_home_card_clicked", hashMapOf("card_type" to "schedule_call"))
        // If booking is free, an existing session cell opens the live session with its booking id,
        // while no cell opens it with booking_available false. If booking is not free, the
        // onboarding popup is shown instead.
        if (viewModel.isBookingFree()) {
            val bookingItem = viewModel.getSessionCell()
            if (bookingItem != null) {
                val reflectionIntent = Intent(requireActivity(), LiveSessionActivity::class.java)
                reflectionIntent.putExtra("booking_available", true)
                reflectionIntent.putExtra("booking_id", bookingItem.bookingId)
                startActivity(reflectionIntent)
            } else {
                val reflectionIntent = Intent(requireActivity(), LiveSessionActivity::class.java)
                reflectionIntent.putExtra("booking_available", false)
                startActivity(reflectionIntent)
            }
        } else {
            showOnboardingRequiredPopup()
        }
    }
    /**
     * Message taps take the same route as the chat button, including its analytics event.
     */
    override fun onMessageClicked() {
        openChatUpdatedFragment()
    }
}
