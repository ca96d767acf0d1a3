package com.seltafen.repository.components

import com.seltafen.repository.data.WaterDayWise

// The water the user logged on a day.
class WaterDayWiseWrap(id: String, path: String, val waterDayWise: WaterDayWise) : DocumentWrap(id, path, waterDayWise)
