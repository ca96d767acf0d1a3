package com.seltafen.fitness.explore.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.firebase.auth.FirebaseAuth
import com.seltafen.fitness.explore.cell.ExploreItemCell
import com.seltafen.fitness.support.common.Event
import com.seltafen.fitness.support.common.Resource
import com.seltafen.fitness.support.model.Result
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import com.seltafen.repository.api.repository.HomeExploreRepository
import com.seltafen.repository.components.BaseAppInfoWrap
import com.seltafen.repository.components.FavoriteInfoWrap
import com.seltafen.repository.components.deepCopy
import com.seltafen.repository.core.AppInfoRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.ExploreConfig
import com.seltafen.repository.data.ExploreDataItem
import com.seltafen.repository.data.ExploreDataItemItems
import com.seltafen.repository.data.ExploreGridDirection
import com.seltafen.repository.data.UserStateType
import com.seltafen.repository.prefs.AppPreference
import kotlinx.coroutines.launch

/**
 * An explore tab's sections (from the coach's backend), or one section's items in a grid (explore list), as
 * cells that follow the user's lock and favourites.
 */
class HomeExploreListViewModel(
    app: Application,
    private val appPreference: AppPreference,
    private val exploreRepository: HomeExploreRepository,
) : BaseScopeViewModel(app) {

    val loader = MutableLiveData<Event<Boolean>>()
    val mCellListLive = MutableLiveData<Event<List<Cell>>>()
    val mErrorLive = MutableLiveData<Event<String>>()

    var mExploreConfig: ExploreConfig? = null
        private set
    private var sections: List<ExploreDataItem>? = null
    private var isSectionList = false
    private var isLocked = false
    private var favorites: FavoriteInfoWrap? = null

    fun setInitialUserState() {
        isLocked = UserRepository.currentUser?.isExploreLocked() == true
    }

    fun onUserUpdated() {
        setInitialUserState()
        postCells()
    }

    fun onFavoritesObserved(res: Resource<BaseAppInfoWrap>?) {
        (res?.takeIf { it.isSuccessful }?.data() as? FavoriteInfoWrap)?.let { favorites = deepCopy(it) }
        postCells()
    }

    /** The tab of [config]: its sections, loaded once from the backend. */
    fun setExploreConfig(config: ExploreConfig) {
        mExploreConfig = config
        setInitialUserState()
        if (sections != null) return postCells()
        loadSections(config) { sections = it }
    }

    /** One section's items: [section] itself, or the section [collectionId] of the tab of [config]. */
    fun setSection(config: ExploreConfig?, section: ExploreDataItem?, collectionId: String?) {
        mExploreConfig = config
        isSectionList = true
        setInitialUserState()
        when {
            section != null -> {
                sections = listOf(section)
                postCells()
            }
            config != null && collectionId != null ->
                loadSections(config) { all -> sections = all.filter { it.id == collectionId } }
        }
    }

    /** The item [id] of the shown sections. */
    fun getSelectedItem(id: String): ExploreDataItemItems? =
        sections?.flatMap { it.items.orEmpty() }?.firstOrNull { it.id == id }

    fun toggleBookmark(cell: ExploreItemCell) {
        val wrap = favorites ?: FavoriteInfoWrap.makeWrap(HashMap())
        val ids = wrap.data[cell.type].orEmpty().toMutableList()
        if (!ids.remove(cell.exploreId)) ids.add(cell.exploreId)
        wrap.data[cell.type] = ids
        favorites = wrap
        AppInfoRepository.update(wrap)
    }

    private fun loadSections(config: ExploreConfig, onLoaded: (List<ExploreDataItem>) -> Unit) {
        val type = config.key ?: return
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnSuccessListener { token ->
            launch {
                loader.value = Event(true)
                val user = UserRepository.currentUser
                val result = exploreRepository.getExploreHome(
                    token.token.orEmpty(), appPreference.getTrainerId(), type,
                    (user?.userType() ?: UserStateType.LEAD).value, user?.getExploreApiQueries()?.first
                ).safeGetResult()
                loader.value = Event(false)
                when (result) {
                    is Result.Success -> {
                        onLoaded(result.body?.sections.orEmpty())
                        postCells()
                    }
                    is Result.Failure -> mErrorLive.value = Event(toFailureDataState(result).errorMessage)
                }
            }
        }
    }

    private fun postCells() {
        val list = sections ?: return
        val state = ExploreCellState(isLocked, mExploreConfig?.localBookmarkEnabled != false, favorites)
        mCellListLive.value = Event(
            if (isSectionList) list.flatMap { it.toItemCells(state, ExploreGridDirection.VERTICAL, 2f) }
            else list.toExploreCells(state)
        )
    }
}
