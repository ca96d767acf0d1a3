/*
 * Hosts the main screen: a bottom navigation bar whose menu is rebuilt from a tab mode emitted by
 * HomeActivityViewModel, plus one container, fl_content, whose fragment is replaced on each tab
 * switch. onCreate starts a Firestore snapshot listener on the user's profile document, repository
 * observers, the FCM token upload and the view model observers. The tab menu exists only after the
 * first tab mode event arrives, so deep links that need it are parked in mDeepLinkToHandle until
 * setupBottomNavigation dispatches them. The launch intent is routed once in onResume, later
 * intents in onNewIntent, and badges and a sticky plan banner are redrawn from view model
 * LiveData.
 */
package com.seltafen.fitness.ui.home

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.seltafen.fitness.R
import com.seltafen.fitness.chat.ChatActivity
import com.seltafen.fitness.databinding.ActivityHomeBinding
import com.seltafen.fitness.explore.ExploreSelectProgramActivity
import com.seltafen.fitness.explore.HomeExplorePagerFragment
import com.seltafen.fitness.extension.keyToString
import com.seltafen.fitness.home.InterstitialFragment
import com.seltafen.fitness.intro.fragments.IntroFragment
import com.seltafen.fitness.modules.home.model.StickyNotificationModel
import com.seltafen.fitness.modules.home.viewmodel.BottomNavigationTabMode
import com.seltafen.fitness.modules.home.viewmodel.HomeActivityViewModel
import com.seltafen.fitness.modules.profile.onboarding.interfaces.OnBodyFatCalculated
import com.seltafen.fitness.support.common.EventObserver
import com.seltafen.fitness.support.common.FitnessEventBus
import com.seltafen.fitness.support.common.HomeTabEvent
import com.seltafen.fitness.support.common.Resource
import com.seltafen.fitness.support.extension.showLongToast
import com.seltafen.fitness.support.helper.KeyboardUtil
import com.seltafen.fitness.support.utils.PermissionCheckerForActivity
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.support.utils.getDrawableWithTheme
import com.seltafen.fitness.ui.chat.ChatPagedFragment
import com.seltafen.fitness.ui.checkin.view.AddCheckInFragment
import com.seltafen.fitness.ui.checkin.view.AddMeasurementFragment
import com.seltafen.fitness.ui.checkin.view.CheckInDetailFragment
import com.seltafen.fitness.ui.checkin.view.EditCheckInFragment
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.data.FitnessEvent
import com.seltafen.fitness.ui.data.FitnessTracker
import com.seltafen.fitness.ui.data.StickyNotificationType
import com.seltafen.fitness.ui.googlefit.GoogleFitApi
import com.seltafen.fitness.ui.home.cardView.HomePagerFragment
import com.seltafen.fitness.ui.onboarding.SplashActivity
import com.seltafen.fitness.ui.planpurchase.BasePurchaseActivity
import com.seltafen.fitness.ui.progress.progression.HomeProgressionFragment
import com.seltafen.fitness.ui.progress.stats.HomeProgressPagerFragment
import com.seltafen.fitness.ui.progress.stats.StatsPagerFragment
import com.seltafen.fitness.ui.userprofile.UserProfileFragment
import com.seltafen.fitness.utils.deeplink.DeepLinkNavigator
import com.seltafen.repository.components.ConfigWrap
import com.seltafen.repository.components.PackWrap
import com.seltafen.repository.core.AppInfoRepository
import com.seltafen.repository.core.ConfigRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.PlanState
import com.seltafen.repository.data.SUBTYPES
import com.seltafen.repository.manager.FileDownloadManagerHelper
import com.seltafen.repository.util.AnalyticsUtils
import com.google.android.material.badge.BadgeDrawable
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Besides tab hosting, implements OnBodyFatCalculated by forwarding each result to whichever
 * check-in fragment currently sits in fl_content (see onCalculated).
 */
