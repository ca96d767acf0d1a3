package com.seltafen.fitness.intro

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.seltafen.fitness.R
import com.seltafen.fitness.extension.keyToString
import com.seltafen.fitness.modules.home.cell.homeActivity.SessionHomeCell
import com.seltafen.fitness.modules.purchase.cell.PlanPurchaseCell
import com.seltafen.fitness.modules.purchase.viewmodel.PlanPurchaseViewModel
import com.seltafen.fitness.support.common.Event
import com.seltafen.fitness.support.common.Resource
import com.seltafen.fitness.support.model.Result
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.api.repository.HomeExploreRepository
import com.seltafen.repository.api.repository.PaymentRepository
import com.seltafen.repository.components.BookingWrap
import com.seltafen.repository.components.PackWrap
import com.seltafen.repository.core.BookingRepository
import com.seltafen.repository.core.PackRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.core.VimeoRepository
import com.seltafen.repository.data.ExploreEntryType
import com.seltafen.repository.data.UserStateType
import com.seltafen.repository.data.vimeo.VimeoConfig
import com.seltafen.repository.prefs.AppPreference
import kotlinx.coroutines.launch

/**
 * The discovery page of a user who has not bought a plan (upsell): the coach's page layout (the documents of
 * companies/<cid>/page/layout/templates, each a card by its `type`: header, video, programs, packs,
 * transformations, testimonials, faq), the coach's intro programs (explore programs marked `intro`), the coach's
 * packs with their store prices, the coach's card, the user's booked call, and the connect card; as one list of
 * cells in [IntroCardOrder]. Buying goes the plans' way (this is a [PlanPurchaseViewModel]).
 */
