/*
 * Builds a side-by-side comparison of two check-ins of the current user, or of a single check-in,
 * for the active plan. getCheckInData observes the user's check-in aggregate, picks the oldest and
 * newest entries, and loads each one through its own per-document LiveData. The left and right
 * loaders add their successful loads to the shared count, and once it reaches sourceCount, getData
 * turns the check-ins into measurement rows and photo headings posted on comparisonLiveData. The
 * date-based getLeftCheckInData and getRightCheckInData swap one side after the aggregate has
 * arrived. A failed or empty load sets errorLiveData to true.
 */
package com.seltafen.fitness.modules.checkin.viewmodel

import android.app.Application
import android.graphics.Color

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.seltafen.fitness.modules.checkin.delegate.MeasurementCardCell
import com.seltafen.fitness.modules.checkin.models.ComparePhotosModel
import com.seltafen.fitness.modules.checkin.models.ComparisonValueModel
import com.seltafen.fitness.modules.checkin.models.MeasurementModel
import com.seltafen.fitness.modules.checkin.utils.CheckInUtils
import com.seltafen.fitness.modules.checkin.utils.ComparisonDataModel
import com.seltafen.fitness.modules.checkin.utils.MeasurementUnitUtils
import com.seltafen.fitness.support.common.Resource
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import com.seltafen.repository.components.CheckInAggregateWrap
import com.seltafen.repository.components.PlanWrap
import com.seltafen.repository.core.AggregateRepository
import com.seltafen.repository.core.PlanRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.CheckIn
import com.seltafen.repository.toberemoved.DataSingletonHolder
import com.seltafen.repository.util.ConfigUtils
import com.seltafen.repository.util.FirestoreUtils
import com.google.firebase.firestore.DocumentReference

import java.util.HashMap
import java.util.Locale

import kotlinx.coroutines.launch

class CheckInComparisonViewModel(app: Application) : BaseScopeViewModel(app) {

    private val dataSingletonHolder = DataSingletonHolder.getInstance()
    /**
     * Rows rebuilt by parseRecyclerList; the same list instance goes into every
     * ComparisonDataModel that getData posts.
     */
    private val comparisonList = mutableListOf<Cell>()
    private var checkInAggregateLiveData: MediatorLiveData<ComparisonDataModel>? = null
    private lateinit var leftCheckInLiveData: LiveData<Resource<CheckIn>>
    private lateinit var leftCheckIn: CheckIn
    private lateinit var rightCheckInLiveData: LiveData<Resource<CheckIn>>
    private lateinit var rightCheckIn: CheckIn
    internal var datesList: MutableList<String>? = null
    /**
     * Counts successful check-in emissions since the last fetch. getData runs only when the count
     * equals sourceCount, so later emissions that push it higher do not rebuild the comparison.
     */
    private var count = 0
    val comparisonLiveData = MediatorLiveData<ComparisonDataModel>()
    /**
     * Set to 1 when only the left check-in is loaded and to 2 for a pair.
     */
    private var sourceCount = 2
    val errorLiveData = MutableLiveData<Boolean>()
    internal var firstCheckInDate: String = ""
    val comparisonLiveDataRightCheckIn = MediatorLiveData<ComparisonDataModel>()
    /**
     * Holds the latest aggregate emission; the date-based swaps look up document references in it.
     */
    var checkIn: Resource<CheckInAggregateWrap>? = null
    /**
     * Read once when the ViewModel is created; its id and start date decide the week labels.
     */
    private val activePlanData: PlanWrap? = PlanRepository.getActivePlan()

    fun getCheckInData() {
        viewModelScope.launch {

            val user = UserRepository.getCurrentUser()
            if (user != null && user.hasActivePlan()) {
                checkInAggregateLiveData = MediatorLiveData()
                // The aggregate source is observed only while the mediator returned by
                // getCheckInAggregateData has an active observer.
                checkInAggregateLiveData?.addSource(AggregateRepository.observeCheckIns() as LiveData<Resource<CheckInAggregateWrap>>) {
                    checkIn = it
                    // until a pair is shown: the first and the latest check-in (dates yyyyMMdd), or the only one
                    if (!::leftCheckInLiveData.isInitialized) {
                        // Sorting by key puts the oldest check-in first and the newest last, and
                        // entries whose reference can't be built are dropped. An empty aggregate
                        // starts no load and posts no error.
                        val docs = it.data()?.checkInAggregates?.data?.toSortedMap()?.values
                            ?.mapNotNull { doc -> FirestoreUtils.getDocumentReferenceFromObject(doc) }.orEmpty()
                        if (docs.size == 1) fetchLeftCheckInOnly(docs.first())
                        else if (docs.size > 1) fetchCheckInData(docs.first(), docs.last())
                    }
                }
            } else errorLiveData.postValue(true)
        }
    }