class HomeActivity : BasePurchaseActivity<ActivityHomeBinding>(), FragmentNavigation,
  View.OnClickListener, OnBodyFatCalculated, PermissionCheckerForActivity {

  companion object {
    /**
     * Intent extra read by the explore tab and removed right after use, so later switches to
     * explore open without it.
     */
    const val EXPLORE_ENTRY_TYPE = "explore_entry"
    /**
     * Only the presence of this extra matters in onNewIntent; its value is never read.
     */
    const val SHOW_PROGRAM_SELECTOR = "program_selector"
    /**
     * Saved-state flag set when the last fragment was the chat pager, read back in
     * onRestoreInstanceState to reselect the chat tab.
     */
    const val CHAT_FRAGMENT_INSTANCE_STATE = "chat_fragment_state"
    var currentParentPosition: Int = 0
    var currentChildPosition: Int = 0
    /**
     * Request code passed with the runtime notification permission request on API 33 and above.
     */
    private const val NOTIFICATION_PERMISSION_CODE = 382
  }

  /**
   * Makes onResume route the launch intent only once; later intents arrive through onNewIntent
   * instead.
   */
  private var isIntentRead = false
  /**
   * Holds a deep link that must wait for the tab menu; setupBottomNavigation dispatches it after
   * showing home and then clears it.
   */
  private var mDeepLinkToHandle: String? = null
  /**
   * Null until the first tab mode event; navigateToDeepLink treats null as "tabs not built yet",
   * and comparing against it stops repeated identical modes from rebuilding the menu.
   */
  private var mTabMode: BottomNavigationTabMode? = null
  private val homeViewModel: HomeActivityViewModel by viewModel()
  /**
   * Profile document keyed by the view model's room id, resolved lazily on first access in
   * setListeners.
   */
  private val sLastSeenDocument by lazy {
    FirebaseFirestore.getInstance().collection("user_profiles")
      .document(homeViewModel.getRoomId())
  }
  /**
   * Null below API 33, where posting notifications needs no runtime permission.
   */
  private val notificationPermission by lazy {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) null
    else Manifest.permission.POST_NOTIFICATIONS
  }
  /**
   * Mirrors the bar visibility set by hideBottomNavigation and showBottomNavigation.
   */
  private var bottomNavBarVisible: Boolean = true
  /**
   * Kept so onDestroy can detach the Firestore listener; without it snapshots would keep reaching
   * the view model after the activity is gone.
   */
  private var lastSeenRegistration: ListenerRegistration? = null

  /**
   * _binding is expected to be set by super.onCreate; setupViewModelObserver registers nothing if
   * it is still null. The bottom menu is not built here but when bottomNavTabModeLive first emits.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setListeners()
    KeyboardUtil.alwaysHideKeyboard(this)
    ConfigRepository.list().observe(this, ConfigObserver())
    // getCurrent may return null, in which case no trainer observer is registered; each trainer
    // emission refreshes the profile badge and restarts the download listener service.
    TrainerRepository.getCurrent()?.observe(this) {
      updateProfileBadge()
      FileDownloadManagerHelper.getInstance()?.startListenerService()
    }
    setupView()
    setUpListeners()
    setupFCMToken()
    setupViewModelObserver()
  }

  /**
   * Stops auth-state callbacks, then asks the view model to log out; the result reaches
   * logoutObserver, which restarts at the splash screen.
   */
  override fun onUserSignedOut(firebaseAuth: FirebaseAuth) {
    super.onUserSignedOut(firebaseAuth)
    disconnectAuthStateListener()
    homeViewModel.logout()
  }

  override fun getBindingView(inflater: LayoutInflater): ActivityHomeBinding {
    return ActivityHomeBinding.inflate(inflater)
  }

  private fun setListeners() {
    // Errors are only logged and the snapshot is not passed on; otherwise every snapshot of the
    // profile document updates the view model's last-seen state.
    lastSeenRegistration = sLastSeenDocument.addSnapshotListener { documentSnapshot, e ->
      if (e != null) {
        Timber.e(e)
        return@addSnapshotListener
      }
      homeViewModel.updateLastSeen(documentSnapshot)
    }
  }

  private val preference: SharedPreferences by inject()

  /**
   * Any emission, whatever its Resource state, starts SplashActivity with CLEAR_TOP and finishes
   * this activity.
   */
  private val logoutObserver = Observer<Resource<Boolean>> {
    val i = Intent(this, SplashActivity::class.java)
    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    startActivity(i)
    finish()
  }

  private fun setupViewModelObserver() {
    // The binding is captured once here; if it is null none of the observers below is registered.
    val binding = _binding ?: return
    // Rebuilds the menu only on a real mode change, because setupBottomNavigation clears the menu
    // and reselects home, which would throw away the tab the user is on.
    homeViewModel.bottomNavTabModeLive.observe(this, EventObserver {
      if (mTabMode != it) {
        mTabMode = it
        setupBottomNavigation()
      }
    })
    homeViewModel.logoutLiveData.observe(this, logoutObserver)

    homeViewModel.chatMessageReadCountLiveData.observe(this) {
    }
    // When chat mode is hidden, the chat tab shows only if the user belongs to a group, and
    // private unread messages surface as a profile badge instead.
    homeViewModel.chatUnreadCountLiveData.observe(this) { count ->
      updateChatMessageUnreadCount(count.toLong())
      if (homeViewModel.isChatModeHidden) {
        val showChatTab = homeViewModel.hasGroups()
        val item = binding.bnvNavigation.menu.findItem(R.id.launcher_chat)
        item?.isVisible = showChatTab
        val profileItem = binding.bnvNavigation.menu.findItem(R.id.launcher_profile)
        profileItem?.title = keyToString(this, "profileTab", R.string.profileTab)
        updateProfileBadge(homeViewModel.getPrivateUnreadCount() > 0)
      }
    }
    homeViewModel.fitBitTackerConnectedLiveData.observe(this) {
      if (it) showLongToast(this, getString(R.string.connectedConfirmation))
    }
    homeViewModel.mStickyNotificationLive.observe(this, EventObserver {
      updateStickyNotification(it)
    })
    // Opens the program selector only when the flag is true and the activity is resumed; in any
    // other state the request is dropped here. The pair's second value is passed as the welcome
    // extra.
    homeViewModel.mShowProgramSelectorLive.observe(this, EventObserver {
      if (it.first && lifecycle.currentState == Lifecycle.State.RESUMED) {
        Intent(this, ExploreSelectProgramActivity::class.java).apply {
          putExtra("iswelcome", it.second)
        }.let {
          startActivity(it)
        }
      }
    })

    homeViewModel.planStateLiveData.observe(this) { state ->
      updateProfileBadge()
    }

    homeViewModel.planLiveData.observe(this) {
    }

    // User changes can alter the profile badge conditions, so the badge is recomputed before the
    // view model validates the home tab.
    homeViewModel.onUserUpdate.observe(this) {
      updateProfileBadge()
      homeViewModel.validateHomeTab()
    }
    // The fixed tag allows only one interstitial dialog at a time; a new value arriving while one
    // is showing is ignored.
    homeViewModel.interstitials.observe(this) { currentInterstitial ->
      currentInterstitial?.let {
        if (supportFragmentManager.findFragmentByTag("javaClass") == null) {
          InterstitialFragment.instance(it)
            .show(supportFragmentManager, "javaClass")
        }
      }
    }
    homeViewModel.observePartOfGroups()?.observe(this) {
    }
    homeViewModel.observeGroupChats().observe(this) {
    }
    homeViewModel.observeChatMessages().observe(this) {
    }
  }

  /**
   * Removing first prevents a duplicate observer piling up each time onResume calls this.
   */
  private fun observeCheckInCardStatus() {
    homeViewModel.isCheckInHeaderCardClickable.removeObservers(this)
    homeViewModel.isCheckInHeaderCardClickable.observe(this) {
      updateCheckInBadge(it)
    }
  }

  private fun setUpListeners() {
  }

  private fun setupView() {
    requestNotificationPermission()
  }

  private fun requestNotificationPermission() {
    // POST_NOTIFICATIONS only exists as a runtime permission from API 33 on, so older devices skip
    // the request.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      checkPermissionAndExecute(this, Manifest.permission.POST_NOTIFICATIONS, NOTIFICATION_PERMISSION_CODE)
    }
  }

  override fun onClick(v: View?) {
  }

  /**
   * Clears the menu and reinflates the resource matching mTabMode. Home is then selected and
   * shown, and a parked deep link is handled on top of it.
   */
  private fun setupBottomNavigation() {
    _binding ?: return
    _binding!!.bnvNavigation.menu.clear()

    when(mTabMode) {
      BottomNavigationTabMode.WITHOUT_EXPLORE_SPLIT_PROGRESS -> {
        _binding?.bnvNavigation?.inflateMenu(R.menu.menu_bottom_navigation_no_explore_split_progress)
      }
      BottomNavigationTabMode.WITHOUT_EXPLORE -> {
        _binding?.bnvNavigation?.inflateMenu(R.menu.menu_bottom_navigation_no_explore)
      }
      BottomNavigationTabMode.WITH_EXPLORE -> {
        _binding?.bnvNavigation?.inflateMenu(R.menu.menu_bottom_navigation)
      }
      else -> {}
    }

    // The listener is attached before selectedItemId is set below, so later taps and programmatic
    // selections go through bottomNavigationListener.
    _binding?.bnvNavigation?.setOnItemSelectedListener {
      bottomNavigationListener(it)
    }
    changeBottomNavigationTitle()
    // Returns before selecting anything when no menu was inflated, as for a mode not matched
    // above.
    _binding?.bnvNavigation?.menu?.takeIf { it.size() != 0 } ?: return
    _binding?.bnvNavigation?.selectedItemId = R.id.launcher_home
    // Home is shown explicitly in a coroutine, then any link parked by navigateToDeepLink is
    // dispatched and cleared so it runs only once and after the home fragment.
    launch {
      showFragmentById(R.id.launcher_home)
      mDeepLinkToHandle?.let {
        DeepLinkNavigator.navigateToDeepLinkDestination(it, this@HomeActivity)
        mDeepLinkToHandle = null
      }
    }
  }


  private fun bottomNavigationListener(item: MenuItem): Boolean {
    // Reselecting the current tab does nothing and returns false; for any other tab the swap is
    // posted to a coroutine and true lets the bar mark the item selected.
    if (item.itemId == _binding?.bnvNavigation?.selectedItemId) return false

    launch {
      showFragmentById(item.itemId)
    }
    return true
  }

  /**
   * Replaces fl_content with the tab's fragment via startWithClearBackStack and hides the sticky
   * banner for every tab except home for non-upsell users. Ids not handled here throw, so each
   * menu resource may only contain these ids. Afterwards a sticky HomeTabEvent is posted and, 100
   * ms later, the chat badge is recomputed, which stays hidden while chat is visible.
   */
  private fun showFragmentById(launcherId: Int) {
    val currentFragment = supportFragmentManager.findFragmentById(R.id.fl_content)
    when (launcherId) {
      R.id.launcher_home -> {
        val user = UserRepository.getCurrentUser()
        // Upsell users get the intro fragment on the home tab instead of the card pager; onResume
        // swaps it back once the user's upsell flag is false.
        if (user?.shouldUpsell() == true) {
          AnalyticsUtils.logEvent(
            "screen_launched_home",
            hashMapOf("home_page_type" to "discovery_page")
          )
          startWithClearBackStack(R.id.fl_content, IntroFragment())
          homeViewModel.hideStickyNotification()
        } else {
          startWithClearBackStack(R.id.fl_content, HomePagerFragment())
        }
      }
      R.id.launcher_progress -> {
        AnalyticsUtils.logEvent("click_progress_tab")
        // The split-progress mode shows the progression fragment on this tab; every other mode
        // shows the progress pager.
        if (mTabMode == BottomNavigationTabMode.WITHOUT_EXPLORE_SPLIT_PROGRESS) {
          startWithClearBackStack(R.id.fl_content, HomeProgressionFragment())
        } else {
          startWithClearBackStack(R.id.fl_content, HomeProgressPagerFragment())
        }
        homeViewModel.hideStickyNotification()
      }
      R.id.launcher_trends -> {
        AnalyticsUtils.logEvent("click_progress_tab")
        startWithClearBackStack(R.id.fl_content, StatsPagerFragment())
        homeViewModel.hideStickyNotification()
      }
      R.id.launcher_explore -> {
        // The entry type comes from the activity's intent and is removed after use, so it applies
        // only to the first explore visit for that intent.
        val arg = intent?.getStringExtra(EXPLORE_ENTRY_TYPE)
        startWithClearBackStack(R.id.fl_content, HomeExplorePagerFragment.newInstance(arg))
        intent?.removeExtra(EXPLORE_ENTRY_TYPE)
        homeViewModel.hideStickyNotification()
      }
      R.id.launcher_chat -> {
        startWithClearBackStack(R.id.fl_content, ChatPagedFragment())
        homeViewModel.hideStickyNotification()
      }
      R.id.launcher_profile -> {
        AnalyticsUtils.logEvent("click_profile_tab")
        // Leaves an existing profile screen in place instead of recreating it.
        if (currentFragment !is UserProfileFragment) {
          startWithClearBackStack(R.id.fl_content, UserProfileFragment())
        }
        homeViewModel.hideStickyNotification()
      }
      else -> throw IllegalArgumentException("No Fragment found for specified launcher Id: $launcherId")
    }
    onBottomTabChanged(launcherId)
    launch {
      delay(100L)
      updateChatMessageUnreadCount(homeViewModel.getTotalChatCount())
    }
  }

  private fun onBottomTabChanged(launcherId: Int) {
    // Posted sticky so fragments that subscribe after the switch still receive the current tab id.
    FitnessEventBus.postEventSticky(HomeTabEvent(launcherId))
  }

  /**
   * Priority is a "deepLink" extra, then the intent's data URI, then a "deep_link" extra; only the
   * first one present is used.
   */
  private fun checkIntentAndNavigate(intent: Intent?) {
    if (intent == null) return
    intent.getExtras()?.getString("deepLink")?.let {
      navigateToDeepLink(it)
      return@checkIntentAndNavigate
    }
    intent.dataString?.let { navigateToDeepLink(it) }
      ?: intent.getExtras()?.getString("deep_link")?.let { navigateToDeepLink(it) }
  }

  /**
   * Chat links stay in-app: the app/chat prefix selects a group taken from the last path segment,
   * while the shorter home/chat prefix opens ChatActivity when chat mode is hidden and the chat
   * tab otherwise. Check-in links replace fl_content without changing the tab; all other links go
   * to DeepLinkNavigator or are parked until tabs exist.
   */
  fun navigateToDeepLink(it: String?) {
    if (it == null) return
    if (it.startsWith("fitbud://home/app/chat") || it.startsWith("fitbud://home/chat")) {
      if (!it.startsWith("fitbud://home/app/chat") && homeViewModel.isChatModeHidden) {
        startActivity(Intent(this, ChatActivity::class.java))
        overridePendingTransition(
          R.anim.slide_in_from_right,
          R.anim.slide_out_to_left
        )
      } else {
        // Takes the last path segment, so a link ending in "/app/chat/g1" yields "g1"; the value
        // is only used for the app/chat prefix.
        val groupId = it.split("/").last()
        if (it.startsWith("fitbud://home/app/chat"))
          homeViewModel.setSelectedGroupChat(groupId)
        else
          homeViewModel.setSelectedGroupChat()
        homeViewModel.markReadChatNotifications()
        AnalyticsUtils.logEvent("click_chat_button")
        // After 200 ms the tab is switched through the bar, so the selection listener loads
        // ChatPagedFragment; if chat is already selected the listener returns false and nothing
        // reloads.
        launch {
          delay(200L)
          _binding?.bnvNavigation?.selectedItemId = R.id.launcher_chat
        }
      }
    } else if(it.startsWith("fitbud://home/checkin")){
      startWithClearBackStack(R.id.fl_content, CheckInDetailFragment())
      homeViewModel.hideStickyNotification()
    }
    else {
      // navigation is not set up yet, handle the link once the tabs exist
      if (mTabMode == null) {
        mDeepLinkToHandle = it
      } else {
        DeepLinkNavigator.navigateToDeepLinkDestination(it, this)
      }
    }
  }

  /**
   * Upsell may have ended while away, so an intro fragment still on screen is replaced by the
   * regular home. The check-in badge is cleared, then re-observing redraws it from the LiveData's
   * current value, since a new observer receives the latest value.
   */
  override fun onResume() {
    super.onResume()
    if (!isIntentRead) {
      isIntentRead = true
      checkIntentAndNavigate(intent)
    }
    val currentFragment = supportFragmentManager.findFragmentById(R.id.fl_content)
    val isUpsell = UserRepository.getCurrentUser()?.user?.upsell == true
    if (!isUpsell && currentFragment is IntroFragment) {
      showFragmentById(R.id.launcher_home)
    }
    updateCheckInBadge(false)
    observeCheckInCardStatus()
  }

  /**
   * Exactly one branch runs, in priority order: a redirect whose host is "fitbit",
   * restore-purchase flags, then deep links. For the redirect, a query of "code=xyz" gives "xyz"
   * to the view model.
   */
  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)
    val data: Uri? = intent?.data
    when {
      data?.host == "fitbit" -> {
        homeViewModel.fetchFitBitTokenAndSave(
          intent?.data?.query?.removePrefix("code=")!!
        )
      }
      intent?.getBooleanExtra("restore_purchase", false) == true -> {
        // viewModel is inherited rather than declared here and is separate from homeViewModel.
        showLoading(true)
        viewModel.queryPurchases()
      }
      intent?.getBooleanExtra("no_restore_purchase", false) == true -> {
        viewModel.updateRestorePurchase()
      }
      else -> checkIntentAndNavigate(intent)
    }

    // Runs in addition to the branch above; the extra is removed first so the same intent won't
    // trigger the selector again.
    if (intent?.hasExtra(SHOW_PROGRAM_SELECTOR) == true) {
      intent.removeExtra(SHOW_PROGRAM_SELECTOR)
      _binding?.bnvNavigation?.selectedItemId = R.id.launcher_home
      showFragmentById(R.id.launcher_home)
      homeViewModel.checkForProgramSelector(true, true)
    }
  }

  /**
   * Ignored while the loading dialog shows; otherwise pops the fragment back stack, then falls
   * back to the home tab, and exits only from home.
   */
  override fun onBackPressed() {
    if(loadingDialog.isVisible(this)) {
      return
    }
    if (supportFragmentManager.backStackEntryCount != 0) {
      supportFragmentManager.popBackStack()
    } else {
      if (_binding?.bnvNavigation?.selectedItemId == R.id.launcher_home) {
        super.onBackPressed()
      } else {
        setBottomNavigationItem(R.id.launcher_home)
      }
    }
  }

  private fun setupFCMToken() {
    // Defaults to true, so the token is uploaded unless the flag was stored as false; each token
    // received is also cached under "fcm_token_value".
    if (preference.getBoolean("fcm_token", true)) {
      FirebaseMessaging.getInstance().token.addOnSuccessListener {
        if (it != null) {
          UserRepository.updateFcmToken(it)
          preference.edit().putString("fcm_token_value", it).apply()
        }
      }
    }
  }

  fun setBottomNavigationItem(itemId: Int) {
    _binding?.bnvNavigation?.selectedItemId = itemId
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return false
  }

  fun hideBottomNavigation() {
    _binding?.bnvNavigation?.visibility = View.GONE
    bottomNavBarVisible = false
  }

  fun showBottomNavigation() {
    _binding?.bnvNavigation?.visibility = View.VISIBLE
    bottomNavBarVisible = true
  }

  /**
   * Clears AppInfoRepository observers, detaches the last-seen listener and nulls it, then lets
   * the view model release its own resources.
   */
  override fun onDestroy() {
    super.onDestroy()
    AppInfoRepository.removeAllObservers()
    lastSeenRegistration?.remove()
    lastSeenRegistration = null
    homeViewModel.onDestroy()
  }

  /**
   * Chat gets the background colour with zero elevation; every other id, listed or not, gets white
   * with an elevation of 16.
   */
  fun changeBottomNavigationAppearance(selectedItem: Int) {
    _binding ?: return
    when (selectedItem) {
      R.id.launcher_chat -> {
        _binding?.bnvNavigation?.setBackgroundColor(
          ContextCompat.getColor(
            this,
            R.color.background
          )
        )
        _binding?.bnvNavigation?.elevation = 0f
      }
      R.id.launcher_explore -> {
        _binding?.bnvNavigation?.setBackgroundColor(
          ContextCompat.getColor(
            this,
            R.color.white
          )
        )
        _binding?.bnvNavigation?.elevation = 16f
      }
      R.id.launcher_home -> {
        _binding?.bnvNavigation?.setBackgroundColor(
          ContextCompat.getColor(
            this,
            R.color.white
          )
        )
        _binding?.bnvNavigation?.elevation = 16f
      }
      R.id.launcher_profile -> {
        _binding?.bnvNavigation?.setBackgroundColor(
          ContextCompat.getColor(
            this,
            R.color.white
          )
        )
        _binding?.bnvNavigation?.elevation = 16f
      }
      R.id.launcher_progress -> {
        _binding?.bnvNavigation?.setBackgroundColor(
          ContextCompat.getColor(
            this,
            R.color.white
          )
        )
        _binding?.bnvNavigation?.elevation = 16f
      }
      R.id.launcher_trends -> {
        _binding?.bnvNavigation?.setBackgroundColor(
          ContextCompat.getColor(
            this,
            R.color.white
          )
        )
        _binding?.bnvNavigation?.elevation = 16f
      }
      else -> {
        _binding?.bnvNavigation?.setBackgroundColor(
          ContextCompat.getColor(
            this, R.color.white
          )
        )
        _binding?.bnvNavigation?.elevation = 16f
      }
    }
  }

  /**
   * Items absent from the current menu are skipped by the null-safe findItem chain, so this works
   * for every tab mode.
   */
  private fun changeBottomNavigationTitle() {
    _binding?.bnvNavigation?.menu?.findItem(R.id.launcher_home)?.title =
      keyToString(
        this,
        "homeTab", R.string.homeTab
      )
    _binding?.bnvNavigation?.menu?.findItem(R.id.launcher_explore)?.title =
      keyToString(this, "exploreTab", R.string.exploreTab)
    _binding?.bnvNavigation?.menu?.findItem(R.id.launcher_progress)?.title =
      keyToString(this, "progressTab", R.string.progressTab)
    _binding?.bnvNavigation?.menu?.findItem(R.id.launcher_chat)?.title =
      keyToString(this, "chatTab", R.string.chatTab)
    _binding?.bnvNavigation?.menu?.findItem(R.id.launcher_profile)?.title =
      keyToString(this, "profileTab", R.string.profileTab)
  }

  /**
   * Hidden for counts below 1 or while the chat pager is visible. With maxCharacterCount 3,
   * BadgeDrawable caps the number at 99, so a count of 150 shows as "99+".
   */
  private fun updateChatMessageUnreadCount(unreadCount: Long) {
    val bnv = _binding?.bnvNavigation ?: return
    if (unreadCount < 1 || isChatScreenShown()) {
      bnv.removeBadge(R.id.launcher_chat)
      return
    }
    val badgeDrawable = bnv.getOrCreateBadge(R.id.launcher_chat)
    badgeDrawable.number = unreadCount.toInt()
    badgeDrawable.maxCharacterCount = 3
    badgeDrawable.backgroundColor =
      ContextCompat.getColor(this, R.color.ui_dark_orange)
    badgeDrawable.badgeGravity = BadgeDrawable.TOP_END
    badgeDrawable.verticalOffset = 6
  }

  /**
   * A dot-only badge on the progress tab: no number is set.
   */
  private fun updateCheckInBadge(show: Boolean) {
    val bnv = _binding?.bnvNavigation ?: return
    if (!show) {
      bnv.removeBadge(R.id.launcher_progress)
      return
    }
    val badgeDrawable = bnv.getOrCreateBadge(R.id.launcher_progress)
    badgeDrawable.backgroundColor =
      ContextCompat.getColor(this, R.color.ui_dark_orange)
    badgeDrawable.badgeGravity = BadgeDrawable.TOP_END
    badgeDrawable.verticalOffset = 6
  }

  /**
   * Shown when onboarding was skipped, the trainer config asks for the badge and the plan state is
   * Activated or Inactive, or when chat mode is hidden and private unread messages exist. For
   * example, skipped onboarding with showsObBadge false leaves only the unread count to decide.
   */
  private fun updateProfileBadge() {
    val hasNotActivePlan = homeViewModel.getCurrPlanState() == PlanState.Activated || homeViewModel.getCurrPlanState() == PlanState.Inactive
    val onboardingSkipped = UserRepository.getCurrentUser()?.user?.onboarding_skipped == true && TrainerRepository.getTrainer()?.trainer?.appConfig?.obConfig?.showsObBadge == true && hasNotActivePlan
    val showProfileBarge = onboardingSkipped || (homeViewModel.isChatModeHidden && homeViewModel.getPrivateUnreadCount() > 0)
    updateProfileBadge(showProfileBarge)
  }

  private fun updateProfileBadge(show: Boolean) {
    val bnv = _binding?.bnvNavigation ?: return
    if (!show) {
      bnv.removeBadge(R.id.launcher_profile)
      return
    }
    val badgeDrawable = bnv.getOrCreateBadge(R.id.launcher_profile)
    badgeDrawable.backgroundColor =
      ContextCompat.getColor(this, R.color.ui_dark_orange)
    badgeDrawable.badgeGravity = BadgeDrawable.TOP_END
    badgeDrawable.verticalOffset = 6
  }

  /**
   * Matched by fragment class name through isFragmentVisible.
   */
  private fun isChatScreenShown(): Boolean {
    val fragmentName = ChatPagedFragment::class.java.name
    return this.isFragmentVisible(fragmentName)
  }

  /**
   * Edit and add check-in fragments receive a copy of the map, the measurement fragment the same
   * instance; a fragment of any other type gets nothing.
   */
  override fun onCalculated(bodyFat: Double, body: HashMap<SUBTYPES, Double>) {
    val currentFragment = supportFragmentManager.findFragmentById(R.id.fl_content)
    if (currentFragment is EditCheckInFragment) {
      currentFragment.onCalculated(bodyFat, HashMap(body))
    }
    if (currentFragment is AddCheckInFragment) {
      currentFragment.onCalculated(bodyFat, HashMap(body))
    }

    if (currentFragment is AddMeasurementFragment) {
      currentFragment.onCalculated(bodyFat, body)
    }
  }

  /**
   * For this request code the Google Fit status is rechecked, a toast shows only when connected,
   * and a tracker event is posted either way.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    when (requestCode) {
      12434 -> {
        val isGoogleFitConnected = GoogleFitApi.checkGoogleFitStatus(application)
        if (isGoogleFitConnected) showLongToast(
          this,
          getString(R.string.connectedConfirmation)
        )
        FitnessEventBus.postEvent(FitnessEvent(FitnessTracker.GOOGLE_FIT))
      }
    }
  }

  /**
   * Only the last fragment in the manager is checked, so a chat pager with another fragment after
   * it is not recorded.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    val fragments = supportFragmentManager.fragments
    if (fragments.lastOrNull() is ChatPagedFragment)
      outState.putBoolean(CHAT_FRAGMENT_INSTANCE_STATE, true)
  }

  /**
   * Reselects chat only when no fragments were restored; selecting the item goes through the bar's
   * selection listener.
   */
  override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    super.onRestoreInstanceState(savedInstanceState)
    val fragments = supportFragmentManager.fragments
    if (fragments.isEmpty()) {
      if (savedInstanceState.getBoolean(CHAT_FRAGMENT_INSTANCE_STATE, false)) {
        setBottomNavigationItem(R.id.launcher_chat)
      }
    }
  }

  /**
   * The pair's first value sets banner visibility; the second supplies a model whose title and
   * subtitle are overwritten with localized text by type before being bound.
   */
  private fun updateStickyNotification(stickyNotificationModel: Pair<Boolean, StickyNotificationModel?>) {
    val showSticky = stickyNotificationModel.first
    Visibility(showSticky, _binding?.layoutStickyNotification?.root)
    val notificationModel = stickyNotificationModel.second
    when (notificationModel?.type) {
      StickyNotificationType.PLAN_SUB_EXPIRING -> {
        // 0 selects the today text, 1 the tomorrow text, and any other count fills the day-count
        // text, e.g. 5 yields expiresInDays with "5".
        when (notificationModel.count) {
          0 -> {
            notificationModel.title =
              keyToString(this, "expiresToday", R.string.expiresToday)
          }
          1 -> {
            notificationModel.title =
              keyToString(
                this, "expiresTomorrow",
                R.string.expiresTomorrow
              )
          }
          else -> {
            notificationModel.title = keyToString(
              this, "expiresInDays", R.string.expiresInDays,
              "${notificationModel.count}"
            )
          }
        }

        notificationModel.subtitle = keyToString(
          this, "planCancelledSubtitle",
          R.string.planCancelledSubtitle
        )
      }
      StickyNotificationType.PLAN_SUB_OVERDUE -> {
        notificationModel.title = keyToString(
          this, "paymentOverdueTitle",
          R.string.sticky_notification_plan_payment_overdue_title
        )
        notificationModel.subtitle = keyToString(
          this, "paymentOverdueSubTitle",
          R.string.sticky_notification_plan_payment_overdue
        )
      }
      StickyNotificationType.PLAN_EXPIRING -> {

        // Counts above 1 use the days text, 0 uses today, and anything else, including 1,
        // negatives and a null count, falls to tomorrow.
        when {
          (stickyNotificationModel.second?.count ?: 0) > 1 -> notificationModel.title =
        keyToString(
          this,
          "expiresInDays",
          R.string.sticky_notification_plan_expire_in_days_title,
          "${stickyNotificationModel.second?.count}"
        )
          stickyNotificationModel.second?.count == 0 -> notificationModel.title = keyToString(
            this,
            "expiresToday",
            R.string.sticky_notification_plan_expire_on_title,
            getString(R.string.today)
          )
          else -> notificationModel.title = keyToString(
            this,
            "expiresTomorrow",
            R.string.sticky_notification_plan_expire_on_title,
            getString(R.string.tomorrow)
          )
        }
        notificationModel.subtitle = keyToString(
          this, "expiresInSubtitle",
          R.string.sticky_notification_plan_expire_in_days
        )
      }
      StickyNotificationType.PLAN_EXPIRED -> {
        notificationModel.title =
          keyToString(this, "planExpiredTitle", R.string.sticky_notification_plan_expired_title )
        notificationModel.subtitle =
          keyToString(this, "planExpiredSubTitle", R.string.sticky_notification_plan_expired )
      }
      else -> {}
    }

    _binding?.layoutStickyNotification?.let {
      if (notificationModel != null) {
        // Expired and overdue types tint the icon with the red theme; every other type uses the
        // blue one.
        it.ivStickyIcon.setImageDrawable(
          getDrawableWithTheme(
            this,
            R.drawable.ic_plan_state_message,
            if (notificationModel.type == StickyNotificationType.PLAN_EXPIRED || notificationModel.type == StickyNotificationType.PLAN_SUB_OVERDUE) {
              R.style.Custom_View_Theme_Red
            } else {
              R.style.Custom_View_Theme_DodgerBlue
            }
          )
        )
        it.tvStickyTitle.text = notificationModel.title
        it.tvStickySubTitle.text = notificationModel.subtitle
        it.ivStickyClose.setOnClickListener {
          homeViewModel.removeStickyNotification(true)
        }
        // Tapping the banner opens the model's link; the close button asks the view model to
        // remove the notification.
        it.root.setOnClickListener {
          DeepLinkNavigator.navigateToDeepLinkDestination(notificationModel.link, this)
        }
      } else {
        // A null model hides the banner even when the pair's first value was true.
        Visibility(false, it.root)
      }
    }
  }

  private class PlanObserver : Observer<Resource<List<PackWrap>>> {
    override fun onChanged(t: Resource<List<PackWrap>>) {
      Timber.i("Plans Fetched")
    }
  }

  /**
   * Registered in onCreate only to log each config emission; having an observer also keeps the
   * LiveData active while the activity is started.
   */
  private class ConfigObserver : Observer<Resource<List<ConfigWrap>>> {
    override fun onChanged(t: Resource<List<ConfigWrap>>) {
      Timber.i("Configs Fetched")
    }
  }
}
