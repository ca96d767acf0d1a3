package com.seltafen.fitness.explore.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.firebase.auth.FirebaseAuth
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
import com.seltafen.repository.data.ExploreDataItemItems
import com.seltafen.repository.prefs.AppPreference
import kotlinx.coroutines.launch

/** The user's favourites of one entry type ([mExploreType]): the bookmarked items, loaded from the backend. */
class ExploreFavoriteViewModel(
    app: Application,
    private val appPreference: AppPreference,
    private val exploreRepository: HomeExploreRepository,
) : BaseScopeViewModel(app) {

    val loader = MutableLiveData<Event<Boolean>>()
    val mCellListLive = MutableLiveData<Event<List<Cell>>>()
    var mExploreType: String = ""
        private set

    private var favorites: FavoriteInfoWrap? = null
    private var items: List<ExploreDataItemItems> = emptyList()

    fun setExploreData(type: String) {
        mExploreType = type
    }

    fun onFavoritesObserved(res: Resource<BaseAppInfoWrap>?) {
        if (res == null || !res.isSuccessful) return
        favorites = (res.data() as? FavoriteInfoWrap)?.let { deepCopy(it) }
        val ids = favorites?.data?.get(mExploreType).orEmpty()
        if (ids.isEmpty()) {
            items = emptyList()
            mCellListLive.value = Event(emptyList())
            return
        }
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnSuccessListener { token ->
            launch {
                loader.value = Event(true)
                val result = exploreRepository.getItems(token.token.orEmpty(), appPreference.getTrainerId(), mExploreType, ids)
                    .safeGetResult()
                loader.value = Event(false)
                items = (result as? Result.Success)?.body?.items.orEmpty()
                postCells()
            }
        }
    }

    fun toggleBookmark(id: String, type: String) {
        val wrap = favorites ?: FavoriteInfoWrap.makeWrap(HashMap())
        val ids = wrap.data[type].orEmpty().toMutableList()
        if (!ids.remove(id)) ids.add(id)
        wrap.data[type] = ids
        favorites = wrap
        AppInfoRepository.update(wrap)
    }

    /** The item [id] of the list. */
    fun getSelectedItem(id: String): ExploreDataItemItems? = items.firstOrNull { it.id == id }

    private fun postCells() {
        val state = ExploreCellState(UserRepository.currentUser?.isExploreLocked() == true, true, favorites)
        mCellListLive.value = Event(items.mapNotNull { it.toFavoriteCell(state) })
    }
}