    private fun fetchLeftCheckInOnly(leftDocReference: DocumentReference) {
        leftCheckInLiveData = dataSingletonHolder.getCheckInLiveData(leftDocReference)
        sourceCount = 1
        count = 0
        // An empty right check-in lets getData build the after heading and the rows with no values
        // for that side.
        rightCheckIn = CheckIn()
        getLeftCheckInData(leftCheckInLiveData)
    }

    internal fun fetchCheckInData(
        leftDocReference: DocumentReference?,
        rightDocReference: DocumentReference?
    ) {
        sourceCount = 2
        count = 0

        // If either reference is missing, the load ends with an error and no source is attached.
        if (leftDocReference == null || rightDocReference == null) {
            errorLiveData.postValue(true)
            return
        }

        leftCheckInLiveData = dataSingletonHolder.getCheckInLiveData(leftDocReference)
        rightCheckInLiveData = dataSingletonHolder.getCheckInLiveData(rightDocReference)

        getLeftCheckInData(leftCheckInLiveData)
        getRightCheckInData(rightCheckInLiveData)
    }

    private fun getRightCheckInData(checkInLiveData: LiveData<Resource<CheckIn>>) {
        // The previous right source is detached so an old check-in can't feed the count. When
        // fetchCheckInData calls this, the field already holds the new LiveData, so the same
        // source is removed and then added again.
        comparisonLiveDataRightCheckIn.removeSource(rightCheckInLiveData)
        rightCheckInLiveData = checkInLiveData
        // comparisonLiveDataRightCheckIn only hosts this source; getData sets the finished model
        // on comparisonLiveData. The right side therefore loads only while something observes
        // comparisonLiveDataRightCheckIn.
        comparisonLiveDataRightCheckIn.addSource(rightCheckInLiveData) {
            if (it.isSuccessful() && it.data() != null) {
                rightCheckIn = it.data()!!
                count++
                if (count == sourceCount) {
                    getData()
                }
            } else {
                errorLiveData.postValue(true)
            }
        }
    }

    private fun getLeftCheckInData(checkInLiveData: LiveData<Resource<CheckIn>>) {
        // Detaches the previous left source so only the current left check-in adds to count.
        comparisonLiveData.removeSource(leftCheckInLiveData)
        leftCheckInLiveData = checkInLiveData
        comparisonLiveData.addSource(leftCheckInLiveData) {
            if (it.isSuccessful() && it.data() != null) {
                leftCheckIn = it.data()!!
                count++
                if (count == sourceCount) {
                    //All requested check-ins received
                    getData()
                }
            } else {
                errorLiveData.postValue(true)
            }
        }
    }

    /**
     * Stays null until the coroutine in getCheckInData has created the mediator for a user with an
     * active plan.
     */
    fun getCheckInAggregateData(): MediatorLiveData<ComparisonDataModel>? {
        return checkInAggregateLiveData

    }

    /**
     * Dates arrive as yyyyMMdd and become dd MMM yyyy for the headings, and " - " is shown when
     * the right date can't be formatted. A week label is filled only when a check-in belongs to
     * the active plan, and both sides count weeks from that plan's start date.
     */
    fun getData() {
        val beforeDate = activePlanData?.plan?.startDate
        val beforeNumber = DateHelper.formatDate("yyyyMMdd", "dd MMM yyyy", leftCheckIn.date)
        val afterNumber = DateHelper.formatDate("yyyyMMdd", "dd MMM yyyy", rightCheckIn.date) ?: " - "

        val beforeWeek = if(activePlanData?.id == leftCheckIn.plan_id){
            CheckInUtils.getWeekNumber(beforeDate, leftCheckIn.tag)
        }else{
            ""
        }
        val afterWeek = if(activePlanData?.id == rightCheckIn.plan_id){
            CheckInUtils.getWeekNumber(beforeDate, rightCheckIn.tag)
        }else{
            ""
        }

        // parseRecyclerList refills the shared comparisonList in place, so the previously posted
        // model sees the new rows as well.
        parseRecyclerList(leftCheckIn, rightCheckIn)
        val headingMap = HashMap<String, ComparePhotosModel>().apply {
            put("before", parsePhotosList(leftCheckIn, beforeWeek, beforeNumber))
            put("after", parsePhotosList(rightCheckIn, afterWeek, afterNumber))
        }

        // setValue needs the main thread; the source callbacks that reach getData run there.
        comparisonLiveData.value = ComparisonDataModel(comparisonList, headingMap)
    }

