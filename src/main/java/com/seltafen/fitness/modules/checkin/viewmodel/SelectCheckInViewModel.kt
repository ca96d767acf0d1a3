/*
 * Builds a list of share-overlay cells, one for each check-in key in the repository's aggregate
 * data, and marks the cells whose key equals either of two chosen dates. getCheckInList stores the
 * two dates and then attaches the repository stream to allCheckInLiveData. Each successful
 * emission rebuilds the cells through getAllCheckInDates, and each failure posts an error resource
 * instead. The positions of the two matching keys are kept in fields and also posted through their
 * own LiveData.
 */
package com.seltafen.fitness.modules.checkin.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.seltafen.fitness.modules.checkin.delegate.ShareOverlayCell
import com.seltafen.fitness.modules.checkin.models.ShareOverlayModel
import com.seltafen.fitness.support.common.Resource
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseViewModel
import com.seltafen.repository.components.CheckInAggregateWrap
import com.seltafen.repository.components.CheckInWrap
import com.seltafen.repository.core.AggregateRepository
import com.seltafen.repository.data.CheckInAggregates

class SelectCheckInViewModel(val app: Application) : BaseViewModel(app) {


    private val _checkInLiveData = MutableLiveData<Resource<List<Cell>>>()
    val checkInLiveData: LiveData<Resource<List<Cell>>>
        get() = _checkInLiveData

    private val _selectedIndexBeforeDateLiveData = MutableLiveData<Int>()
    val selectedIndexBeforeDateLiveData: LiveData<Int>
        get() = _selectedIndexBeforeDateLiveData

    private val _selectedIndexAfterDateLiveData = MutableLiveData<Int>()
    val selectedIndexAfterDateLiveData: LiveData<Int>
        get() = _selectedIndexAfterDateLiveData


    /**
     * Compared by plain string equality with the aggregate keys, so these must use the same format
     * as the keys.
     */
    private var selectedDateBefore: String = ""
    private var selectedDateAfter: String = ""

    private val cellList = mutableListOf<Cell>()
    /**
     * -1 means no key has matched yet; a later emission without a match keeps the earlier index.
     */
    private var selectedIndexBeforeDate = -1
    private var selectedIndexAfterDate = -1


    var allCheckInLiveData: MediatorLiveData<Resource<List<CheckInWrap>>> =
        MediatorLiveData()


    /**
     * The dates are stored before the source is attached because the emission callback reads them.
     */
    fun getCheckInList(selectedDateBefore:String,selectedDateAfter:String) {
        this.selectedDateBefore = selectedDateBefore
        this.selectedDateAfter = selectedDateAfter
        // MediatorLiveData forwards source emissions only while allCheckInLiveData has an active
        // observer, so nothing loads until something observes it.
        allCheckInLiveData.addSource(AggregateRepository.observeCheckIns() as LiveData<Resource<CheckInAggregateWrap>>) { result ->
            if (result.isSuccessful()) {
                getAllCheckInDates(result.data()?.checkInAggregates)
            } else {
                _checkInLiveData.postValue(Resource(result.error()))
            }
        }
    }


    private fun getAllCheckInDates(checkInData:CheckInAggregates?) {

       // Sorting the string keys gives date order for yyyyMMdd keys. When the data is null, the
       // list is cleared and then posted empty.
       val listOfId =  checkInData?.data?.keys?.toMutableList()
        listOfId?.sort()
        // cellList is reused on every emission, so it must be cleared first or the cells would
        // pile up.
        cellList.clear()

        // One cell is added per key, so the loop index is also that date's position in the posted
        // list.
        listOfId?.forEachIndexed { index, s ->
            if (selectedDateAfter == s) {
                _selectedIndexAfterDateLiveData.postValue(index)
                this.selectedIndexAfterDate = index
            }

            if (selectedDateBefore == s) {
                _selectedIndexBeforeDateLiveData.postValue(index)
                this.selectedIndexBeforeDate = index
            }
            // The third argument is true only for the two chosen dates. The display text falls
            // back to an empty string when formatDate gives null.
            cellList.add(
                ShareOverlayCell(
                    shareOverlayModel = ShareOverlayModel(
                        "",
                        null,
                        selectedDateBefore == s || selectedDateAfter == s,
                        true,
                        DateHelper.formatDate("yyyyMMdd", "dd MMM yyyy", s)
                            ?: ""
                    )
                )
            )
        }
        // postValue allows this to run off the main thread. The same list instance is posted on
        // every emission.
        _checkInLiveData.postValue(Resource(cellList))
    }


}
