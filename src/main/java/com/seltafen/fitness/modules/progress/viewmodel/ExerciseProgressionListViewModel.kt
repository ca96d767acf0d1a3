/*
 * Builds a list of progression cells from the exercise aggregate observed through
 * AggregateRepository. Each cell covers one exercise and one measurement type that has non-zero
 * values, and holds the first and last entries of that type by key. loadExerciseAggregate feeds
 * each repository emission into getExerciseData, which posts to the full and search streams, or
 * only to the bookmark stream when isBookmarkEnabled is set. searchData and toggleBookmark filter
 * whatever list was last posted to mExerciseProgressionLive, so until one has been posted they
 * produce null.
 */
package com.seltafen.fitness.modules.progress.viewmodel

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.seltafen.fitness.modules.progress.cell.ProgressionExerciseCell
import com.seltafen.fitness.modules.progress.model.ProgressionExerciseModel
import com.seltafen.fitness.modules.progress.model.ProgressionExerciseValueModel
import com.seltafen.fitness.support.common.Event
import com.seltafen.fitness.support.extension.ifZero
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import com.seltafen.repository.components.ExerciseAggregateWrap
import com.seltafen.repository.core.AggregateRepository
import com.seltafen.repository.core.PlanRepository
import com.seltafen.repository.data.ExerciseMax
import com.seltafen.repository.platform.data.domain.ExerciseTypeKeys
import java.util.Locale

class ExerciseProgressionListViewModel(val app: Application) : BaseScopeViewModel(app) {
    /**
     * Search and bookmark filtering read this with peekContent, taking the value of the last
     * posted Event.
     */
    val mExerciseProgressionLive = MediatorLiveData<Event<List<ProgressionExerciseCell>>>()
    private var mExerciseAggregate: ExerciseAggregateWrap? = null
    private val mExerciseLogs = HashMap<String, HashMap<String, ExerciseMax>>()
    val searchQueryLiveData = MutableLiveData("")
    val searchLiveData = MutableLiveData<List<ProgressionExerciseCell>?>()
    var isBookmarkEnabled = false
    val bookmarkLiveData = MutableLiveData<List<ProgressionExerciseCell>?>()

    /**
     * Matching is a case-insensitive substring test on exName. An empty query reposts the whole
     * list unfiltered.
     */
    fun searchData(query: String) {
        if (query.isNotEmpty()) {
            this.searchLiveData.postValue(this.mExerciseProgressionLive.value?.peekContent()?.filter {
                it.exercise.exName.contains(query, true)
            })
        } else {
            this.searchLiveData.postValue(this.mExerciseProgressionLive.value?.peekContent())
        }
    }

    /**
     * Turning the flag off rebuilds from the stored aggregate when one exists. Otherwise it wraps
     * the current list in a new Event, so observers are notified again.
     */
    fun toggleBookmark() {
        isBookmarkEnabled = !isBookmarkEnabled
        if (isBookmarkEnabled) {
            // Data from bookmarks
            this.bookmarkLiveData.postValue(this.mExerciseProgressionLive.value?.peekContent()?.filter {
                it.exercise.isBookmarked
            })
        } else {
            // Re-emit the full list
            if (mExerciseAggregate != null) {
                getExerciseData()
            } else this.mExerciseProgressionLive.value?.peekContent()?.let {
                mExerciseProgressionLive.postValue(
                    Event(
                        it
                    )
                )
            }
        }
    }

    /**
     * Nothing is observed when there is no active plan.
     */
    fun observePlanLiveData() {
        PlanRepository.activePlanWrap?.apply {
            loadExerciseAggregate()
        }
    }

    private fun loadExerciseAggregate() {
        val resourceLive =
            AggregateRepository.observeExercise()
        // MediatorLiveData.addSource throws if the same source is already attached with a
        // different observer, so a repeat call on the same LiveData detaches it first.
        mExerciseProgressionLive.removeSource(resourceLive)
        mExerciseProgressionLive.addSource(resourceLive) {
            mExerciseLogs.clear()
            // Any failure, or data of another type, posts an empty list and leaves the previous
            // mExerciseAggregate in place.
            if (it.isSuccessful() && it.data() is ExerciseAggregateWrap) {
                mExerciseAggregate = it.data() as ExerciseAggregateWrap
                getExerciseData()
            } else
                mExerciseProgressionLive.postValue(Event(emptyList()))
        }
    }

