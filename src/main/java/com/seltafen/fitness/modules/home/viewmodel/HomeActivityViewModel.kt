package com.seltafen.fitness.modules.home.viewmodel

import android.app.Application
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.seltafen.fitness.modules.home.interstitial.InterstitialCell
import com.seltafen.fitness.modules.home.model.StickyNotificationModel
import com.seltafen.fitness.support.common.Event
import com.seltafen.fitness.support.common.Resource
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.model.DataState
import com.seltafen.fitness.support.model.Result
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import com.seltafen.fitness.ui.data.StickyNotificationType
import com.seltafen.fitness.utils.deeplink.DeepLinkNavigator
import com.seltafen.repository.components.ChatWrap
import com.seltafen.repository.components.GroupChatsWrap
import com.seltafen.repository.components.PlanWrap
import com.seltafen.repository.components.TrainerWrap
import com.seltafen.repository.components.UserWrap
import com.seltafen.repository.core.BookingRepository
import com.seltafen.repository.core.ChatRepository
import com.seltafen.repository.core.ConfigRepository
import com.seltafen.repository.core.PackRepository
import com.seltafen.repository.core.PlanRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.FitBitInfo
import com.seltafen.repository.data.Plan
import com.seltafen.repository.data.PlanState
import com.seltafen.repository.data.pageableDuration
import com.seltafen.repository.fitbit.FitBitApiManager
import com.seltafen.repository.platform.data.domain.homev2.FDHomeV2Repo
import com.seltafen.repository.prefs.AppPreference
import com.seltafen.repository.util.ConnectionUpdate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date

/**
 * The home screen's state, shared with the screens of its tabs: which tabs the bar shows, the user's active plan
 * (the day pager pages it, the calendar shows its dots), the plan notice on top, the coach's announcements, the
 * chats' unread counts, and signing out.
 */
