package com.seltafen.fitness.modules.profile.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.firebase.auth.FirebaseAuth
import com.seltafen.fitness.support.common.Event
import com.seltafen.fitness.support.model.DataState
import com.seltafen.fitness.support.model.Result
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import com.seltafen.repository.api.repository.AccountSettingsRepository
import com.seltafen.repository.model.account.ChangePasswordResponse
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/** Changes the signed-in user's password through the coach's backend. */
class ChangePasswordViewModel(app: Application, private val repository: AccountSettingsRepository) :
    BaseScopeViewModel(app) {

    val changePasswordLiveData = MutableLiveData<Event<DataState<ChangePasswordResponse?>>>()
    val loading = MutableLiveData<Boolean>()

    /** The signed-in user's email. */
    val email: String get() = FirebaseAuth.getInstance().currentUser?.email.orEmpty()

    fun changePassword(oldPassword: String, newPassword: String) {
        val user = FirebaseAuth.getInstance().currentUser
            ?: return run { changePasswordLiveData.value = Event(toFailureDataState(IllegalStateException("Not signed in"))) }
        launch {
            loading.value = true
            val state = try {
                val token = user.getIdToken(false).await().token.orEmpty()
                when (val result = repository.changePassword(token, oldPassword, newPassword).safeGetResult()) {
                    is Result.Success -> DataState.Success(result.body)
                    is Result.Failure -> toFailureDataState(result)
                }
            } catch (e: Exception) {
                toFailureDataState(e)
            }
            loading.value = false
            changePasswordLiveData.value = Event(state)
        }
    }
}
