package com.seltafen.repository.components

import com.seltafen.repository.data.Staff

class StaffWrap(id: String, path: String, val staff: Staff) : DocumentWrap(id, path, staff)
