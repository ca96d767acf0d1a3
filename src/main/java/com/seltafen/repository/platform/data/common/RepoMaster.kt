/*
 * One shared object implements both repository interfaces by forwarding each call to its own
 * delegate instance, created when RepoMaster is first accessed.
 */
package com.seltafen.repository.platform.data.common

import com.seltafen.repository.platform.data.domain.homev2.FDHomeV2Repo
import com.seltafen.repository.platform.data.domain.homev2.IFDHomeV2Repo
import com.seltafen.repository.platform.data.domain.schedule.week.BDWeekRepo
import com.seltafen.repository.platform.data.domain.schedule.week.IBDWeekRepo

object RepoMaster :
    IBDWeekRepo by BDWeekRepo(),
    IFDHomeV2Repo by FDHomeV2Repo()
