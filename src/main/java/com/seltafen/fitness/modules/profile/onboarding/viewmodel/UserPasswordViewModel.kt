package com.seltafen.fitness.modules.profile.onboarding.viewmodel

import android.app.Application
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.seltafen.fitness.R
import com.seltafen.fitness.modules.profile.onboarding.cell.CidItemCell
import com.seltafen.fitness.support.common.Event
import com.seltafen.fitness.support.model.DataState
import com.seltafen.fitness.support.model.Result
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import com.seltafen.repository.api.AuthApi
import com.seltafen.repository.api.BackendClient
import com.seltafen.repository.components.UserWrap
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.User
import com.seltafen.repository.model.login.LoginRequest
import com.seltafen.repository.model.login.ResetLinkResponse
import com.seltafen.repository.model.login.ResetPasswordRequest
import com.seltafen.repository.model.login.SetPasswordRequest
import com.seltafen.repository.model.login.SetPasswordResponse
import com.seltafen.repository.model.login.UserInfoRequest
import com.seltafen.repository.model.login.UserInfoResponse
import com.seltafen.repository.prefs.AppPreference
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Call

/**
 * Sign-in with email and password on the coach's backend (AuthApi), whose token signs the user in to Firebase
 * Auth; password reset links and setting a password; then the user's profile: the one of the account's email
 * (of the company chosen when there are several) becomes the app's user.
 */
class UserPasswordViewModel(val app: Application, private val preference: AppPreference) : BaseScopeViewModel(app) {

    /** Where the user's profile led: a choice of companies, the user stored, or nothing found. */
    sealed class StoredUser {
        class Multiple(val cells: List<CidItemCell>) : StoredUser()
        class Stored(val onboardingComplete: Boolean) : StoredUser()
        class Failure(val message: String) : StoredUser()
    }

    private val api: AuthApi by lazy { BackendClient.createWithGson(AuthApi::class.java) }

    var userEmail: String = ""

    /** Set while the user asks for a new password. */
    var isForgotPassword = false
        private set

    private var selectedCid: String? = null

    val loading = MutableLiveData<Event<Boolean>>()
    val userInfoResponse = MutableLiveData<Event<DataState<UserInfoResponse>>>()
    val loginResponse = MutableLiveData<Event<DataState<UserInfoResponse>>>()
    val resetLinkResponse = MutableLiveData<Event<DataState<ResetLinkResponse>>>()
    val setPasswordResponse = MutableLiveData<Event<DataState<SetPasswordResponse>>>()
    val logoutLiveData = MutableLiveData<Boolean>()

    val userLoggedIn: Boolean
        get() = FirebaseAuth.getInstance().currentUser != null

    fun setStateForgotPassword(state: Boolean) {
        isForgotPassword = state
    }

    private fun <T> request(call: Call<T>, into: MutableLiveData<Event<DataState<T>>>, onSuccess: ((T) -> Unit)? = null) {
        loading.value = Event(true)
        launch {
            val state = when (val result = call.safeGetResult()) {
                is Result.Success -> result.body?.let { DataState.Success(it) }
                    ?: DataState.Failure(result.code, app.getString(R.string.something_went_wrong), emptyMap())
                is Result.Failure -> result.toFailureDataState()
            }
            loading.value = Event(false)
            if (state is DataState.Success && onSuccess != null) onSuccess(state.data) else into.value = Event(state)
        }
    }

    /** Looks the account of [email] up (the email step). */
    fun checkUser(email: String) {
        userEmail = email
        request(api.userInfo(UserInfoRequest(email)), userInfoResponse)
    }

    /** Signs in with the email given before and [password]. */
    fun login(password: String) =
        request(api.login(LoginRequest(userEmail, password)), loginResponse) { signInWithToken(it.token.orEmpty()) }

    fun requestResetPassword(email: String) = request(api.resetPassword(ResetPasswordRequest(email)), resetLinkResponse)

    fun setPassword(request: SetPasswordRequest) = request(api.setPassword(request), setPasswordResponse)

    /** Signs in to Firebase Auth with the backend's [token]; the account signed in is the login response. */
    fun signInWithToken(token: String) {
        loading.value = Event(true)
        FirebaseAuth.getInstance().signInWithCustomToken(token).addOnCompleteListener { task ->
            loading.value = Event(false)
            val user = task.takeIf { it.isSuccessful }?.result?.user
            loginResponse.value = Event(
                if (user != null) {
                    if (userEmail.isEmpty()) userEmail = user.email.orEmpty()
                    DataState.Success(UserInfoResponse(email = user.email, uid = user.uid, hasPassword = true))
                } else {
                    task.exception.toFailureDataState()
                }
            )
        }
    }

    /** Signs the user who was signed in before out. */
    fun logout() {
        launch {
            UserRepository.logout(app)
            logoutLiveData.value = true
        }
    }

    private fun claims(token: String): JSONObject? = try {
        JSONObject(String(Base64.decode(token.split('.')[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)))
    } catch (e: Exception) {
        null
    }

    /** Whether [token] (a sign-in token or a set-password code) is of an account that had no password yet. */
    fun isNewUser(token: String): Boolean = claims(token)?.optBoolean("new_user") == true

    fun getUserUidFromToken(token: String): String? = claims(token)?.optString("uid")?.ifEmpty { null }

    fun setUserCidForCommonApp(cid: String) {
        selectedCid = cid
        preference.setTrainerId(cid)
    }

    /**
     * Finds the profiles of the account's email: with one (or the company chosen) it becomes the app's user and,
     * once loaded, tells whether its onboarding is complete; with several it offers their companies.
     */
    fun storeUserUUId(): LiveData<StoredUser> {
        val result = MediatorLiveData<StoredUser>()
        UserRepository.fireStore.collection("user_profiles").whereEqualTo("profile.email", userEmail).get()
            .addOnSuccessListener { snapshot ->
                val profiles = snapshot.documents.map { UserWrap(it.reference.path, it.id, it.toObject(User::class.java)!!) }
                val chosen = selectedCid?.let { cid -> profiles.firstOrNull { it.user.cid == cid } } ?: profiles.singleOrNull()
                when {
                    profiles.isEmpty() -> result.value = StoredUser.Failure(app.getString(R.string.noProfileForAccount))
                    chosen == null -> companies(profiles).addOnCompleteListener {
                        result.value = if (it.isSuccessful) StoredUser.Multiple(it.result.orEmpty())
                        else StoredUser.Failure(it.exception?.localizedMessage.orEmpty())
                    }
                    else -> {
                        chosen.user.cid?.let { preference.setTrainerId(it) }
                        preference.setUserId(chosen.id)
                        val user = UserRepository.getCurrent()
                        result.addSource(user) { loaded ->
                            val wrap = loaded.data() ?: return@addSource
                            result.removeSource(user)
                            result.value = StoredUser.Stored(wrap.isOnboardingComplete())
                        }
                    }
                }
            }
            .addOnFailureListener { result.value = StoredUser.Failure(it.localizedMessage.orEmpty()) }
        return result
    }

    private fun companies(profiles: List<UserWrap>): Task<List<CidItemCell>> {
        val reads = profiles.mapNotNull { it.user.cid }.distinct().map { TrainerRepository.fireStore.document("companies/$it").get() }
        return Tasks.whenAllSuccess<com.google.firebase.firestore.DocumentSnapshot>(reads).continueWith { task ->
            task.result.orEmpty().filter { it.exists() }.mapNotNull { snapshot ->
                TrainerRepository.wrapOf(snapshot)?.let { CidItemCell(snapshot.id, it) }
            }
        }
    }
}