class IntroViewModel(
    app: Application,
    private val preference: AppPreference,
    paymentRepository: PaymentRepository,
    private val exploreRepository: HomeExploreRepository = HomeExploreRepository(),
) : PlanPurchaseViewModel(app, preference, paymentRepository) {

    private val cards = sortedMapOf<Int, List<Cell>>()
    private val templates = HashMap<String, Map<String, Any?>>()
    private var templatesListener: ListenerRegistration? = null
    private var templatesPath: String? = null
    private var screenWidth = 0

    private val _cells = MediatorLiveData<List<Cell>>()
    val cells: LiveData<List<Cell>> = _cells

    val vimeoMediator = MediatorLiveData<Resource<VimeoConfig>>()
    val packsMediator = MediatorLiveData<Resource<List<PackWrap>>>()
    private var packsSource: LiveData<Resource<List<PackWrap>>>? = null

    /** The user's calls: a booked call is shown on top. */
    val bookings: LiveData<Resource<List<BookingWrap>>>? = BookingRepository.getCurrentUserBookings()?.map {
        showSessionCard()
        it
    }

    private val forceBuyLiveData = MutableLiveData<String?>()
    var isForceBuyShown = false

    private val _faqCells = MutableLiveData<List<Cell>>()
    val faqCells: LiveData<List<Cell>> = _faqCells
    val updateCellIndex = MutableLiveData<Int>()

    val introVideoReadMoreLD = MutableLiveData<Pair<String, String>>()

    private val _transformations = MutableLiveData<Pair<List<Cell>, Int>>()
    /** The stories and the one to show first. */
    val transformations: LiveData<Pair<List<Cell>, Int>> = _transformations
    private var selectedTransformation: TransformationItemCell? = null

    private val _testimonials = MutableLiveData<Pair<List<Cell>, Int>>()
    /** The testimonials and the one to show first. */
    val testimonials: LiveData<Pair<List<Cell>, Int>> = _testimonials
    private var selectedTestimonial: TestimonialItemCell? = null

    init {
        getActivePaymentGateway()
        // the packs' store prices arrive on packLiveData: show them
        _cells.addSource(packLiveData) { showPacks() }
    }

    fun getLoader(): LiveData<Event<Boolean>> = loader

    fun setScreenWidth(width: Int) {
        screenWidth = width
    }

    fun userName(): LiveData<String?> = UserRepository.getCurrent().map { resource ->
        resource.data()?.user?.profile?.let { it.name?.takeUnless { name -> name.isEmpty() } ?: it.email }
    }

    /** The plan to buy at once (its id; null: the plans), when the coach's packs card asks for it. */
    fun getForceBuyLiveData(): LiveData<String?> = forceBuyLiveData

    /** The coach changed (or loaded): read the coach's page layout, packs and card. */
    fun onTrainerUpdate() {
        val trainer = TrainerRepository.getTrainer() ?: return
        val path = trainer.getHomeTemplatePath()
        if (path != templatesPath) {
            templatesListener?.remove()
            templatesPath = path
            templatesListener = FirebaseFirestore.getInstance().collection(path).addSnapshotListener { snapshot, error ->
                if (error != null || snapshot == null) return@addSnapshotListener
                templates.clear()
                snapshot.documents.forEach { doc -> doc.data?.let { templates[(it["type"] as? String) ?: doc.id] = it } }
                showTemplates()
            }
        }
        fetchPacks()
        val profile = trainer.trainer.profile
        setCards(
            IntroCardOrder.ABOUT_ME,
            listOfNotNull(profile?.takeIf { it.name != null }?.let { IntroAboutMeCell(it.name, it.designation, it.image) })
        )
        setCards(IntroCardOrder.CONNECT, listOf(IntroConnectCell(trainer.trainer.features?.video_calling == true)))
        val onboardingDone = UserRepository.getCurrentUser()?.isOnboardingComplete() == true
        setCards(
            IntroCardOrder.COMPLETE_ONBOARDING,
            if (onboardingDone) emptyList()
            else listOf(IntroItemCell(IntroType.COMPLETE_ONBOARDING, app.keyToString("completeProfile", R.string.completeProfile)))
        )
        setCards(
            IntroCardOrder.EXPLORE_PLANS,
            if (trainer.trainer.payment_enabled_android_v2 != true) emptyList()
            else listOf(IntroItemCell(IntroType.EXPLORE_PLAN, app.keyToString("explorePlansTitle", R.string.explorePlansTitle)))
        )
        showSessionCard()
    }

    private fun fetchPacks() {
        if (TrainerRepository.getTrainer()?.trainer?.payment_enabled_android_v2 != true) return
        val source = packsSource ?: PackRepository.getPackList()?.also { packsSource = it } ?: return
        packsMediator.removeSource(source)
        packsMediator.addSource(source) { resource ->
            packsMediator.value = resource
            if (!resource.isSuccessful()) return@addSource
            packList.clear()
            packList.addAll(prepareList(resource.data()))
            skuList.clear()
            packList.filterIsInstance<PlanPurchaseCell>().forEach { pack ->
                pack.planOptions?.map { it.planOption.playProductId() }?.filter { it.isNotEmpty() }?.let(skuList::addAll)
            }
            if (skuList.isNotEmpty() && isInAppBillingConnectionConnected) inAppBillingManager?.querySubsProducts(skuList)
            showPacks()
        }
    }

    private fun showPacks() {
        val packs = packList.filterIsInstance<PlanPurchaseCell>()
        packs.forEach { it.fillWidth = packs.size == 1 }
        setCards(IntroCardOrder.PACKS, if (packs.isEmpty()) emptyList() else listOf(IntroPacksCell(packs)))
    }

    /** The explore programs the coach marked for the discovery page. */
    fun fetchIntroPrograms() {
        val user = FirebaseAuth.getInstance().currentUser ?: return
        user.getIdToken(false).addOnSuccessListener { token ->
            launch {
                val current = UserRepository.currentUser
                val result = exploreRepository.getExploreHome(
                    token.token.orEmpty(), preference.getTrainerId(), ExploreEntryType.SCHEDULES.value,
                    (current?.userType() ?: UserStateType.LEAD).value, current?.getExploreApiQueries()?.first
                ).safeGetResult()
                if (result !is Result.Success) return@launch
                val items = result.body?.sections.orEmpty().flatMap { it.items.orEmpty() }
                    .filter { it.intro == true }.distinctBy { it.id }
                programs = items.map {
                    IntroProgramsItemCell(
                        it.id, it.titleLocalized, it.durationTextLocalized, it.subTitleLocalized, it.thumbnail, it,
                        fillWidth = items.size == 1
                    )
                }
                showTemplates()
            }
        }
    }

    private var programs: List<IntroProgramsItemCell> = emptyList()

    private fun showTemplates() {
        val header = templates["header"]
        setCards(IntroCardOrder.HEADER, listOfNotNull(header?.let {
            IntroHeaderCell(it.text("title"), it.text("subtitle"), it.texts("images"), it.text("button_text"), it.text("button_link"))
        }))
        showVideo()
        val programsCard = templates["programs"]
        setCards(
            IntroCardOrder.PROGRAMS,
            if (programs.isEmpty()) emptyList()
            else listOf(IntroProgramsCell(programs, programsCard?.text("trail_title"), programsCard?.text("trail_link")))
        )
        templates["packs"]?.takeIf { it["force_buy"] == true }?.let { forceBuyLiveData.value = it.text("plan_id") }

        val stories = transformationCells()
        setCards(IntroCardOrder.TRANSFORMATIONS_TITLE, titleOf("transformations", stories, IntroCardOrder.TRANSFORMATIONS_TITLE))
        setCards(IntroCardOrder.TRANSFORMATIONS, stories.take(PREVIEW_COUNT))
        val words = testimonialCells()
        setCards(IntroCardOrder.TESTIMONIALS_TITLE, titleOf("testimonials", words, IntroCardOrder.TESTIMONIALS_TITLE))
        setCards(IntroCardOrder.TESTIMONIALS, words.take(PREVIEW_COUNT))
        setCards(IntroCardOrder.FAQ, templates["faq"]?.let { faq ->
            listOf(IntroItemCell(IntroType.FAQ, faq.text("title") ?: app.getString(R.string.faqTitle)))
        } ?: emptyList())
    }

    private fun titleOf(type: String, items: List<Cell>, order: IntroCardOrder): List<Cell> {
        if (items.isEmpty()) return emptyList()
        val title = templates[type]?.text("title")
        val action = if (items.size > PREVIEW_COUNT) app.getString(R.string.seeAll) else null
        return listOf(IntroTitleCell(title, action, order.order))
    }

    // A Vimeo video plays from the link Vimeo's player configuration gives
    private fun showVideo() {
        val video = templates["video"] ?: return setCards(IntroCardOrder.VIDEO, emptyList())
        val url = video.text("url")
        val vimeoId = url?.let { VIMEO.find(it)?.groupValues?.get(1) }
        val playable = vimeoId?.let { VimeoRepository.getCachedLink(it) } ?: url.takeIf { vimeoId == null }
        setCards(IntroCardOrder.VIDEO, listOf(IntroVideoCell(playable, video.text("thumbnail"), video.text("title"), video.text("description"))))
        if (vimeoId != null && playable == null) {
            val source = VimeoRepository.getVimeoConfig(vimeoId)
            vimeoMediator.addSource(source) { resource ->
                vimeoMediator.removeSource(source)
                vimeoMediator.value = resource
                if (resource.data()?.playableLink != null) showVideo()
            }
        }
    }

    private fun transformationCells(): List<TransformationItemCell> =
        templates["transformations"].items().map {
            TransformationItemCell(
                it.text("name"), it.text("handle"), it.text("user_title"), it.text("title"), it.text("story"),
                it.text("image"), it.texts("pics")
            )
        }

    private fun testimonialCells(): List<TestimonialItemCell> =
        templates["testimonials"].items().map {
            TestimonialItemCell(it.text("name"), it.text("handle"), it.text("title"), it.text("text"), it.text("image"))
        }

    private fun setCards(order: IntroCardOrder, list: List<Cell>) {
        if (list.isEmpty()) cards.remove(order.order) else cards[order.order] = list
        _cells.value = cards.values.flatten()
    }

    // The call booked next (not cancelled, not over), drawn as the discovery page's call card
    fun getSessionCell(): SessionHomeCell? {
        val booking = BookingRepository.latestUpcomingBooking ?: return null
        val time = booking.booking.getTime() ?: return null
        val duration = booking.booking.duration ?: UserRepository.getCurrentUser()?.user?.vid_call?.duration ?: 0
        return SessionHomeCell(booking.id, time, duration, screenWidth, isIntro = true)
    }

    private fun showSessionCard() {
        setCards(IntroCardOrder.SESSION, listOfNotNull(getSessionCell()))
    }

    /** The free consultation call needs the user's profile: booking is open once onboarding is complete. */
    fun isBookingFree(): Boolean = UserRepository.getCurrentUser()?.isOnboardingComplete() == true

    fun setSelectedTransformationItem(cell: TransformationItemCell?) {
        selectedTransformation = cell
    }

    fun setSelectedTestimonialItem(cell: TestimonialItemCell?) {
        selectedTestimonial = cell
    }

    fun fetchTransformations() {
        val list = transformationCells()
        _transformations.value = list to list.indexOf(selectedTransformation).coerceAtLeast(0)
    }

    fun fetchTestimonials() {
        val list = testimonialCells()
        _testimonials.value = list to list.indexOf(selectedTestimonial).coerceAtLeast(0)
    }

    fun faqCells() {
        _faqCells.value = templates["faq"].items().map { FAQItemCell(it.text("question"), it.text("answer")) }
    }

    fun updateFaqItem(cell: FAQItemCell) {
        val index = _faqCells.value?.indexOfFirst { it === cell } ?: -1
        if (index >= 0) updateCellIndex.value = index
    }

    fun introVideoReadMore() {
        val video = templates["video"] ?: return
        introVideoReadMoreLD.value = video.text("title").orEmpty() to video.text("description").orEmpty()
    }

    override fun onCleared() {
        templatesListener?.remove()
        super.onCleared()
    }

    private fun Map<String, Any?>.text(key: String): String? = (this[key] as? String)?.takeIf { it.isNotEmpty() }

    private fun Map<String, Any?>.texts(key: String): List<String>? =
        (this[key] as? List<*>)?.filterIsInstance<String>()?.takeIf { it.isNotEmpty() }

    @Suppress("UNCHECKED_CAST")
    private fun Map<String, Any?>?.items(): List<Map<String, Any?>> =
        (this?.get("items") as? List<*>)?.filterIsInstance<Map<String, Any?>>().orEmpty()

    companion object {
        private const val PREVIEW_COUNT = 3
        private val VIMEO = Regex("vimeo\\.com/(?:video/)?(\\d+)")
    }
}
