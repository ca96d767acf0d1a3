package com.seltafen.fitness.explore.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.firebase.auth.FirebaseAuth
import com.seltafen.fitness.support.common.Event
import com.seltafen.fitness.support.model.Result
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import com.seltafen.repository.api.repository.HomeExploreRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.ExploreDataItemItems
import com.seltafen.repository.prefs.AppPreference
import kotlinx.coroutines.launch

/**
 * Searches one explore tab's items on the coach's backend, a page at a time: [searchData] starts a search,
 * [fetchData] adds the next page; the rows so far are posted to [mCellListLive] (empty: no results).
 */
open class ExploreSearchViewModel(
    app: Application,
    private val appPreference: AppPreference,
    private val exploreRepository: HomeExploreRepository,
) : BaseScopeViewModel(app) {

    val loader = MutableLiveData<Event<Boolean>>()
    val mCellListLive = MutableLiveData<Event<List<Cell>>>()

    private var type = ""
    private var query = ""
    private var nextPage: Int? = null
    private var isLoading = false
    private var searchId = 0
    private val cells = mutableListOf<Cell>()
    private val items = mutableListOf<ExploreDataItemItems>()

    fun setExploreData(type: String, query: String = "") {
        this.type = type
        if (query.isNotEmpty()) searchData(query)
    }

    fun searchData(query: String) {
        this.query = query.trim()
        searchId++
        isLoading = false
        cells.clear()
        items.clear()
        nextPage = 0
        fetchData()
    }

    fun fetchData() {
        val page = nextPage ?: return
        if (isLoading) return
        isLoading = true
        val id = searchId
        val tokenTask = FirebaseAuth.getInstance().currentUser?.getIdToken(false)
        if (tokenTask == null) {
            isLoading = false
            return
        }
        tokenTask.addOnSuccessListener { token ->
            launch {
                loader.value = Event(true)
                val result = exploreRepository.search(
                    token.token.orEmpty(), appPreference.getTrainerId(), type, query, page, PAGE_SIZE
                ).safeGetResult()
                loader.value = Event(false)
                if (id != searchId) return@launch
                isLoading = false
                if (result is Result.Success) {
                    val state = ExploreCellState(UserRepository.currentUser?.isExploreLocked() == true, false, null)
                    result.body?.items?.let { items.addAll(it) }
                    result.body?.items?.mapNotNullTo(cells) { it.toFavoriteCell(state) }
                    nextPage = result.body?.next
                } else {
                    nextPage = null
                }
                mCellListLive.value = Event(cells.toList())
            }
        }.addOnFailureListener {
            if (id == searchId) isLoading = false
        }
    }

    /** The item [id] of the results. */
    fun getSelectedItem(id: String): ExploreDataItemItems? = items.firstOrNull { it.id == id }

    companion object {
        const val PAGE_SIZE = 20
    }
}

/** Search of the workouts tab. */
class WorkoutSearchViewModel(app: Application, appPreference: AppPreference, exploreRepository: HomeExploreRepository) :
    ExploreSearchViewModel(app, appPreference, exploreRepository)

/** Search of the exercises tab. */
class ExerciseSearchViewModel(app: Application, appPreference: AppPreference, exploreRepository: HomeExploreRepository) :
    ExploreSearchViewModel(app, appPreference, exploreRepository)
