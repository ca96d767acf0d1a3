/*
 * Drives the home screen's day-by-day plan pager. It observes the view model's plan, dot and
 * force-update streams and decides a PlanState for the user. It then either fills the pager and
 * calendar with the plan's days or shows the error layout with a message and action for that
 * state. checkPlanData chooses the state, parsePlanData feeds HomeViewPagerAdapter and the
 * calendar, and updatePlanView picks the error-layout variant and toolbar icons. Pager swipes,
 * calendar taps and the Today button all meet in onDateSelected and movePageToDate, which keep
 * page, calendar and header on one date through the shared planStartDate, currentPlanState and
 * tvDate tag.
 */
package com.seltafen.fitness.ui.home.cardView

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PorterDuff
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentHomePagerBinding
import com.seltafen.fitness.databinding.LayoutHomeErrorBinding
import com.seltafen.fitness.explore.ExploreFavoriteActivity
import com.seltafen.fitness.extension.keyToString
import com.seltafen.fitness.modules.checkin.utils.CheckInUtils
import com.seltafen.fitness.modules.home.calendar.CalendarEventListener
import com.seltafen.fitness.modules.home.view.AbstractHomePagerFragment
import com.seltafen.fitness.modules.home.viewmodel.PlanDataResource
import com.seltafen.fitness.modules.profile.utils.DurationType
import com.seltafen.fitness.support.common.Resource
import com.seltafen.fitness.support.extension.toSafeLong
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.helper.addDays
import com.seltafen.fitness.support.model.DataState
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.extension.toggleVisibility
import com.seltafen.fitness.ui.home.HomeActivity
import com.seltafen.fitness.ui.home.adapter.HomeViewPagerAdapter
import com.seltafen.fitness.ui.livesession.LiveSessionActivity
import com.seltafen.fitness.ui.onboarding.OnBoardingActivity
import com.seltafen.fitness.ui.planpurchase.PlanPurchaseActivity
import com.seltafen.fitness.ui.popup.DialogPopup
import com.seltafen.fitness.utils.openAppPageInPlayStore
import com.seltafen.repository.components.UserWrap
import com.seltafen.repository.core.PlanRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.PackPaymentMode
import com.seltafen.repository.data.Plan
import com.seltafen.repository.data.PlanState
import com.seltafen.repository.data.SubscriptionDurationType
import com.seltafen.repository.data.WeekTag
import com.seltafen.repository.data.pageableDuration
import com.seltafen.repository.util.AnalyticsUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class HomePagerFragment : AbstractHomePagerFragment<FragmentHomePagerBinding>(),
    FragmentNavigation, View.OnClickListener, CalendarEventListener {
    /**
     * Created in setViewPager. parsePlanData and the force-update observer both call into it, so
     * it must exist before any plan data arrives.
     */
    private lateinit var homeViewPagerAdapter: HomeViewPagerAdapter
    /**
     * Plan start as a Date, set in parsePlanData. Index and date conversions, the Today button
     * check and the date-change receiver depend on it. It stays null until a plan with a start
     * date has been parsed.
     */
    private var planStartDate: Date? = null
    /**
     * Plan start as a yyyyMMdd string, set on every successful plan load. The dot observer
     * compares it with currentDate, and the grace-period end date is computed from it.
     */
    private var startDate: String? = null
    /**
     * Today as a yyyyMMdd string, captured once in viewInitialization.
     */
    private var currentDate: String? = null

    /**
     * Set only when the live-session icon is tapped, so the booking observer opens
     * LiveSessionActivity for the response to that tap and then clears the flag.
     */
    private var listenBookingChanges = false
    /**
     * Set only when an explore-plans button is tapped, so the pack observer acts on the response
     * to that tap once and then clears the flag.
     */
    private var listenPackChanges = false
    private var dotDataAvailable = false

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHomePagerBinding {
        return FragmentHomePagerBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        // The receiver is registered only while the fragment is resumed. onPause must unregister
        // the same instance, because unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        context?.registerReceiver(dateChangeReceiver, IntentFilter(Intent.ACTION_DATE_CHANGED))
    }

    override fun onPause() {
        super.onPause()
        context?.unregisterReceiver(dateChangeReceiver)
    }

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        (activity as? HomeActivity)?.changeBottomNavigationAppearance(R.id.launcher_home)
        setListeners()
        // The adapter is created before the observers are attached, because the plan and
        // force-update observers call into homeViewPagerAdapter, a lateinit property.
        setViewPager()
        setObservers()
        currentDate = DateHelper.getCurrentDate("yyyyMMdd")
        _binding?.run {
            // The spinner stays until the first plan emission reaches checkPlanData, which hides
            // it whatever the outcome.
            progressBar.visibility = View.VISIBLE
            tvToday.setOnClickListener {
                // Today is turned into a yyyyMMdd string and then into a page index. Setting
                // currentItem fires onPageSelected, which updates the view model's day index and
                // the calendar.
                val date = DateHelper.parseDate(Date(), "yyyyMMdd")!!
                viewpager.currentItem = getIndexFromDate(date)
            }
            getActivePlanData()
        }
    }

    private fun setObservers() {
        // When the user changes, the header is rebuilt for the date stored in the tvDate tag.
        // onDateSelected reads only the date, so the -1 index has no effect.
        viewModel.onUserUpdate.observe(viewLifecycleOwner, {
            val id = _binding?.tvDate?.tag as? String
            if (id != null) {
                onDateSelected(-1, id)
            }
        })
    }

    private fun getActivePlanData() {
        // Every plan emission, including null, goes through checkPlanData, which picks both the
        // plan state and the view.
        viewModel.planLiveData.observe(viewLifecycleOwner, { resource ->
            checkPlanData(resource)
        })
        viewModel.dotLiveData.observe(viewLifecycleOwner, { resource ->
            if (resource.isSuccessful()) {
                if (dotDataAvailable) {
                    _binding?.calendarView?.setData(
                        (viewModel.getCurrentDayIndex() / 7) + 1,
                        planStartDate!!,
                        viewModel.planLiveData.value?.data()?.plan?.planDuration ?: (viewModel.planLiveData.value?.data()?.plan?.weeks?.size?.times(
                            7
                        ) ?: 0),
                        resource.data()?.getDotList(),
                        childFragmentManager
                    )
                    dotDataAvailable = true
                }
                // Local copies let the nullable fields be smart-cast. Both are yyyyMMdd strings of
                // the same length, so string order matches calendar order, and the dots are
                // refreshed only once the plan has started.
                val currentDate = currentDate
                val startDate = startDate
                if (currentDate != null && startDate != null && currentDate >= startDate)
                    _binding?.calendarView?.changeCalendarData(
                        resource.data()?.index,
                        resource.data()?.getDotList()
                    )
            }
        })
        // A true value shows the blocking update dialog. The adapter is refreshed on every
        // emission either way.
        viewModel.appForceUpdate.observe(viewLifecycleOwner, { result ->
            if (result) showForceUpdateDialog()
            homeViewPagerAdapter.notifyDataSetChanged()
        })
    }

    /**
     * Decides the home screen state for a plan emission and shows it. A null resource means there
     * is no plan data, so the state comes only from the user record: Expired status, no purchase
     * and no assignment, or otherwise Inactive. A failed resource only shows a toast and keeps the
     * previous currentPlanState for analytics and the view. A successful one becomes Activated,
     * Inactive, InGrace or Expired as decided below.
     */
    private fun checkPlanData(planResource: Resource<PlanDataResource>?) {
        val user = UserRepository.getCurrentUser()?.user
        // Today as a yyyyMMdd string. It is used both for the numeric end-date check and for the
        // grace comparison.
        val currTime = SimpleDateFormat("yyyyMMdd").format(Date())
        _binding?.progressBar?.visibility = View.GONE
        if (planResource == null) {
            currentPlanState =
                if (user?.current_plan_status == PlanState.Expired.value) {
                    PlanState.Expired
                } else if (user?.currPurchase == null && user?.plan_assign == null) {
                    PlanState.ShouldPurchase
                } else {
                    PlanState.Inactive
                }

            // The null path returns early, so the analytics events below are not logged for it.
            updatePlanView(currentPlanState, null)
            viewModel.checkForProgramSelector(true)
            return
        }
        if (planResource.isSuccessful()) {
            // Stored for the dot observer's started-yet check and for the grace end date computed
            // below.
            startDate = planResource.data()?.plan?.startDate!!

            // Subscription users are judged by plan state alone in checkIfPlanActive, not by the
            // end date.
            val isSubscriptionPackUser =
                user?.currPurchase?.pack?.mode == PackPaymentMode.SUBSCRIPTION.value

            val currentPlanEndDate = user?.endDate
            // A missing plan state counts as inactive.
            val planState =
                planResource.data()?.plan?.planState ?: PlanState.Inactive.value
            val isActive = checkIfPlanActive(
                planState,
                currentPlanEndDate,
                currTime,
                isSubscriptionPackUser
            )

            if (isActive) {
                this.currentPlanState = PlanState.Activated
                parsePlanData(planResource)
                AnalyticsUtils.logEvent("plan_available")
            } else if (planState.equals(
                    PlanState.Inactive.value,
                    true
                )
            ) {
                this.currentPlanState = PlanState.Inactive
            } else {
                // The plan is neither active nor inactive, so it stays usable for planGracePeriod
                // days after its pageable duration. Example: a 28-day plan with a 3-day grace
                // period ends 31 days after its start. If that end is later than today, the plan
                // is InGrace and is still parsed; otherwise it is Expired. A grace period of 0
                // always gives Expired.
                val planGracePeriod: Int =
                    TrainerRepository.getTrainer()?.trainer?.appConfig?.planGracePeriod ?: 0
                val planDurationDays: Int = planResource.data()?.plan?.pageableDuration() ?: 0
                val startDate = this.startDate
                if (startDate != null) {
                    val endDate = DateHelper.addDays(startDate, planDurationDays + planGracePeriod)
                    if (planGracePeriod > 0 && endDate.time > DateHelper.getDate(currTime, "yyyyMMdd").time) {
                        this.currentPlanState = PlanState.InGrace
                        parsePlanData(planResource)
                    } else {
                        this.currentPlanState = PlanState.Expired
                    }
                }
            }

            // Runs for every successful load, whichever state was chosen, so the sticky
            // notification and the program selector follow the new state.
            viewModel.checkPlanStickyNotification(
                planResource.data()?.plan,
                isSubscriptionPackUser,
                this.currentPlanState
            )
            viewModel.checkForProgramSelector(true)
        } else {
            // Failures only show a toast; the spinner has already been hidden above.
            Toast.makeText(requireActivity(), "Error occurred", Toast.LENGTH_LONG).show()
        }
        // Logged for success and failure alike. On failure, currentPlanState still holds the
        // previous value.
        AnalyticsUtils.logEvent(
            "screen_launched_home", hashMapOf(
                "home_page_type" to
                        currentPlanState.value
            )
        )
        AnalyticsUtils.logEvent(
            "screen_view", hashMapOf(
                "screen_name" to
                        "home"
            )
        )

        // Only a successful resource passes its plan on. The Inactive variants use it to label
        // subscription durations.
        val plan =
            if (planResource.isSuccessful()) planResource.data()?.plan else null
        updatePlanView(currentPlanState, plan)
    }

    /**
     * Returns whether the plan counts as active. Subscription users need only an Activated state.
     * Other users also need the end date, read as a yyyyMMdd number, to be today or later. A
     * missing end date becomes 0, so such a plan is not active. An end date equal to today's value
     * still counts as active.
     */
    private fun checkIfPlanActive(
        currentPlanState: String,
        currentPlanEndDate: String?,
        currTime: String,
        isSubscriptionPackUser: Boolean
    ) = when {
        isSubscriptionPackUser -> currentPlanState.equals(PlanState.Activated.value, true)
        currentPlanState.equals(PlanState.Activated.value, true) -> {
            (currentPlanEndDate?.toSafeLong() ?: 0L >= currTime.toLong())
        }
        else -> false
    }

    /**
     * Loads a usable plan into the pager and the calendar, then selects the current day.
     */
    private fun parsePlanData(planResource: Resource<PlanDataResource>) {
        val weekThresholdLimit: Int =
            TrainerRepository.getTrainer()?.trainer?.appConfig?.weekThresholdLimit ?: 1
        // Example: with the default weekThresholdLimit of 1, the pager receives an offset limit of
        // 2.
        val offsetLimit: Int = weekThresholdLimit + 1
        planResource.data()?.plan?.let { plan ->
            if (viewModel.planReference != null) {
                plan.weeks?.let {
                    // The fourth argument asks for a rebuild only when the adapter's page count
                    // differs from the plan's pageable duration.
                    homeViewPagerAdapter.setData(
                        plan.pageableDuration(),
                        it,
                        viewModel.getCurrentDayIndex(),
                        homeViewPagerAdapter.count != plan.pageableDuration(),
                        offsetLimit
                    )
                }
            }
        }
        if (planResource.data()?.plan?.startDate != null) {
            // The calendar and the selected date are set only when PlanRepository has a preferred
            // plan duration.
            if (PlanRepository.preferredPlanDuration != null) {
                planStartDate = DateHelper.getDate(planResource.data()?.plan?.startDate!!, "yyyyMMdd")

                planResource.data()?.plan?.let { plan ->
                    val duration = plan.pageableDuration()
                    // Clamps the current day to the last page. Example: duration 28 with a current
                    // day index of 40 gives index 27. That is week (27 / 7) + 1 = 4, weekday slot
                    // 27 % 7 = 6 in the calendar.
                    val index =
                        if (viewModel.getCurrentDayIndex() > duration.minus(1)) {
                            duration.minus(1)

                        } else {
                            viewModel.getCurrentDayIndex()
                        }
                    _binding?.calendarView?.setData(
                        (index / 7) + 1,
                        planStartDate!!,
                        duration,
                        planResource.data()?.getDotList(),
                        childFragmentManager
                    )
                    // Selecting the date also moves the pager to that page through movePageToDate.
                    onDateSelected(index % 7, getDateFromIndex(index))
                }
            }
        }
    }

    /**
     * Shows the layout for a plan state. Activated and InGrace hide the error layout; the other
     * states fill it with a message and an action. Only Activated may show the live-session icon.
     * The explore-favourite check always runs with true, but it hides that icon whenever a
     * live-session icon is visible.
     */
    private fun updatePlanView(activationState: PlanState, plan: Plan? = null) {
        when (activationState) {
            PlanState.Activated -> {
                planAssigned()
                setupLiveSessionVisibility(true)
                setupExploreFavVisibility(true)

            }
            PlanState.InGrace -> {
                planAssigned()
                setupLiveSessionVisibility(false)
                setupExploreFavVisibility(true)
            }

            PlanState.Inactive -> {

                // With no current user the error layout body is left as it was. Onboarding status
                // decides between the two Inactive variants.
                UserRepository.getCurrentUser()?.let {
                    if (!it.isOnboardingComplete) {
                        incompleteOnboarding(it, plan)
                    } else {
                        planInactive(it, plan)
                    }
                }

                setupLiveSessionVisibility(false)
                setupExploreFavVisibility(true)
            }
            PlanState.Expired -> {
                planCompleted()
                setupLiveSessionVisibility(false)
                setupExploreFavVisibility(true)
            }
            PlanState.ShouldPurchase -> {
                planNotAssigned()
                setupLiveSessionVisibility(false)
                setupExploreFavVisibility(true)
            }
        }
    }

    /**
     * Inactive variant for users who have not finished onboarding. It shows the plan duration and
     * start date, then a button that opens onboarding; the result is handled in onActivityResult.
     */
    private fun incompleteOnboarding(user: UserWrap?, plan: Plan?) {
        _binding?.layoutError?.let {
            it.root.visibility = View.VISIBLE

            if (user != null) {
                // Subscription users whose plan names a subscription duration get the subscription
                // label. Everyone else gets the duration from the view model.
                if (user.user.currPurchase?.pack?.mode == PackPaymentMode.SUBSCRIPTION.value && plan != null && !plan.subs_duration_type.isNullOrEmpty()) {
                    applySubPlanDurationType(user, plan)
                } else {
                    applyPlanDurationType(user)
                }

                val currentDateParsed = DateHelper.parseDate(Date(), "yyyyMMdd")
                // Both dates become yyyyMMdd numbers, so numeric order is date order. A missing
                // start date becomes 0, which makes today later and gives the Scheduled start
                // title.
                val currentDate = currentDateParsed?.toLongOrNull() ?: 0

                val startDate = user.user.startDate?.toLongOrNull() ?: 0
                val title = if (currentDate > startDate) {
                    "Scheduled start"
                } else {
                    getString(com.seltafen.fitness.R.string.planStarts)
                }
                it.tvStartDate.text =
                    "$title - ${DateHelper.formatDate("yyyyMMdd", "dd MMM yyyy", user.user.startDate)}"
            } else {
                // Without a user, the duration line shows the no-active-plan text at 80% size and
                // the start date is blanked.
                val noActivePlanText =
                    SpannableString(getString(com.seltafen.fitness.R.string.noActivePlan))
                noActivePlanText.setSpan(
                    RelativeSizeSpan(.8f),
                    0,
                    noActivePlanText.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                it.tvPlanDuration.text = noActivePlanText
                it.tvStartDate.text = ""
            }

            it.ivError.setImageResource(R.drawable.ic_incomplete_onboard)
            it.tvSubtitle.visibility = View.VISIBLE
            it.tvTitle.text = activity?.keyToString("completeOnboardingTitle",
                com.seltafen.fitness.ui.R.string.completeProfilePlaceholderTitle
            )
            it.tvSubtitle.text = activity?.keyToString("completeOnboardingSubtitle",
                com.seltafen.fitness.ui.R.string.completeProfilePlaceholderDescription
            )
            it.btnRetry.visibility = View.VISIBLE
            it.btnRetry.text = activity?.keyToString("completeOnboarding",
                com.seltafen.fitness.ui.R.string.completeProfile
            )
            // Replaces any earlier listener on the button, including the one set in setListeners.
            it.btnRetry.setOnClickListener { _ ->
                openOnBoarding()
            }
        }
    }

    /**
     * Inactive variant for onboarded users. It fills the duration and start date the same way as
     * incompleteOnboarding, then chooses a message by how far away the start date is.
     */
    private fun planInactive(user: UserWrap?, plan: Plan?) {
        _binding?.layoutError?.let {
            it.root.visibility = View.VISIBLE

            if (user != null) {
                if (user.user.currPurchase?.pack?.mode == PackPaymentMode.SUBSCRIPTION.value && plan != null && !plan.subs_duration_type.isNullOrEmpty()) {
                    applySubPlanDurationType(user, plan)
                } else {
                    applyPlanDurationType(user)
                }

                val currentDateParsed = DateHelper.parseDate(Date(), "yyyyMMdd")
                val currentDate = currentDateParsed?.toLongOrNull() ?: 0

                val startDate = user.user.startDate?.toLongOrNull() ?: 0
                val title = if (currentDate > startDate) {
                    "Scheduled start"
                } else {
                    getString(com.seltafen.fitness.R.string.planStarts)
                }
                it.tvStartDate.text =
                    "$title - ${DateHelper.formatDate("yyyyMMdd", "dd MMM yyyy", user.user.startDate)}"
            } else {
                val noActivePlanText =
                    SpannableString(getString(com.seltafen.fitness.R.string.noActivePlan))
                noActivePlanText.setSpan(
                    RelativeSizeSpan(.8f),
                    0,
                    noActivePlanText.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                it.tvPlanDuration.text = noActivePlanText
                it.tvStartDate.text = ""
            }

            // Check if there are any plans in future
            if (user?.user != null) {
                // A positive day count between the user's start date and today selects the
                // future-plan message with that count. Zero or a negative count falls back to the
                // plain not-assigned message.
                DateHelper.getDaysDifference(
                    user.user.startDate,
                    DateHelper.getCurrentDate("yyyyMMdd"),
                    "yyyyMMdd"
                ).let { diff ->
                    if (diff > 0) {
                        showInActiveFuturePlan(it, this, diff)
                    } else {
                        showInActive(it, this)
                    }
                }

                // Runs after the message is chosen, so the logo choice sets the final image.
                showLogo(it)
            } else {
                showInActive(it, this)
                showLogo(it)
            }


        }
    }

    /**
     * Picks the error image. When the trainer overrides the logo, it uses the trainer's logo,
     * either untinted or tinted dark grey. Otherwise it uses the no-plan placeholder and clears
     * any tint, because the same ImageView is reused across states and a tint set earlier would
     * otherwise remain.
     */
    private fun showLogo(binding: LayoutHomeErrorBinding) {
        val overrideLogo = TrainerRepository.getTrainer()?.overrideAppLogo() ?: false
        val logoWithoutTint = TrainerRepository.getTrainer()?.appLogoNoTint() ?: false
        if (overrideLogo) {
            if (logoWithoutTint) {
                binding.ivError.setImageResource(com.seltafen.fitness.ui.R.drawable.ic_splash_logo_notint)
            } else {
                binding.ivError.setImageResource(com.seltafen.fitness.ui.R.drawable.ic_splash_logo)
                binding.ivError.setColorFilter(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.fd_dark_grey
                    ), PorterDuff.Mode.SRC_IN
                )
            }
        } else {
            binding.ivError.setImageResource(R.drawable.ic_no_plan_placeholder)
            binding.ivError.clearColorFilter()
        }
    }

    /**
     * Not-assigned message with a button that opens chat. The fragment is passed in so the texts
     * and the click handler use its activity.
     */
    private fun showInActive(binding: LayoutHomeErrorBinding, fragment: HomePagerFragment) {
        binding.tvSubtitle.visibility = View.VISIBLE
        binding.tvTitle.text = fragment.activity?.keyToString("planNotAssignedTitle",
            com.seltafen.fitness.ui.R.string.planNotAssignedTitle
        )
        binding.tvSubtitle.text = fragment.activity?.keyToString("planNotAssignedSubtitle",
            com.seltafen.fitness.ui.R.string.planNotAssignedSubtitle
        )
        binding.btnRetry.visibility = View.VISIBLE
        binding.btnRetry.text = fragment.activity?.keyToString(
            "getInTouch",
            com.seltafen.fitness.ui.R.string.getInTouch
        )
        binding.btnRetry.setOnClickListener { _ ->
            fragment.openChatUpdatedFragment()
        }
    }

    /**
     * Puts the number of days until the plan starts into the title, e.g. 5 followed by the days
     * word, and hides the button, so no action is offered.
     */
    private fun showInActiveFuturePlan(
        binding: LayoutHomeErrorBinding,
        fragment: HomePagerFragment,
        diff: Int
    ) {
        binding.tvSubtitle.visibility = View.VISIBLE
        binding.tvTitle.text = fragment.activity?.keyToString("planNotAssignedFutureTitle",
            com.seltafen.fitness.ui.R.string.planNotAssignedFutureTitle,
            "$diff ${fragment.getString(com.seltafen.fitness.R.string.days)}"
        )
        binding.tvSubtitle.text = fragment.activity?.keyToString("planNotAssignedFutureSubtitle",
            com.seltafen.fitness.ui.R.string.planNotAssignedFutureSubtitle
        )
        binding.btnRetry.visibility = View.GONE
    }

    /**
     * Expired layout: the plan-completed title, the last plan's duration and date range, and the
     * logo. It then shows an explore-plans button when the trainer has Android payments enabled,
     * or a chat button otherwise.
     */
    private fun planCompleted() {
        _binding?.layoutError?.let {
            it.root.visibility = View.VISIBLE
            val noActivePlanText =
                SpannableString(
                    activity?.keyToString(
                        "planCompletedTitle",
                        com.seltafen.fitness.R.string.completedPlan
                    )
                )
            noActivePlanText.setSpan(
                RelativeSizeSpan(.8f),
                0,
                noActivePlanText.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            it.tvPlanDuration.text = noActivePlanText

            val duration_type = PlanRepository.getActivePlan()?.plan?.durationType
            val planDuration = PlanRepository.getActivePlan()?.plan?.planDuration

            // Formats the active plan's duration by its type. Examples: WEEK with 28 gives 4
            // weeks. MONTH with 360 gives 360 / 30 = 12, and 12 mod 12 is 0, so 1 year. MONTH with
            // 90 gives 3 months. Any other type with a duration gives the number followed by the
            // raw type. No duration together with an unknown type gives null.
            val duration_formatted = when {
                duration_type == DurationType.DAYS.value ->
                    resources.getQuantityString(
                        R.plurals.day_data_plurals,
                        planDuration ?: 0, (planDuration ?: 0).toString()
                    )
                duration_type == DurationType.WEEK.value ->
                    resources.getQuantityString(
                        com.seltafen.fitness.ui.R.plurals.week_data_plurals,
                        (planDuration ?: 0) / 7,
                        ((planDuration ?: 0) / 7).toString()
                    )
                duration_type == DurationType.MONTH.value ->
                    if (planDuration != null && (planDuration / 30).mod(12) == 0)
                        resources.getQuantityString(
                            com.seltafen.fitness.ui.R.plurals.year_data_plurals, (planDuration
                                    / 30) / 12, ((planDuration / 30) / 12).toString()
                        )
                    else
                        resources.getQuantityString(
                            com.seltafen.fitness.ui.R.plurals.month_data_plurals, ((planDuration
                                ?: 0)
                                    / 30), (((planDuration ?: 0) / 30).toString())
                        )

                planDuration != null -> planDuration.toString() + duration_type
                else -> null
            }

            // A known duration is followed by a bullet and getDateRange's start-to-end text; a
            // null result leaves the line empty.
            it.tvStartDate.text =
                if (duration_formatted != null)
                    duration_formatted + " " + getString(com.seltafen.fitness.R.string.bullet) + " " + getDateRange(
                        PlanRepository.getActivePlan()?.plan?.startDate,
                        PlanRepository.getActivePlan()?.plan?.planDuration ?: 0
                    )
                else
                    null

            it.tvTitle.visibility = View.VISIBLE
            it.tvSubtitle.visibility = View.VISIBLE
            it.btnRetry.visibility = View.VISIBLE

            it.tvTitle.text = activity?.keyToString("planCompletedErrorTitle",
                com.seltafen.fitness.ui.R.string.planCompletedErrorTitle
            )
            // Same logo choice as showLogo, except that the fallback image is the no-progress
            // drawable.
            val overrideLogo = TrainerRepository.getTrainer()?.overrideAppLogo() ?: false
            val logoWithoutTint = TrainerRepository.getTrainer()?.appLogoNoTint() ?: false
            if (overrideLogo) {
                if (logoWithoutTint) {
                    it.ivError.setImageResource(com.seltafen.fitness.ui.R.drawable.ic_splash_logo_notint)
                } else {
                    it.ivError.setImageResource(com.seltafen.fitness.ui.R.drawable.ic_splash_logo)
                    it.ivError.setColorFilter(
                        ContextCompat.getColor(
                            it.root.context,
                            R.color.fd_dark_grey
                        ), PorterDuff.Mode.SRC_IN
                    )
                }
            } else {
                it.ivError.setImageResource(com.seltafen.fitness.R.drawable.ic_no_progress)
                it.ivError.clearColorFilter()
            }

            val hasPacks = TrainerRepository.getTrainer()?.trainer?.payment_enabled_android_v2 == true
            if (hasPacks) {
                it.tvSubtitle.text = activity?.keyToString("planCompletedSubtitle",
                    com.seltafen.fitness.R.string.sub_title_home_plan_complete_purchase
                )
                it.btnRetry.text = activity?.keyToString("explorePlans",
                    com.seltafen.fitness.R.string.explorePlansTitle
                )
                it.btnRetry.setOnClickListener { _ ->
                    AnalyticsUtils.logEvent(
                        "screen_launched_explore_plans",
                        hashMapOf("source" to "app")
                    )
                    // Sets the gate before observing, so the next pack result opens either the
                    // purchase screen or chat.
                    listenPackChanges = true
                    checkActivePacks()
                }
            } else {
                it.tvSubtitle.text = activity?.keyToString("planCompletedSubtitleNoPacks",
                    com.seltafen.fitness.ui.R.string.planCompletedSubtitleNoPacks
                )
                it.btnRetry.text = activity?.keyToString(
                    "getInTouch",
                    com.seltafen.fitness.ui.R.string.getInTouch
                )
                it.btnRetry.setOnClickListener { _ ->
                    openChatUpdatedFragment()
                }
            }
        }
    }

    /**
     * Hiding the error layout reveals the pager and calendar beneath it.
     */
    private fun planAssigned() {
        _binding?.layoutError?.let {
            it.root.visibility = View.GONE
        }
    }

    /**
     * Layout for users who never had a plan. With Android payments enabled it offers explore
     * plans; otherwise it offers a chat button.
     */
    private fun planNotAssigned() {
        _binding?.layoutError?.let {
            it.root.visibility = View.VISIBLE
            val noActivePlanText =
                SpannableString(getString(com.seltafen.fitness.R.string.noActivePlan))
            noActivePlanText.setSpan(
                RelativeSizeSpan(.8f),
                0,
                noActivePlanText.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            it.tvPlanDuration.text = noActivePlanText
            it.tvStartDate.text = ""

            it.tvSubtitle.visibility = View.VISIBLE
            it.btnRetry.visibility = View.VISIBLE
            val hasPacks = TrainerRepository.getTrainer()?.trainer?.payment_enabled_android_v2 == true
            if (hasPacks) {
                it.tvTitle.text = activity?.keyToString("purchasePlanToGetStarted",
                    com.seltafen.fitness.R.string.title_home_no_plan_purchase_purchase
                )
                it.tvSubtitle.text = activity?.keyToString("purchasePlanToGetStartedSubtitle",
                    com.seltafen.fitness.ui.R.string.purchasePlanToGetStartedSubtitle
                )
                it.btnRetry.text = activity?.keyToString("explorePlans",
                    com.seltafen.fitness.R.string.explorePlansTitle
                )
                it.btnRetry.setOnClickListener { _ ->
                    AnalyticsUtils.logEvent(
                        "screen_launched_explore_plans",
                        hashMapOf("source" to "app")
                    )
                    // Same gate as in planCompleted: only the pack result that follows this tap is
                    // acted on.
                    listenPackChanges = true
                    checkActivePacks()
                }
            } else {
                it.tvTitle.text = activity?.keyToString("purchasePlanToGetStartedNoPacks",
                    com.seltafen.fitness.R.string.noActivePlan
                )
                it.tvSubtitle.text = activity?.keyToString("purchasePlanToGetStartedSubtitleNoPacks",
                    com.seltafen.fitness.ui.R.string.planCompletedSubtitleNoPacks
                )
                it.btnRetry.text = activity?.keyToString(
                    "getInTouch",
                    com.seltafen.fitness.ui.R.string.getInTouch
                )

                it.btnRetry.setOnClickListener { _ ->
                    openChatUpdatedFragment()
                }
            }
        }
    }

    /**
     * Labels the duration line from the plan's subscription duration type. The capitalised period
     * words and the subscription word come from resources; for example, MONTH_2 gives 2, the
     * monthly word and the subscription word. An unmatched type falls back to the user's duration
     * type.
     */
    private fun applySubPlanDurationType(user: UserWrap, plan: Plan) {
        _binding?.layoutError?.let {
            val sub = getString(com.seltafen.fitness.R.string.subscription)
            val every = getString(com.seltafen.fitness.R.string.weekly).capitalize()
            val month = getString(com.seltafen.fitness.R.string.monthly).capitalize()
            val quarterly = getString(com.seltafen.fitness.R.string.quarterly).capitalize()
            val year = getString(com.seltafen.fitness.R.string.yearly).capitalize()

            when (plan.subs_duration_type) {
                SubscriptionDurationType.WEEK.value -> {
                    it.tvPlanDuration.text =
                        "$every $sub"
                }
                SubscriptionDurationType.WEEK_6.value -> {
                    it.tvPlanDuration.text =
                        "6 $every $sub"
                }
                SubscriptionDurationType.MONTH.value -> {
                    it.tvPlanDuration.text = "$month $sub"
                }
                SubscriptionDurationType.MONTH_2.value -> {
                    it.tvPlanDuration.text = "2 $month $sub"
                }
                SubscriptionDurationType.MONTH_6.value -> {
                    it.tvPlanDuration.text = "6 $month $sub"
                }
                SubscriptionDurationType.QUARTER.value -> {
                    it.tvPlanDuration.text = "$quarterly $sub"
                }
                SubscriptionDurationType.YEAR.value -> {
                    it.tvPlanDuration.text = "$year $sub"
                }
                else -> {
                    applyPlanDurationType(user)
                }
            }
        }
    }

    /**
     * Labels the duration line from the user's duration type and the view model's duration. WEEK
     * divides by 7. MONTH divides by 30 and turns whole multiples of 12 months into years: 720
     * days is 24 months, 24 mod 12 = 0, so 2 years. An unknown type prints the number and the raw
     * type.
     */
    private fun applyPlanDurationType(user: UserWrap) {
        _binding?.layoutError?.let {
            if (user.user.durationType == DurationType.DAYS.value) {
                it.tvPlanDuration.text = resources.getQuantityString(
                    com.seltafen.fitness.R.plurals.day_data_plurals,
                    viewModel.getDurationToShow(),
                    viewModel.getDurationToShow().toString()
                )
            } else if (user.user.durationType == DurationType.WEEK.value) {
                it.tvPlanDuration.text =
                    resources.getQuantityString(
                        com.seltafen.fitness.ui.R.plurals.week_data_plurals,
                        viewModel.getDurationToShow() / 7,
                        (viewModel.getDurationToShow() / 7).toString()
                    )
            } else if (user.user.durationType == DurationType.MONTH.value) {
                it.tvPlanDuration.text =
                    if ((viewModel.getDurationToShow() / 30).mod(12) == 0)
                        resources.getQuantityString(
                            com.seltafen.fitness.ui.R.plurals.year_data_plurals, (viewModel.getDurationToShow() / 30) / 12, ((viewModel.getDurationToShow() / 30) / 12).toString()
                        )
                    else
                        resources.getQuantityString(
                            com.seltafen.fitness.ui.R.plurals.month_data_plurals, viewModel.getDurationToShow() / 30, (viewModel.getDurationToShow() / 30).toString()
                        )
            } else {
                it.tvPlanDuration.text =
                    viewModel.getDurationToShow().toString() + " " + user.user.durationType
            }
        }
    }

    /**
     * Observes the upcoming-booking result and opens LiveSessionActivity once per tap. The gate is
     * cleared on the first Success or Failure, so later emissions do nothing until the icon is
     * tapped again. Other DataState values leave the gate set.
     */
    private fun checkUpcomingBooking() {
        viewModel.upcomingLiveSessionBooking.observe(viewLifecycleOwner, { result ->
            if (listenBookingChanges) {
                when (result) {
                    is DataState.Success -> {
                        listenBookingChanges = false
                        // Success data is cast to Boolean and passed as the booking_available
                        // extra; a failure opens the screen with false.
                        openLiveSession(result.data as Boolean)
                    }
                    is DataState.Failure -> {
                        listenBookingChanges = false
                        openLiveSession()
                    }
                }
            }
        })
    }

    private fun openLiveSession(hasUpcomingBooking: Boolean = false) {
        val intent = Intent(requireActivity(), LiveSessionActivity::class.java)
        intent.putExtra("booking_available", hasUpcomingBooking)
        startActivity(intent)
    }

    /**
     * Same gating as checkUpcomingBooking, applied to packs: true opens PlanPurchaseActivity,
     * while false or a failure opens chat.
     */
    private fun checkActivePacks() {
        viewModel.packLiveData_2
        viewModel.packLiveData.observe(viewLifecycleOwner, { result ->
            if (listenPackChanges) {
                when (result) {
                    is DataState.Success -> {
                        listenPackChanges = false
                        if (result.data as Boolean) openPackActivity() else openChatUpdatedFragment()
                    }
                    is DataState.Failure -> {
                        listenPackChanges = false
                        openChatUpdatedFragment()
                    }
                }
            }
        })
    }

    /**
     * Converts a page index to a yyyyMMdd date by adding days to planStartDate. A negative index
     * is treated as 0, and an unset start date yields an empty string.
     */
    private fun getDateFromIndex(currentDayIndex: Int): String =
        DateHelper.parseDate(
            planStartDate?.addDays(if (currentDayIndex < 0) 0 else currentDayIndex),
            "yyyyMMdd"
        ) ?: ""

    private fun setListeners() {
        _binding?.apply {
            ivCalendar.setOnClickListener(this@HomePagerFragment)
            ivExploreFav.setOnClickListener(this@HomePagerFragment)
            ivLiveSession.setOnClickListener(this@HomePagerFragment)
            calendarView.setCalendarEventListener(this@HomePagerFragment)
            // The default retry action is chat. The state layouts replace this listener with their
            // own when they are shown.
            layoutError.btnRetry.setOnClickListener(this@HomePagerFragment)
            viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // The page is the source of the day index: the view model and the calendar follow
                // every page change, whether it comes from a swipe or from setCurrentItem.
                override fun onPageSelected(position: Int) {
                    viewModel.setCurrentDayIndex(position)
                    calendarView.onPageChanged(position)
                }
            })
        }
    }

    private fun setViewPager() {
        _binding?.viewpager?.apply {
            // Keeps one page on each side of the current one alive.
            offscreenPageLimit = 1
            // childFragmentManager ties the page fragments to this fragment's lifecycle.
            homeViewPagerAdapter = HomeViewPagerAdapter(childFragmentManager)
            adapter = homeViewPagerAdapter
        }
    }

    override fun getPlanData() {
        //do nothing
    }

    /**
     * With an active plan, the icon shows when the trainer offers video calling and the user's
     * plan includes calls, or when there is at least one booking. Without an active plan it is
     * hidden. The error layout's icon mirrors the main one so both places agree.
     */
    private fun setupLiveSessionVisibility(planActive: Boolean) {
        _binding?.apply {
            if (planActive) {
                if (TrainerRepository.getTrainer()?.trainer?.features?.video_calling == true &&
                    UserRepository.getCurrentUser()?.user?.vid_call?.includes_calls == true
                )
                    ivLiveSession.visibility = View.VISIBLE
                else if (viewModel.getBookingCount() > 0) ivLiveSession.visibility = View.VISIBLE
                else ivLiveSession.visibility = View.GONE
                layoutError.let {
                    it.ivLiveSession.visibility = ivLiveSession.visibility
                }
            } else {
                ivLiveSession.visibility = View.GONE
                layoutError.let {
                    it.ivLiveSession.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The favourite icon never shows beside a visible live-session icon. Otherwise it needs an
     * active flag, explore enabled and explore not locked for the current user. With no current
     * user and an active flag, its visibility is left unchanged.
     */
    private fun setupExploreFavVisibility(planActive: Boolean) {
        _binding?.run {
            if (layoutError.ivLiveSession.isVisible || ivLiveSession.isVisible) {
                Visibility(false, ivExploreFav)
            } else {
                if (planActive) {
                    UserRepository.getCurrentUser()?.let {
                        if (it.isExploreEnabled() && UserRepository.getCurrentUser()
                                ?.isExploreLocked() == false
                        ) {
                            Visibility(true, ivExploreFav)
                        } else {
                            Visibility(false, ivExploreFav)
                        }
                    }
                } else {
                    Visibility(false, ivExploreFav)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        _binding?.apply {
            when (v?.id) {
                R.id.ivExploreFav -> {
                    openExploreFav()
                }
                R.id.ivCalendar -> {
                    // Toggles the calendar between shown and gone on each tap.
                    if (calendarView.isVisible) calendarView.visibility = View.GONE else
                        calendarView.visibility = View.VISIBLE
                }
                R.id.btn_retry -> openChatUpdatedFragment()
                R.id.ivLiveSession -> {
                    // Sets the gate first, then observes, so the booking result that arrives is
                    // acted on.
                    listenBookingChanges = true
                    checkUpcomingBooking()
                }

            }
        }

    }

    private fun openExploreFav() = startActivity(
        Intent(
            requireContext(),
            ExploreFavoriteActivity::class.java
        )
    )

    private fun openPackActivity() {
        val intent = Intent(requireActivity(), PlanPurchaseActivity::class.java)
        startActivity(intent)
    }

    /**
     * Opens chat through HomeActivity's deep link. From any other host activity, only the
     * analytics event is logged.
     */
    private fun openChatUpdatedFragment() {
        AnalyticsUtils.logEvent("click_chat_button")

        val home = activity as? HomeActivity
        home?.navigateToDeepLink("fitbud://home/chat")

    }

    /**
     * The request code must match the one checked in onActivityResult.
     */
    private fun openOnBoarding() =
        startActivityForResult(
            Intent(
                activity,
                OnBoardingActivity::class.java
            ), 43981
        )

    override fun updateTotalMessages(unreadCount: Long) {
    }

    override fun updateChatIconVisibility(chaticonVisibility: Boolean) {

    }

    override fun onStart() {
        super.onStart()
        (activity as? HomeActivity)?.showBottomNavigation()
    }

    override fun onBookingCountUpdated(count: Int?) {
        _binding?.apply {

            // The elvis operator binds tighter than >, so a null count counts as 0.
            val appointmentAvailable = count ?: 0 > 0
            // An Activated plan also passes true, but setupLiveSessionVisibility still needs the
            // video-call feature or a booking to show the icon.
            val isActivePlanWithoutVideoCallFeature = PlanRepository.getActivePlan()?.plan?.planState == PlanState.Activated.value

            setupLiveSessionVisibility(appointmentAvailable || isActivePlanWithoutVideoCallFeature)

            // Re-evaluated after the live-session icon changes, because a visible live-session
            // icon hides the favourite icon.
            setupExploreFavVisibility(true)

            // The booking count badge appears in both the main toolbar and the error layout, but
            // only when there are bookings.
            tvScheduleSessions.visibility = if (count ?: 0 > 0) View.VISIBLE else View.GONE
            layoutError.tvScheduleSessions.visibility =
                if (count ?: 0 > 0) View.VISIBLE else View.GONE

            tvScheduleSessions.text = "$count"
            layoutError.tvScheduleSessions.text = "$count"
        }
    }

    /**
     * Last state chosen by checkPlanData; it is Inactive until the first plan emission.
     * onDateSelected reads it to hide the Today button during grace.
     */
    private var currentPlanState: PlanState = PlanState.Inactive
    /**
     * Central date handler for the pager, the calendar and user updates. It updates the Today
     * button, writes the header for the date using either week tags or the plain date, then moves
     * the pager to that date. The index argument is not read.
     */
    override fun onDateSelected(index: Int, date: String) {
        _binding?.apply {
            val currentPlanValid = currentPlanState != PlanState.InGrace
            // Today is offered only outside grace, when another date is shown, and once the plan
            // has started.
            tvToday.toggleVisibility(
                currentPlanValid
                        && DateHelper.getCurrentDate("yyyyMMdd") != date
                        && Date().time >= planStartDate!!.time
            )

            // Compared before the tag is overwritten. The tag keeps the shown date for the
            // user-update observer.
            val updateWeekTitle = tvDate.tag != date
            tvDate.tag = date
            val parseDate = DateHelper.parse("yyyyMMdd", date)
            if (hasWeekTags(parseDate)) {
                if (DateHelper.getCurrentDate("yyyyMMdd") == date) {
                    val dateStr = DateHelper.formatDate(
                        "yyyyMMdd",
                        "dd MMM",
                        date
                    )
                    tvWeek.text = "${
                        getString(R.string.today).capitalize(
                            Locale.getDefault()
                        )
                    }, $dateStr"
                } else {
                    tvWeek.text =
                        DateHelper.formatDate(
                            "yyyyMMdd",
                            "EEE, dd MMM",
                            date
                        )
                }
                // Without a calendar config the legacy tag is used, which numbers weeks from the
                // plan start.
                val weekTag =
                    UserRepository.getCurrentUser()?.calConfig?.weekTag
                        ?: WeekTag.LEGACY.value
                var weekText = getWeekText(date, weekTag == WeekTag.LEGACY.value)

                // With master names enabled, the week text gets the master's name from the view
                // model's cache. When the name is not cached, the catalog is requested and the
                // header shows only the week text until a later call finds the name.
                if (UserRepository.getCurrentUser()?.calConfig?.masterName == true && weekTag == WeekTag.MASTER.value) {
                    val masterInfoForDate =
                        PlanRepository.getActivePlan()?.getMasterInfoForDate(
                            DateHelper.parse(
                                "yyyyMMdd",
                                date
                            )
                        )
                    val id = masterInfoForDate?.id
                    if (id != null) {
                        if (updateWeekTitle) {
                            // The catalog-fetch flag is cleared only when the date changed, so
                            // repeated calls for the same date keep it.
                            viewModel.isFetchingCatalog = false
                        }
                        val masterName =
                            viewModel.masterNameMap[id]

                        // Inside apply the cached name is this, so the header becomes the week
                        // label, a bullet, then the name.
                        masterName?.apply {
                            weekText =
                                getWeekText(date, false) + " ${
                                    getString(
                                        R.string.bullet
                                    )
                                } " + this
                        } ?: run { //fetch catalog data
                            viewModel.fetchCatalogById(id)
                        }
                    }
                }
                tvDate.text = weekText
            } else {
                // Without week tags, the header shows the plain date and the weekday name, or the
                // today word for today.
                tvWeek.text =
                    DateHelper.formatDate(
                        "yyyyMMdd",
                        "dd MMM",
                        date
                    )
                tvDate.text = if (DateHelper.getCurrentDate("yyyyMMdd") == date) {
                    getString(R.string.today).capitalize(Locale.getDefault())
                } else {
                    DateHelper.formatDate(
                        "yyyyMMdd",
                        "EEEE",
                        date
                    )
                }
            }
            // Keeps the pager on the date even when the call came from the calendar or a user
            // update.
            movePageToDate(date)
        }
    }

    /**
     * Builds the week and day label from a day offset. The legacy path always uses the days
     * between the date and the plan start. Otherwise the master's dayIndex is preferred, with that
     * difference as the fallback. With no active plan, the label is empty.
     */
    private fun getWeekText(date: String, forceLegacyWeekTag: Boolean): String {
        val activePlan = PlanRepository.getActivePlan() ?: return ""

        val diff = if (forceLegacyWeekTag) DateHelper.getDaysDifference(
            date,
            activePlan.plan.startDate,
            "yyyyMMdd"
        ) else activePlan.getMasterInfoForDate(DateHelper.parse("yyyyMMdd", date))?.dayIndex ?: DateHelper.getDaysDifference(
            date,
            activePlan.plan.startDate,
            "yyyyMMdd"
        )

        // Example: offset 9 gives week 9 / 7 + 1 = 2 and day 9 - 7 + 1 = 3; offset 0 gives week 1,
        // day 1.
        val week = ((diff / 7) + 1)
        return getString(R.string.weekTitle) + " $week ${getString(R.string.bullet)} " + getString(
            R.string.dayTitle
        ) + " ${diff - (((week) - 1) * 7) + 1}"
    }

    /**
     * Decides whether the header uses week tags. NONE never does and LEGACY always does. MASTER
     * does only when the date has master info and the plan is assigned up to that date. Any other
     * tag value gives false.
     */
    private fun hasWeekTags(date: Date): Boolean {
        val weekTag = UserRepository.getCurrentUser()?.calConfig?.weekTag ?: WeekTag.LEGACY.value
        if (weekTag == WeekTag.NONE.value) return false
        if (weekTag == WeekTag.LEGACY.value) return true
        if (weekTag == WeekTag.MASTER.value) {
            return PlanRepository.getActivePlan()?.let {
                it.getMasterInfoForDate(date) != null && PlanRepository.getActivePlan()
                    ?.isDateUntilAssigned(date) == true
            }
                ?: false
        }
        return false
    }

    /**
     * Skips setCurrentItem when the pager is already on the page, so onPageSelected is not fired
     * again. The jump is not animated.
     */
    private fun movePageToDate(date: String) {
        _binding?.apply {
            if (viewpager.currentItem != getIndexFromDate(date)) viewpager.setCurrentItem(
                getIndexFromDate(date), false
            )
        }
    }

    /**
     * Page index for a yyyyMMdd date, taken from CheckInUtils.getDisplayDaysDifference between the
     * date and the plan start in the same format.
     */
    private fun getIndexFromDate(date: String): Int = CheckInUtils.getDisplayDaysDifference(
        date, DateHelper.parseDate(planStartDate, "yyyyMMdd"), "yyyyMMdd"
    )

    /**
     * Formats start to end, where the end is the start plus duration - 1 days, so both ends are
     * inclusive: a 30-day plan ends on its 30th day. A null start returns the no-active-plan text
     * instead.
     */
    private fun getDateRange(date: String?, duration: Int): String {
        date ?: return getString(com.seltafen.fitness.R.string.noActivePlan)
        val c: Calendar = Calendar.getInstance()
        c.time = DateHelper.getDate(date, "yyyyMMdd")
        val startDate = DateHelper.parseDate(c.time, "dd MMM")
        c.add(Calendar.DATE, duration - 1)
        val endDate = DateHelper.parseDate(c.time, "dd MMM yyyy")

        return "$startDate - $endDate"
    }

    // moves the pager to today's page when the date changes
    private val dateChangeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // With no plan start there are no pages to map the date onto, so the broadcast is
            // ignored.
            val id = if (planStartDate != null) {
                DateHelper.getCurrentDate("yyyyMMdd")
            } else return

            movePageToDate(id)
        }
    }

    /**
     * Blocking update prompt. It cannot be cancelled, and its button opens the store page and then
     * finishes the activity.
     */
    private fun showForceUpdateDialog() {
        DialogPopup
            .setTitle(getString(com.seltafen.fitness.ui.R.string.force_update_title))
            .setMessage(getString(com.seltafen.fitness.ui.R.string.force_update_message))
            .setPositiveButtonText(getString(com.seltafen.fitness.ui.R.string.force_update_btn_name)) {
                activity?.let { openAppPageInPlayStore(it) }
                activity?.finish()
            }
            .isCancellable(false)
            .show(childFragmentManager)
    }

    override fun onWeekChanged(weekNumber: Int) {
    }

    /**
     * When onboarding returns, the current plan value is re-evaluated so the home state reflects
     * the finished onboarding. The result code is not checked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 43981) {
            checkPlanData(viewModel.planLiveData.value)
        }
    }
}
