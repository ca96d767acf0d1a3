/*
 * Builds the two tab titles for the progress pager, each resolved through keyToString from a key
 * and a string resource.
 */
package com.seltafen.fitness.ui.progress.stats.viewmodel

import android.app.Application
import com.seltafen.fitness.extension.keyToString
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import com.seltafen.repository.prefs.AppPreference

class HomeProgressPagerViewModel(val app: Application, val appPreference: AppPreference) : BaseScopeViewModel(app) {
    fun getPagerTabList() : MutableList<String>{
        val list: MutableList<String> = ArrayList()
        // orEmpty turns a null lookup into an empty string, so the list always holds exactly two
        // entries: progress first, trends second.
        list.add(app.keyToString("progressTab", R.string.progressTab).orEmpty())
        list.add(app.keyToString("trendsTab", R.string.trendsTab).orEmpty())
        return list
    }
}