class HomeActivityViewModel(val app: Application, private val appPreference: AppPreference) :
    BaseScopeViewModel(app) {

    // ---- the user and the tabs

    val userId: String get() = appPreference.userId.orEmpty()

    private val _onUserUpdate = MediatorLiveData<Resource<UserWrap>>()

    /** Every change of the user's document. */
    val onUserUpdate: LiveData<Resource<UserWrap>> = _onUserUpdate

    private val _bottomNavTabModeLive = MutableLiveData<Event<BottomNavigationTabMode>>()
    val bottomNavTabModeLive: LiveData<Event<BottomNavigationTabMode>> = _bottomNavTabModeLive
    private var tabMode: BottomNavigationTabMode? = null

    /** The direct chat with the coach is reached from the profile (its channel); the chat tab holds the groups. */
    val isChatModeHidden: Boolean
        get() = TrainerRepository.getTrainer()?.isChatModeGroupOnly() == true

    /** The device went offline (true) or came back (false): the explore tab hides its purchase bar while offline. */
    val mNoInternetShown = MutableLiveData<Event<Boolean>>()
    private var offline = false

    private fun checkConnection() {
        val nowOffline = !ConnectionUpdate.isConnected()
        if (nowOffline != offline) {
            offline = nowOffline
            mNoInternetShown.value = Event(nowOffline)
        }
    }

    private val _selectedCheckinTabIndex = MutableLiveData(0)
    val selectedCheckinTabIndex: LiveData<Int> = _selectedCheckinTabIndex

    fun setSelectedCheckinTabIndex(index: Int) {
        _selectedCheckinTabIndex.value = index
    }

    /** Whether the check-in card on the progress tab asks for a check-in (the tab shows a badge). */
    val isCheckInHeaderCardClickable = MutableLiveData(false)

    // ---- the plan

    private val _planLiveData = MediatorLiveData<Resource<PlanDataResource>>()

    /** The user's active plan with its calendar dots; null data while the user has no plan document. */
    val planLiveData: LiveData<Resource<PlanDataResource>> = _planLiveData
    private var planSource: LiveData<Resource<PlanWrap>>? = null

    private val _planStateLiveData = MutableLiveData<PlanState>()
    val planStateLiveData: LiveData<PlanState> = _planStateLiveData

    /** The active plan's document path, when the user has one. */
    var planReference: String? = null
        private set

    private val _dotLiveData = MutableLiveData<Resource<DotDataResource>>()

    /** The completion dots of the week of the day last shown ([DotDataResource.index] is that day). */
    val dotLiveData: LiveData<Resource<DotDataResource>> = _dotLiveData

    private var currentDayIndex = 0

    /** The names of the plan's schedules (programs) by id, fetched for the week titles. */
    val masterNameMap = HashMap<String, String>()
    var isFetchingCatalog = false

    private val _appForceUpdate = MutableLiveData<Boolean>()

    /** True when this version of the app is older than the lowest one the coach's app accepts. */
    val appForceUpdate: LiveData<Boolean> = _appForceUpdate

    private val _mShowProgramSelectorLive = MutableLiveData<Event<Pair<Boolean, Boolean>>>()

    /** Asks the screen to open the program selector: (show, as the welcome). */
    val mShowProgramSelectorLive: LiveData<Event<Pair<Boolean, Boolean>>> = _mShowProgramSelectorLive

    // ---- notices, announcements, bookings, packs

    private val _mStickyNotificationLive = MutableLiveData<Event<Pair<Boolean, StickyNotificationModel?>>>()
    val mStickyNotificationLive: LiveData<Event<Pair<Boolean, StickyNotificationModel?>>> = _mStickyNotificationLive
    private var stickyNotification: StickyNotificationModel? = null

    private val _interstitials = MutableLiveData<InterstitialCell?>()

    /** The coach's announcement to show now, if any. */
    val interstitials: LiveData<InterstitialCell?> = _interstitials

    val upcomingLiveSessionBooking = MediatorLiveData<DataState<Boolean>>()
    val packLiveData = MediatorLiveData<DataState<Boolean>>()

    /** Starts finding whether the coach sells packs now ([packLiveData] tells). */
    val packLiveData_2: LiveData<DataState<Boolean>> by lazy {
        PackRepository.getPackList()?.let { source ->
            packLiveData.addSource(source) { resource ->
                packLiveData.value = if (resource.isSuccessful()) {
                    DataState.Success(resource.data().orEmpty().any { it.pack.active == true })
                } else {
                    DataState.Failure(null, resource.error()?.message.orEmpty(), emptyMap())
                }
            }
        }
        packLiveData
    }

    // ---- the chat

    private val _lastSeenLiveData = MutableLiveData<Map<String, Any?>>()

    /** The coach's chat document, nested fields flattened to "a.b" keys. */
    val lastSeenLiveData: LiveData<Map<String, Any?>> = _lastSeenLiveData

    /** Messages of the coach's chat the user has read (at least what the chat document says). */
    var readCount: Long = 0L

    /** Messages of the coach's chat the user has not read. */
    var unreadCount: Long = 0L

    private val _chatUnreadCountLiveData = MutableLiveData<Long>()
    val chatUnreadCountLiveData: LiveData<Long> = _chatUnreadCountLiveData
    private val _chatMessageReadCountLiveData = MutableLiveData<Long>()
    val chatMessageReadCountLiveData: LiveData<Long> = _chatMessageReadCountLiveData

    private val _logoutLiveData = MutableLiveData<Resource<Boolean>>()
    val logoutLiveData: LiveData<Resource<Boolean>> = _logoutLiveData

    private val fireStore: FirebaseFirestore get() = FirebaseFirestore.getInstance()
    private val homeV2Repo = FDHomeV2Repo()

    init {
        _onUserUpdate.addSource(UserRepository.getCurrent()) { resource ->
            _onUserUpdate.value = resource
            if (resource.isSuccessful()) onUser()
        }
        observeInterstitials()
    }

    private fun onUser() {
        checkConnection()
        validateHomeTab()
        checkForceUpdate()
        checkUpcomingBooking()
        val user = UserRepository.getCurrentUser() ?: return
        _planStateLiveData.value = user.planState()
        val path = user.activePlanReference()
        if (path == null) {
            planSource?.let { _planLiveData.removeSource(it) }
            planSource = null
            planReference = null
            _planLiveData.value = null
            return
        }
        if (path == planReference && planSource != null) return
        planSource?.let { _planLiveData.removeSource(it) }
        planReference = path
        planLoaded = false
        val source = PlanRepository.get(path)
        planSource = source
        _planLiveData.addSource(source) { resource ->
            _planStateLiveData.value = UserRepository.getCurrentUser()?.planState()
            _planLiveData.value = if (!resource.isSuccessful()) {
                Resource(resource.error())
            } else {
                val plan = resource.data()?.plan
                if (plan == null) null else Resource(PlanDataResource(plan, emptyList()))
            }
            planLoaded = true
            validateHomeTab()
        }
    }

    // The active plan has been read once (the tabs wait for it: the home tab lays out its days from the start)
    private var planLoaded = false

    /** Chooses the bottom bar's tabs for the user and the coach's setup; the screen rebuilds it when they change. */
    fun validateHomeTab() {
        val user = UserRepository.getCurrentUser() ?: return
        if (user.activePlanReference() != null && !planLoaded) return
        val mode = when {
            user.isExploreEnabled() -> BottomNavigationTabMode.WITH_EXPLORE
            isChatModeHidden -> BottomNavigationTabMode.WITHOUT_EXPLORE_SPLIT_PROGRESS
            else -> BottomNavigationTabMode.WITHOUT_EXPLORE
        }
        if (mode != tabMode) {
            tabMode = mode
            _bottomNavTabModeLive.value = Event(mode)
        }
    }

    fun getCurrPlanState(): PlanState? = UserRepository.getCurrentUser()?.planState()

    // ---- the day pager

    /** The day of the plan shown (0 = the plan's first day); today's until the user moves. */
    fun getCurrentDayIndex(): Int {
        if (currentDayIndex > 0) return currentDayIndex
        val start = PlanRepository.getActivePlan()?.plan?.startDate ?: return 0
        val today = DateHelper.getCurrentDate("yyyyMMdd")
        return DateHelper.getDaysDifference(today, start, "yyyyMMdd").coerceAtLeast(0)
    }

    fun setCurrentDayIndex(index: Int) {
        currentDayIndex = index
    }

    /** The week of [index] (a day of the plan) has these completion dots. */
    fun updateDots(index: Int, dots: List<Int>) {
        _dotLiveData.value = Resource(DotDataResource(index, dots))
    }

    fun getDurationToShow(): Int = UserRepository.getDurationToShow()

    /** The user's bookings still to come. */
    fun getBookingCount(): Int {
        val now = System.currentTimeMillis()
        return BookingRepository.collectionLiveData.value?.data().orEmpty()
            .count { (it.booking.getTime()?.toDate()?.time ?: 0L) > now }
    }

    /** Finds whether the user has a booking to come ([upcomingLiveSessionBooking] tells). */
    fun checkUpcomingBooking() {
        val source = BookingRepository.getCurrentUserBookings()
        if (source == null) {
            upcomingLiveSessionBooking.value = DataState.Success(false)
            return
        }
        upcomingLiveSessionBooking.removeSource(source)
        upcomingLiveSessionBooking.addSource(source) { resource ->
            upcomingLiveSessionBooking.value = if (resource.isSuccessful()) {
                DataState.Success(getBookingCount() > 0)
            } else {
                DataState.Failure(null, resource.error()?.message.orEmpty(), emptyMap())
            }
        }
    }

    /** Fetches the name of the schedule [id] (companies/<cid>/schedules/<id>) for the week title. */
    fun fetchCatalogById(id: String) {
        if (isFetchingCatalog || masterNameMap.containsKey(id)) return
        isFetchingCatalog = true
        fireStore.document("companies/${appPreference.trainerId}/${TrainerWrap.SubCollections.SCHEDULES.value}/$id")
            .get().addOnCompleteListener { task ->
                isFetchingCatalog = false
                val doc = if (task.isSuccessful) task.result else null
                val name = doc?.getString("title") ?: doc?.getString("ref_name")
                if (name != null) {
                    masterNameMap[id] = name
                    _onUserUpdate.value = _onUserUpdate.value
                }
            }
    }

    /**
     * Opens the program selector once for a user who may pick a program: a plan without workouts assigned
     * from today on, with explore open to the user. [force] asks again even when it was shown.
     */
    fun checkForProgramSelector(show: Boolean, force: Boolean = false) {
        if (!show) return
        val user = UserRepository.getCurrentUser() ?: return
        if (user.planState() != PlanState.Activated || user.isExploreLocked() || !user.isExploreEnabled()) return
        val plan = PlanRepository.getActivePlan() ?: return
        val shown = appPreference.sharedPrefs.getBoolean(PROGRAM_SELECTOR_SHOWN, false)
        if (shown && !force) return
        if (plan.getWorkoutMaterIds().isNotEmpty() && !force) return
        appPreference.sharedPrefs.edit().putBoolean(PROGRAM_SELECTOR_SHOWN, true).apply()
        _mShowProgramSelectorLive.value = Event(true to !shown)
    }

    private fun checkForceUpdate() {
        val minVersion = ConfigRepository.getAppConfig()?.androidMinVersion
        val info = app.packageManager.getPackageInfo(app.packageName, 0)
        @Suppress("DEPRECATION")
        val version = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
        _appForceUpdate.value = minVersion != null && version < minVersion
    }

    // ---- the plan notice

    /**
     * Puts the plan notice on top when the coach shows them (features.show_plan_sticky_notif): a plan that has
     * ended, one ending within the coach's alert days (app_config.alert_days_before_expiry, 3 by default), a
     * subscription ending (activated, its paid time running out) or overdue (its paid time over, still running).
     */
    fun checkPlanStickyNotification(plan: Plan?, isSubscriptionPackUser: Boolean, planState: PlanState) {
        val trainer = TrainerRepository.getTrainer()
        if (trainer?.isPlanStickyNotificationEnable() != true) {
            removeStickyNotification(false)
            return
        }
        val alertDays = trainer.trainer.appConfig?.alert_days_before_expiry ?: 3
        val endDate = UserRepository.getCurrentUser()?.user?.getEndDate()
            ?: plan?.startDate?.let { start ->
                DateHelper.parseDate(DateHelper.addDays(start, plan.pageableDuration() - 1), "yyyyMMdd")
            }
        val today = DateHelper.getCurrentDate("yyyyMMdd")
        val daysLeft = endDate?.let { DateHelper.getDaysDifference(it, today, "yyyyMMdd") }
        val plansLink = DeepLinkNavigator.getDeepLinkFor(DeepLinkNavigator.PLANS)
        val model = when {
            planState == PlanState.Expired ->
                StickyNotificationModel(StickyNotificationType.PLAN_EXPIRED, 0, plansLink)
            planState != PlanState.Activated || daysLeft == null -> null
            isSubscriptionPackUser && daysLeft < 0 ->
                StickyNotificationModel(StickyNotificationType.PLAN_SUB_OVERDUE, -daysLeft,
                    DeepLinkNavigator.getDeepLinkFor(DeepLinkNavigator.MANAGE_SUBSCRIPTION))
            isSubscriptionPackUser && daysLeft <= alertDays ->
                StickyNotificationModel(StickyNotificationType.PLAN_SUB_EXPIRING, daysLeft,
                    DeepLinkNavigator.getDeepLinkFor(DeepLinkNavigator.MANAGE_SUBSCRIPTION))
            !isSubscriptionPackUser && daysLeft in 0..alertDays ->
                StickyNotificationModel(StickyNotificationType.PLAN_EXPIRING, daysLeft, plansLink)
            else -> null
        }
        if (model == null || isStickyDismissed(model)) {
            removeStickyNotification(false)
            return
        }
        stickyNotification = model
        _mStickyNotificationLive.value = Event(true to model)
    }

    /** Hides the notice from this screen (another tab is shown); the home tab shows it again. */
    fun hideStickyNotification() {
        _mStickyNotificationLive.value = Event(false to stickyNotification)
    }

    /** Takes the notice away; [byUser] (its close button): not shown again today. */
    fun removeStickyNotification(byUser: Boolean) {
        val model = stickyNotification
        if (byUser && model != null) {
            appPreference.sharedPrefs.edit()
                .putString(STICKY_DISMISSED, "${model.type.name}:${DateHelper.getCurrentDate("yyyyMMdd")}").apply()
        }
        stickyNotification = null
        _mStickyNotificationLive.value = Event(false to null)
    }

    private fun isStickyDismissed(model: StickyNotificationModel): Boolean =
        appPreference.sharedPrefs.getString(STICKY_DISMISSED, null) ==
                "${model.type.name}:${DateHelper.getCurrentDate("yyyyMMdd")}"

    // ---- announcements

    private fun observeInterstitials() {
        launch {
            homeV2Repo.connectHomeV2Wrap(appPreference.trainerId).collect { wrap ->
                _interstitials.value = wrap.getState().interstitials.orEmpty()
                    .mapNotNull { InterstitialCell.parse(it) }
                    .firstOrNull { shouldShow(it) }
                    ?.also { appPreference.saveInterstitialRules(it.id, timesShown(it) + 1, System.currentTimeMillis()) }
            }
        }
    }

    private fun timesShown(cell: InterstitialCell): Int {
        var times = 0
        appPreference.getInterstitialRules(cell.id) { shown, _ -> times = shown.coerceAtLeast(0) }
        return times
    }

    // Shown fewer times than allowed, and not within the interval since it was last shown
    private fun shouldShow(cell: InterstitialCell): Boolean {
        var show = false
        appPreference.getInterstitialRules(cell.id) { times, lastShown ->
            show = times < 0 || ((cell.maxTimes <= 0 || times < cell.maxTimes) &&
                    System.currentTimeMillis() - lastShown >= cell.intervalHours * HOUR)
        }
        return show
    }

    // ---- chat

    /** The room of the coach's chat: the user's own document. */
    fun getRoomId(): String = userId

    /** The coach's chat document changed (its message count and who read how many). */
    fun updateLastSeen(snapshot: DocumentSnapshot?) {
        val data = snapshot?.data ?: return
        val flat = HashMap<String, Any?>()
        data.forEach { (key, value) ->
            flat[key] = value
            (value as? Map<*, *>)?.forEach { (sub, subValue) -> flat["$key.$sub"] = subValue }
        }
        readCount = maxOf(readCount, (flat["$userId.read_count"] as? Number)?.toLong() ?: 0L)
        _lastSeenLiveData.value = flat
        _chatMessageReadCountLiveData.value = readCount
    }

    private val groups = MediatorLiveData<Resource<List<GroupChatsWrap>>>()

    /** The group chats the user is in; each group's messages are followed for its unread count. */
    fun observePartOfGroups(): LiveData<Resource<List<GroupChatsWrap>>>? {
        if (userId.isEmpty()) return null
        if (!groups.hasActiveObservers()) {
            val source = ChatRepository.observeGroupChats()
            groups.removeSource(source)
            groups.addSource(source) { resource ->
                resource.data()?.forEach { ChatRepository.observeMessages(it.id) }
                groups.value = resource
            }
        }
        return groups
    }

    /** The unread counts of the user's chats: the chat tab's badge follows them. */
    fun observeGroupChats(): LiveData<Map<String, Long>> {
        val counts = MediatorLiveData<Map<String, Long>>()
        counts.addSource(ChatRepository.unreadCounts) { map ->
            counts.value = map
            unreadCount = getPrivateUnreadCount()
            _chatUnreadCountLiveData.value = getTotalChatCount()
        }
        return counts
    }

    /** The messages of the coach's chat. */
    fun observeChatMessages(): LiveData<Resource<List<ChatWrap>>> = ChatRepository.observeMessages()

    fun hasGroups(): Boolean = !groups.value?.data().isNullOrEmpty()

    fun getPrivateUnreadCount(): Long = ChatRepository.unreadCount()

    /** The unread messages the chat tab stands for: the groups', and the coach's when the tab holds that chat. */
    fun getTotalChatCount(): Long {
        val counts = ChatRepository.unreadCounts.value.orEmpty()
        return counts.filterKeys { it.isNotEmpty() || !isChatModeHidden }.values.sum()
    }

    /** Which chat the chat tab opens ("" the coach's). */
    fun setSelectedGroupChat(groupId: String = "") {
        appPreference.setSelectedGroupChat(groupId)
    }

    /** The user opens the selected chat: its messages are read. */
    fun markReadChatNotifications() {
        ChatRepository.markRead(appPreference.getSelectedGroupChat())
    }

    // ---- Fitbit

    private val _fitBitTackerConnectedLiveData = MutableLiveData<Boolean>()

    /** True once Fitbit's sign-in has come back and the user's tokens are saved. */
    val fitBitTackerConnectedLiveData: LiveData<Boolean> = _fitBitTackerConnectedLiveData

    /** Exchanges the [code] of Fitbit's sign-in (the app's fitbit redirect) for tokens, saved on the user. */
    fun fetchFitBitTokenAndSave(code: String) {
        launch(Dispatchers.IO) {
            val result = FitBitApiManager.fetchUserAccessToken(code, "${app.packageName}://fitbit")
            val tokens = (result as? Result.Success)?.body
            withContext(Dispatchers.Main) {
                if (tokens?.accessToken != null) {
                    FitBitApiManager.saveUserAccessToken(FitBitInfo(tokens.accessToken, tokens.refreshToken, tokens.userId))
                    _fitBitTackerConnectedLiveData.value = true
                } else {
                    _fitBitTackerConnectedLiveData.value = false
                }
            }
        }
    }

    // ---- signing out

    fun logout() {
        launch {
            withContext(Dispatchers.IO) { UserRepository.logout(app) }
            _logoutLiveData.value = Resource(true)
        }
    }

    fun onDestroy() {
        launch { homeV2Repo.disconnectHomeV2Wrap(appPreference.trainerId) }
    }

    companion object {
        private const val HOUR = 60 * 60 * 1000L
        private const val PROGRAM_SELECTOR_SHOWN = "program_selector_shown"
        private const val STICKY_DISMISSED = "sticky_notification_dismissed"
    }
}

/** The completion dots of the week of the plan's day [index]. */
data class DotDataResource(val index: Int, private val dots: List<Int>) {
    fun getDotList(): MutableList<Int> = dots.toMutableList()
}