    private fun getExerciseData() {
        mExerciseAggregate?.apply {
            val exerciseLogMap = this.map
            val cellList = ArrayList<ProgressionExerciseCell>()

            exerciseLogMap.keys.forEach { id ->
                var keys: List<String>?
                val exerciseType = exerciseLogMap[id] ?: return@forEach
                val exName = exerciseType.name
                // Entries whose tested value is 0.0 are dropped. Reps and duration test value1,
                // with value2 as the ifZero fallback, and weight tests them the other way round.
                // Distance, meters and cals test only value1, with null counted as 0.0.
                val repsMap = exerciseType.reps?.filter { entry ->
                    ifZero(entry.value.value1) { entry.value.value2 ?: 0.0 } != 0.0
                }

                val weightMap = exerciseType.repsAndWeight?.filter { entry ->
                    ifZero(entry.value.value2) { entry.value.value1 ?: 0.0 } != 0.0
                }

                val durationMap = exerciseType.duration?.filter { entry ->
                    ifZero(entry.value.value1) { entry.value.value2 ?: 0.0 } != 0.0
                }

                val distanceMap = exerciseType.distance?.filter {
                    (it.value.value1 ?: 0.0) != 0.0
                }

                val metersMap = exerciseType.meters?.filter {
                    (it.value.value1 ?: 0.0) != 0.0
                }

                val calsMap = exerciseType.cals?.filter {
                    (it.value.value1 ?: 0.0) != 0.0
                }

                // Types are added in a fixed order: reps, weight, duration, distance, meters,
                // cals. Each non-empty type becomes its own cell, so one exercise can give several
                // cells.
                val list = ArrayList<Pair<String, Map<String, ExerciseMax>?>>()

                if (repsMap?.isNotEmpty() == true)
                    list.add(ExerciseTypeKeys.REPS.value to repsMap)
                if (weightMap?.isNotEmpty() == true)
                    list.add(ExerciseTypeKeys.WEIGHT.value to weightMap)
                if (durationMap?.isNotEmpty() == true)
                    list.add(ExerciseTypeKeys.DURATION.value to durationMap)
                if (distanceMap?.isNotEmpty() == true)
                    list.add(ExerciseTypeKeys.DISTANCE.value to distanceMap)
                if (metersMap?.isNotEmpty() == true)
                    list.add(ExerciseTypeKeys.METERS.value to metersMap)
                if (calsMap?.isNotEmpty() == true)
                    list.add(ExerciseTypeKeys.CALS.value to calsMap)

                if (list.isEmpty()) return@forEach

                list.forEach { pair ->
                    val firstLastMap = HashMap<String, ProgressionExerciseValueModel>()

                    // Keys are sorted by their integer value: "10", "2", "1" becomes "1", "2",
                    // "10", where a plain string sort would give "1", "10", "2". Every map here
                    // was kept only if non-empty, so first() has an element.
                    keys = pair.second?.keys?.toList()?.sortedBy { it.toIntOrNull() }

                    var firstKey: String?
                    var lastKey: String?

                    firstKey = keys?.first()
                    lastKey = keys?.last()

                    val first = Pair(firstKey, pair.second?.get(firstKey))

                    // With a single key, last stays null and the cell shows only the first entry.
                    val last =
                        if (keys?.size?.let { it > 1 } == true) Pair(
                            lastKey,
                            pair.second?.get(lastKey)
                        ) else null

                    // The map holds one entry, keyed by the type name that is also passed to the
                    // model.
                    firstLastMap[pair.first] = ProgressionExerciseValueModel(first, last)

                    if (firstLastMap.isNotEmpty())
                        // The bookmark flag is looked up per type key and defaults to false.
                        cellList.add(
                            ProgressionExerciseCell(
                                ProgressionExerciseModel(
                                    id,
                                    exName ?: "",
                                    pair.first,
                                    firstLastMap,
                                    exerciseType.bookmark?.get(pair.first) ?: false
                                )
                            )
                        )
                }
            }
            // sortBy is stable, so the cells of one exercise keep their type order. Lowercasing
            // with a fixed locale keeps the ordering case-insensitive on every device.
            if (cellList.size > 1)
                cellList.sortBy { it.exercise.exName.lowercase(Locale.ENGLISH) }

            // In bookmark mode the full and search lists are not updated and keep their previous
            // contents.
            if (!isBookmarkEnabled) {
                mExerciseProgressionLive.postValue(Event(cellList))
                searchLiveData.postValue(cellList)
            } else {
                bookmarkLiveData.postValue(cellList.filter { it.exercise.isBookmarked })
            }
        }
    }

}