    /**
     * Packs one side's heading: the upper-cased week title, the display date, the check-in's
     * photos and its measurements keyed by Firestore key.
     */
    private fun parsePhotosList(
        checkIn: CheckIn,
        title: String?,
        date: String?
    ): ComparePhotosModel {
        return ComparePhotosModel(
            title?.uppercase(Locale.getDefault()).toString(),
            date,
            CheckInUtils.getPhotos(checkIn.date, checkIn.photos).toMutableList(),
            getMeasurementHashMap(checkIn)
        )
    }

    /**
     * When two measurables share a firestoreKey, the later one overwrites the earlier.
     */
    private fun getMeasurementHashMap(checkIn: CheckIn): HashMap<String, MeasurementModel> {
        val measurements = HashMap<String, MeasurementModel>()
        val measurable =
            MeasurementUnitUtils.getMeasurablesFromObject(checkIn.measurements)
        for (i in measurable.indices) {
            measurements[measurable[i].firestoreKey] =
                measurable[i]
        }

        return measurements
    }

    private fun parseRecyclerList(beforeCheckIn: CheckIn, afterCheckIn: CheckIn) {
        comparisonList.clear()

        val measurable = MeasurementUnitUtils.getMeasurable()
        val colorList = ConfigUtils.getComparisonColors()
        // This is an integer step across the measurables. For example, 10 measurables give 10, so
        // row i gets shades 10*(i+3) and 10*(i+4). An empty measurable list makes the division
        // throw ArithmeticException.
        val colorIndex = 100 / measurable.size
        for (i in measurable.indices) {
            val beforeVal =
                beforeCheckIn.measurements?.get(measurable[i].firestoreKey)
            val afterVal =
                afterCheckIn.measurements?.get(measurable[i].firestoreKey)
            // A row is shown when either side has a positive value. A missing value counts as 0.0,
            // so a measurement that is absent or zero on both sides is skipped.
            if ((beforeVal ?: 0.0) > 0.0 || (afterVal ?: 0.0) > 0.0) {
                // The colorList[0] and colorList[1] lookups need at least two configured
                // comparison colors.
                val valueModel = ComparisonValueModel(
                    measurable[i].firestoreKey,
                    measurable[i].displayName,
                    beforeVal,
                    afterVal,
                    measurable[i].unitType,
                    getColor(colorList[0], colorIndex * (i + 3)),
                    getColor(colorList[1], colorIndex * (i + 4))
                )
                comparisonList.add(MeasurementCardCell(valueModel))
            }
        }
    }

    /**
     * Swaps the left check-in for the one picked by its displayed date, turning the dd MMM yyyy
     * text back into a yyyyMMdd key of the latest aggregate. count is lowered first, so the new
     * source's first successful emission brings it back to sourceCount and triggers getData. A
     * null date, an unparsable date or a date missing from the aggregate changes nothing, and the
     * !! throws if the entry can't become a document reference.
     */
    fun getLeftCheckInData(date: String?) {
        date?.let {
            val fixedDate = DateHelper.formatDate("dd MMM yyyy", "yyyyMMdd", it)
            val dataWrap = checkIn?.data()?.checkInAggregates

            dataWrap?.data?.let {
                val docRef = it[fixedDate]
                if (fixedDate != null && docRef != null) {
                    count--
                    getLeftCheckInData(
                        dataSingletonHolder.getCheckInLiveData(
                            FirestoreUtils.getDocumentReferenceFromObject(
                                docRef
                            )!!
                        )
                    )
                }
            }
        }
    }

    /**
     * Applies the same lookup and count step as the date-based getLeftCheckInData to the right
     * side.
     */
    fun getRightCheckInData(date: String?) {
        date?.let {
            val fixedDate = DateHelper.formatDate("dd MMM yyyy", "yyyyMMdd", it)
            val dataWrap = checkIn?.data()?.checkInAggregates

            dataWrap?.data?.let {
                val docRef = it[fixedDate]
                if (fixedDate != null && docRef != null) {
                    count--
                    getRightCheckInData(
                        dataSingletonHolder.getCheckInLiveData(
                            FirestoreUtils.getDocumentReferenceFromObject(
                                docRef
                            )!!
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns Color.parseColor of the configured string, which throws IllegalArgumentException for
     * text it can't parse.
     */
    private fun getColor(color: String, i: Int): Int {
        String.format("%02X", i)
        return Color.parseColor(color)
    }

}
