/*
 * Drives a plan purchase screen. It loads the trainer's packs and filters and orders their price
 * options into list cells. It then merges Google Play store prices into those cells, runs a server
 * pre-pay check for a chosen option, and relays billing, purchase and restore results to the UI
 * through LiveData. Pack loading and the billing connection can finish in either order; whichever
 * finishes second starts the store product query over skuList, and the store callbacks then edit
 * the shared packList and post it again. planOptionCell must be set through getUserIdToken before
 * launchPurchaseFlow runs, and initInAppBilling must run before the billing observer methods
 * return anything but null.
 */
package com.seltafen.fitness.modules.purchase.viewmodel

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.seltafen.fitness.modules.profile.utils.keyToString
import com.seltafen.fitness.modules.purchase.cell.PlanOptionsCell
import com.seltafen.fitness.modules.purchase.cell.PlanPurchaseCell
import com.seltafen.fitness.modules.purchase.cell.PurchaseRestoreCell
import com.seltafen.fitness.modules.purchase.cell.durationType
import com.seltafen.fitness.modules.purchase.cell.iso8601Period
import com.seltafen.fitness.modules.purchase.cell.pricing
import com.seltafen.fitness.modules.purchase.cell.subDurationType
import com.seltafen.fitness.modules.purchase.cell.trialDurationType
import com.seltafen.fitness.modules.purchase.cell.trialPricing
import com.seltafen.fitness.support.common.Event
import com.seltafen.fitness.support.common.Resource
import com.seltafen.fitness.support.exception.RequestException
import com.seltafen.fitness.support.extension.toSafeInt
import com.seltafen.fitness.support.model.DataState
import com.seltafen.fitness.support.model.Result
import com.seltafen.fitness.support.model.errorresponse.DefaultErrorResponse
import com.seltafen.fitness.support.model.errorresponse.DynamicErrorResponse
import com.seltafen.fitness.support.model.errorresponse.JsonApiErrorResponse
import com.seltafen.fitness.support.utils.dump
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import com.seltafen.repository.api.repository.PaymentRepository
import com.seltafen.repository.components.PackWrap
import com.seltafen.repository.components.TrainerWrap
import com.seltafen.repository.core.AccountRepository
import com.seltafen.repository.core.PackRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.PackFilter
import com.seltafen.repository.data.PaymentGateway
import com.seltafen.repository.manager.InAppBillingManager
import com.seltafen.repository.model.payment.PaymentPrePayCheckRequest
import com.seltafen.repository.model.payment.PaymentPrePayCheckResponse
import com.seltafen.repository.prefs.AppPreference
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GetTokenResult
import com.squareup.moshi.Moshi
import kotlinx.coroutines.launch
import timber.log.Timber
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

/**
 * Holds screen state shared by repository callbacks and store callbacks. packList, skuList and the
 * cached store details are changed in place and posted again, so the cells the UI receives are the
 * same objects these callbacks later edit.
 */
open class PlanPurchaseViewModel(
    val app: Application,
    private val preference: AppPreference,
    private val paymentRepository: PaymentRepository
) :
    BaseScopeViewModel(app) {

    /** For showing progress view. */
    val loader = MutableLiveData<Event<Boolean>>().apply {
        // Starts hidden, so an observer that attaches before any load sees no progress view.
        postValue(Event(false))
    }

    /** For showing All Packs.*/
    private val _packLiveData: MediatorLiveData<DataState<List<Cell>>> by lazy(PlanPurchaseViewModel_packLiveDataClosure2)
    private val _packWrapLiveData: MediatorLiveData<DataState<List<PackWrap>>> by lazy(PlanPurchaseViewModel_packWrapLiveDataClosure2)
    private val _prePayCheckResponse: MutableLiveData<Event<Pair<DataState<PaymentPrePayCheckResponse>, Cell>>> by lazy(
        PlanPurchaseViewModel_prePayCheckResponseClosure2
    )
    /**
     * Exposed as LiveData, so callers can observe the pack cells without getting a setter.
     */
    val packLiveData: LiveData<DataState<List<Cell>>> by lazy { _packLiveData }
    val packWrapLiveData: LiveData<DataState<List<PackWrap>>> by lazy { _packWrapLiveData }
    val prePayCheckResponse by lazy { _prePayCheckResponse }
    var isFromDeepLink = false
    /**
     * Holds one PlanPurchaseCell per visible pack, plus at most one PurchaseRestoreCell that the
     * store callbacks append.
     */
    val packList = mutableListOf<Cell>()

    /**
     * Mirrors the trainer resource and derives paymentGateway from it as each value passes
     * through.
     */
    private val trainerMediatorLiveData = MediatorLiveData<Resource<TrainerWrap>>()
    var paymentGateway: PaymentGateway? = null
    /**
     * Set by getUserIdToken when a token fetch succeeds; isPlanOptionsInitialized guards any read
     * that may come earlier.
     */
    lateinit var planOptionCell: PlanOptionsCell

    var inAppBillingManager: InAppBillingManager? = null
    @Deprecated("use productDetails")
    var skuDetails: List<SkuDetails>? = null
    /**
     * Latest store results, kept so prepareList can attach matching details to the cells it builds
     * later; both stay null until the first store query returns.
     */
    var productDetails: List<ProductDetails>? = null
    /**
     * Becomes true once the billing state reports code 103; getPackLiveData reads it to decide
     * whether it may query products right away.
     */
    var isInAppBillingConnectionConnected = false
    val showLoadingLiveData = MutableLiveData<Boolean>()
    val showToastLiveData = MutableLiveData<String>()


    /** Set list of SKUs according to price options. */
    val skuList = arrayListOf<String>()
    /**
     * Pairs a success flag with a user-facing message; inAppBillingObserver hands this holder to
     * its observers.
     */
    private val billingPopUpDialogLiveData = MutableLiveData<Pair<Boolean, String>>()
    private val skuDetailsLiveData = MutableLiveData<List<SkuDetails>>()
    private val productDetailsLiveData = MutableLiveData<List<ProductDetails>>()

    fun trainerLiveData(): MediatorLiveData<Resource<TrainerWrap>> = trainerMediatorLiveData

    /**
     * Picks a gateway from the accounts the current trainer has. The checks run stripe, then
     * paypal, then razorpay, so the last account present wins: a trainer with both stripe and
     * razorpay accounts ends with RAZORPAY. When no account is present, or the load fails,
     * paymentGateway keeps its previous value.
     */
    fun getActivePaymentGateway() {
        // Does nothing when there is no trainer source. Removing the source before adding it lets
        // repeated calls attach it again, because MediatorLiveData throws if one source is added
        // twice with different observers.
        TrainerRepository.current?.let { liveData ->
            trainerMediatorLiveData.removeSource(liveData)
            // Every update is forwarded unchanged, so trainerLiveData observers see failed loads
            // as well as successful ones.
            trainerMediatorLiveData.addSource(liveData) { data ->
                trainerMediatorLiveData.value = data
                if (data.isSuccessful) {
                    //stripe
                    if (data.data()?.trainer?.stripeAccount != null) {
                        paymentGateway = PaymentGateway.STRIPE
                    }

                    //paypal
                    if (data.data()?.trainer?.paypalAccount != null) {
                        paymentGateway = PaymentGateway.PAYPAL
                    }

                    //razor pay
                    if (data.data()?.trainer?.razorpayAccount != null) {
                        paymentGateway = PaymentGateway.RAZORPAY
                    }
                }
            }
        }
    }

    fun getPackLiveData() {
        // Loads packs only once per view model: after a value has reached _packLiveData, later
        // calls return without doing any work.
        if (_packLiveData.value == null) {
            loader.postValue(Event(true))
            val packLiveData = PackRepository.getPackList()
            // Uses the same remove-then-add pattern as the trainer source, to avoid the
            // duplicate-source exception.
            packLiveData?.let { liveData ->
                _packLiveData.removeSource(liveData)
                _packLiveData.addSource(liveData) {
                    if (it.isSuccessful) {
                        // Rebuilt from scratch on each successful emission, so a restore cell
                        // appended earlier is dropped until store details arrive again.
                        packList.clear()
                        packList.addAll(prepareList(it.data()))
                        // The raw pack wrappers are published unfiltered, unlike packList.
                        _packWrapLiveData.postValue(DataState.Success(it.data() ?: arrayListOf()))
                        // Collects a store product id for each visible option that has one;
                        // options with an empty id are skipped.
                        packList.filterIsInstance<PlanPurchaseCell>().forEach { pack ->
                            pack.planOptions?.forEach { planOptionsCell ->
                                if (planOptionsCell.planOption.playProductId().isNotEmpty()) {
                                    skuList.add(
                                        planOptionsCell.planOption.playProductId()
                                    )
                                }
                            }
                        }
                        dump("SKUs $skuList")
                        // No SKUs to query.
                        if (skuList.isEmpty()) {
                            // Without store products the list is already final and is posted now.
                            // Otherwise posting waits for the store details callbacks, which fill
                            // in the cells first.
                            _packLiveData.postValue(DataState.Success(packList))
                            return@addSource
                        }
                        // If billing is not connected yet, the query waits: the code 103 branch of
                        // inAppBillingObserver runs it once the connection is up.
                        if (isInAppBillingConnectionConnected) {
                            inAppBillingManager?.querySubsProducts(skuList)
                        }
                    } else {
                        // Both holders receive the same failure, so either observer can show the
                        // error.
                        _packWrapLiveData.postValue(it.error().toFailureDataState())
                        _packLiveData.postValue(it.error().toFailureDataState())
                    }
                }
            }
        }
    }

    /**
     * Turns pack wrappers into cells. It drops inactive packs and packs with no visible price
     * option, keeps only the visible options of the rest, and narrows them to store options when
     * any exist. It then orders the options, marks a best-value option and orders the packs. A
     * null input gives an empty list.
     */
    protected fun prepareList(packWrapList: List<PackWrap>?): List<PlanPurchaseCell> {
        val list = mutableListOf<PlanPurchaseCell>()
        if (packWrapList != null) {

            val appliedFilter  = TrainerRepository.trainer?.trainer?.enablePlanType ?: ""
            // This pass only decides whether a pack has at least one visible option. The map below
            // applies the same test again to keep just those options, so every resulting cell has
            // a non-empty option list.
            val filteredPack = packWrapList.filter { pack ->

                val isEnableOption =  pack.pack?.active == true
                val filteredPriceOpt = pack.pack.price_opts

                // Only active packs with at least one price option that passes the filter
                isEnableOption && filteredPriceOpt != null && filteredPriceOpt.isNotEmpty() &&
                        filteredPriceOpt.any {

                            // The trainer's plan type picks the rule: ALL shows any enabled
                            // option, VID_ONLY shows active options of packs with a video call or
                            // any store option, and any other value shows store options only.
                            var isShow = if (appliedFilter == PackFilter.ALL.filter)
                                it.isEnabled
                            else if( appliedFilter == PackFilter.VID_ONLY.filter)    // Shown if videoCall is active or in-app purchase is enabled
                                (it.active() && pack.pack.videoCall != null) || it.isInAppPurchaseEnabled
                            else
                                it.isInAppPurchaseEnabled

                            // Hide zero-cost plan options if the user has noZeroCostBuy set.
                            val noZeroCostBuy = UserRepository.getCurrentUser()?.user?.noZeroCostBuy == true

                            // When the user has noZeroCostBuy set, an option must cost something
                            // at the price that applies. With a discount enabled, a
                            // discountedPrice of 0.0 hides the option even if its price is 10.0;
                            // without a discount, a price of 0.0 hides it.
                            isShow = isShow &&
                                    (!noZeroCostBuy || ((!it.isDiscountEnabled && it.price() != 0.0) ||
                                    (it.isDiscountEnabled && it.discountedPrice() != 0.0)))

                            isShow

                        }
            }.map { pack ->
                var filteredPriceOpt = pack.pack.price_opts.filter { price ->
                    var isShow = if (appliedFilter == PackFilter.ALL.filter)
                        price.isEnabled
                    else if(appliedFilter == PackFilter.VID_ONLY.filter)
                        (price.active() && pack.pack.videoCall != null) || price.isInAppPurchaseEnabled
                    else
                        price.isInAppPurchaseEnabled

                    // Hide zero-cost plan options if the user has noZeroCostBuy set.
                    val isUserIsAllowToSeePlanWith0Cost = UserRepository.getCurrentUser()?.user?.noZeroCostBuy == true

                    // Applies the same rule as the filter above, now to drop individual options.
                    isShow = isShow && (
                            !isUserIsAllowToSeePlanWith0Cost ||
                                    (!price.isDiscountEnabled && price.price() != 0.0) ||
                                    (price.isDiscountEnabled && price.discountedPrice() != 0.0)
                            )

                    isShow

                }.toMutableList()

                // Store and non-store options are never mixed: options [web, store A, store B]
                // become [store A, store B], while [web only] stays as it is.
                if (filteredPriceOpt.any { it.isInAppPurchaseEnabled }) {
                    filteredPriceOpt =
                        filteredPriceOpt.filter { it.isInAppPurchaseEnabled }
                            .toMutableList()
                }
                // When the trainer's pnr feature is on, options keep their server order and are
                // not sorted here or in the store callbacks.
                val bestValue =
                    TrainerRepository.trainer?.trainer?.features?.pnr == true
                if (
                    pack.shouldInferBestValue() && !bestValue
                ) {
                    if (filteredPriceOpt.size > 1) {
                        filteredPriceOpt.sortWith(PlanPurchaseViewModelPrepareListLambdaInlinedSortByClosure19x1())
                    }
                }

                // Options with no day price count as Double.MAX_VALUE, so one of them wins only
                // when every option lacks a day price. For example, day prices 2.0, null and 1.5
                // select the 1.5 option.
                val lowestEntityByPricePerDay =
                    filteredPriceOpt.minByOrNull { it.dayPrice() ?: Double.MAX_VALUE }

                val cellList = mutableListOf<PlanOptionsCell>()
                // Pairs each option with any cached store details whose id matches its play
                // product id. While the caches are still null the cell gets null details, which
                // the store callbacks fill in later.
                filteredPriceOpt.forEach { planOpts ->
                    val sku = skuDetails?.firstOrNull {
                        it.sku == planOpts.playProductId()
                    }

                    val product = productDetails?.firstOrNull {
                        it.productId == planOpts.playProductId
                    }

                    // The best-value flag needs all three: the lowest day price, a pack that
                    // infers best value, and more than one option; a pack with a single option is
                    // never flagged.
                    val planOptionsCell = PlanOptionsCell(
                        pack,
                        planOpts,
                        sku,
                        product,
                        lowestEntityByPricePerDay == planOpts && pack.shouldInferBestValue() && filteredPriceOpt.size > 1
                    )
                    cellList.add(planOptionsCell)
                }
                return@map PlanPurchaseCell(pack, cellList)
            }
            list.addAll(filteredPack)
        }

        if (list.size > 1) {
            list.sortWith(PlanPurchaseViewModelPrepareListInlinedSortByClosure())
        }
        return list
    }

    fun isPlanOptionsInitialized() = ::planOptionCell.isInitialized

    /**
     * Fetches the Firebase ID token without forcing a refresh and remembers the chosen option.
     * Only when isPrePay is true does it start the server pre-pay check with that token. If no
     * user is signed in, the whole chain is skipped.
     */
    fun getUserIdToken(planOptions: PlanOptionsCell, isPrePay: Boolean = false) {
        loader.postValue(Event(true))
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)
            ?.addOnSuccessListener { result: GetTokenResult ->
                val idToken: String? = result.token
                idToken?.let {
                    // Set before the pre-pay branch, so isIAPOption and launchPurchaseFlow see the
                    // chosen option even when no pre-pay check runs; a null token leaves the
                    // previous choice in place.
                    planOptionCell = planOptions
                    if (isPrePay) {
                        getPrePayCheck(it, planOptions)
                    }
                }
            }
            ?.addOnFailureListener {
                // A failed token fetch only hides the progress view; nothing is posted to
                // prePayCheckResponse.
                loader.postValue(Event(false))
                dump("PlanPurchaseViewModel getUserId $it")
            }
    }

    /**
     * Calls the pre-pay endpoint in a coroutine and posts the result paired with the chosen
     * option, so the observer knows which option the answer belongs to. The one exception is a
     * successful response with no body, which posts nothing.
     */
    private fun getPrePayCheck(idToken: String, planOptions: PlanOptionsCell) {
        loader.postValue(Event(true))
        launch {
            val result: Result<PaymentPrePayCheckResponse> = try {
                val response =
                    paymentRepository
                        .getPaymentPreCheckAsync(
                            idToken,
                            getPrePayCheckRequest(
                                planOptions.packWrap.id,
                                planOptions.planOption.id()
                            )
                        ).await()
                if (response.isSuccessful) {
                    val data = response.body()
                    Result.Success(data, response.code())
                } else {
                    // The error body is read once as text and reused by each parser below; a
                    // parser that cannot read it yields null instead of throwing.
                    val error = response?.errorBody()?.source()?.readUtf8()
                    Timber.e(error)
                    val moshi = Moshi.Builder().build()
                    //DefaultErrorResponse
                    val defaultAdapter = moshi.adapter(DefaultErrorResponse::class.java)
                    val defaultErrorResponse = try {
                        defaultAdapter.fromJson(error)
                    } catch (e: Exception) {
                        null
                    }
                    //DynamicErrorResponse
                    val dynamicAdapter = moshi.adapter(DynamicErrorResponse::class.java)
                    val message = try {
                        // Flattens every field's messages into one string. For example, {email:
                        // [taken], name: [short, bad]} gives "taken, short, bad", in map order.
                        dynamicAdapter.fromJson(error)!!.errors.values.flatten().joinToString(", ")
                    } catch (e: Exception) {
                        null
                    }
                    //JsonApiErrorResponse
                    val jsonErrorAdapter = moshi.adapter(JsonApiErrorResponse::class.java)
                    val jsonApiErrorResponse = try {
                        jsonErrorAdapter.fromJson(error)
                    } catch (e: Exception) {
                        null
                    }
                    // A JSON:API error list takes precedence: each entry maps its source
                    // parameter, or an empty key, to its capitalized detail, so the errors stay
                    // keyed by field.
                    jsonApiErrorResponse?.errorList?.let { errorList ->
                        Result.Failure(
                            RequestException(
                                response.code(),
                                errorList.associate { Pair(it.source?.parameter ?: "", it.detail.capitalize()) }
                            )
                        )
                    } ?: kotlin.run {
                        // Otherwise a single message is used, preferring the default format's
                        // message over the joined dynamic one.
                        val errorMessage = defaultErrorResponse?.message ?: message
                        Result.Failure(
                            RequestException(
                                response.code(),
                                mapOf(Pair("", errorMessage ?: ""))
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                // Common connectivity exceptions are not logged, while all other exceptions are;
                // every exception still ends as a Failure.
                if (e !is UnknownHostException &&
                    e !is SocketException &&
                    e !is SocketTimeoutException &&
                    e !is TimeoutException &&
                    e !is ConnectException
                ) {
                    Timber.tag("Network Request").e(e)
                }
                Result.Failure(e)
            }

            //success
            if (result is Result.Success) {
                // The loader is hidden on any success, but a null body means no response is
                // posted.
                loader.postValue(Event(false))
                result.body?.run {
                    _prePayCheckResponse.postValue(Event(Pair(DataState.Success(this), planOptions)))
                }
            }
            //failure
            else if (result is Result.Failure) {
                loader.postValue(Event(false))
                // The failure keeps the option, so the observer can link the error to it.
                _prePayCheckResponse.postValue(Event(Pair(result.toFailureDataState(), planOptions)))
            }
        }
    }

    /**
     * Builds the pre-pay request from the stored trainer id and the current user's email; when
     * there is no signed-in profile, the email falls back to an empty string.
     */
    private fun getPrePayCheckRequest(coachPackId: String, packPriceId: String): PaymentPrePayCheckRequest {
        val trainerId = preference.getTrainerId()
        val email = (UserRepository.getCurrentUser())?.user?.profile?.email ?: ""

        return PaymentPrePayCheckRequest(
            trainerId,
            email,
            coachPackId,
            packPriceId
        )
    }

    // In App Billing Methods
    fun initInAppBilling(activity: Activity) {
        dump("inapp_billing called initInAppBilling")
        // The manager is bound to the given activity and started at once; the observer methods
        // below return non-null only after this call.
        inAppBillingManager = InAppBillingManager(activity).apply { start() }
    }



    /**
     * True only once an option has been chosen and that option has a store product id.
     */
    val isIAPOption: Boolean
        get() = isPlanOptionsInitialized() && planOptionCell.planOption.playProductId().isNotEmpty()

    /**
     * Requires planOptionCell to be set first, because reading an uninitialized lateinit throws.
     * When the option has no store product details, a failure popup with the code 102 message is
     * posted instead of launching the purchase.
     */
    fun launchPurchaseFlow() {
        planOptionCell.productDetail?.let {
            dump("inapp_billing called launchPurchaseFlow")
            inAppBillingManager?.launchPurchaseFlow(it)
        } ?: billingPopUpDialogLiveData.postValue(Pair(false, msg(102)))
    }

    fun inAppBillingObserver(): LiveData<Pair<Boolean, String>>? {
        dump("inapp_billing called inAppBillingObserver")
        // switchMap reacts to each billing state code and always returns the same popup holder, so
        // observers of the result receive popup pairs rather than the raw codes.
        return inAppBillingManager?.getInAppStateLiveData()?.switchMap { responseCode ->
            when (responseCode) {
                // billing connection established
                103 -> {
                    loader.postValue(Event(false))
                    // Covers the case where packs load before billing connects; if skuList is
                    // still empty, getPackLiveData runs the query once the packs arrive.
                    isInAppBillingConnectionConnected = true
                    if (skuList.isNotEmpty()) {
                        inAppBillingManager?.querySubsProducts(skuList)
                    }
                }
                // billing connection failed
                100 -> {
                    loader.postValue(Event(false))
                }
                // billing connection started
                101 -> {
                    loader.postValue(Event(true))
                }
                else -> {
                    loader.postValue(Event(false))
                    // Codes other than -1 show a popup, and only OK counts as success:
                    // USER_CANCELED, for example, gives a failure with the cancelled message.
                    if (responseCode != -1) {
                        val isSuccess = responseCode ==  BillingResponseCode.OK
                        val msg = msg(responseCode)
                        billingPopUpDialogLiveData.postValue(
                            Pair(
                                isSuccess,
                                msg
                            )
                        )
                    }
                }
            }
            billingPopUpDialogLiveData
        }
    }

    @Deprecated("use productDetailsLiveData")
    fun skuDetailsLiveData(): LiveData<List<SkuDetails>>? {
        // Caches the store SKU details and copies their price, period and trial data into the
        // matching option cells. It then sorts those packs' options again, appends the restore
        // cell once and posts packList again.
        return inAppBillingManager?.getSkusLiveData()?.switchMap { skuDetailsList ->
            this.skuDetails = skuDetailsList
            val bestValue =
                TrainerRepository.trainer?.trainer?.features?.pnr == true
            skuDetailsList.forEach { skuDetails ->
                packList.filterIsInstance<PlanPurchaseCell>().forEach { pack ->
                    pack.planOptions?.firstOrNull { it.planOption.playProductId() == skuDetails.sku }?.apply {
                        this.skuDetail = skuDetails
                        // Store prices come in micros, so 4990000 becomes 4.99.
                        planOption.price = skuDetails.priceAmountMicros / 1000000.toDouble()
                        planOption.currency = skuDetails.priceCurrencyCode

                        // The duration and its unit come from the ISO 8601 subscription period,
                        // through the iso8601Period, durationType and subDurationType helpers.
                        planOption.duration = skuDetails.subscriptionPeriod.iso8601Period().toSafeInt(1)
                        planOption.duration_type = skuDetails.durationType()
                        planOption.subs_duration_type = skuDetails.subDurationType()

                        // An empty free-trial period means the option has no trial.
                        planOption.enableTrialPack = skuDetails.freeTrialPeriod.isNotEmpty()
                        planOption.trialDuration = skuDetails.freeTrialPeriod.iso8601Period().toSafeInt(1)
                        planOption.trialDurationType = skuDetails.trialDurationType()

                        // Store trials are treated as free.
                        planOption.trialCost = 0.0
                    }
                    // Sorted again now that the store has overwritten the prices, unless the pnr
                    // feature keeps the server order.
                    if (pack.packWrap.shouldInferBestValue() && !bestValue) {
                        pack.planOptions = pack.planOptions?.sortedWith(
                            PlanPurchaseViewModelSkuDetailsLiveDataLambdaLambdaLambdaLambdaLambdaInlinedSortedByClosure36x35x34x33x32x1()
                        )
                    }
                }
            }
            if (packList.isNotEmpty()) {
                val purchaseRestoreCell = packList.filterIsInstance<PurchaseRestoreCell>()
                // The restore cell is appended only once; later store callbacks find it and skip
                // adding another.
                if (purchaseRestoreCell.isEmpty()) {
                    val iapRestoreMessage = app.keyToString(
                        "iapRestoreMessage",
                        R.string.iapRestoreMessage
                    )
                    val restoreIAP = app.keyToString(
                        "restoreIAP",
                        R.string.restoreIAP
                    )
                    packList.add(
                        PurchaseRestoreCell(iapRestoreMessage, restoreIAP)
                    )
                }
            }
            // Posts the same packList instance, so observers receive the list these callbacks keep
            // editing.
            this._packLiveData.postValue(DataState.Success(this.packList))
            skuDetailsLiveData
        }
    }

    /**
     * Follows the same flow as skuDetailsLiveData, but for ProductDetails: each matching option
     * gets the product, and its pricing is read from the first subscription offer only.
     */
    fun productDetailsLiveData(): LiveData<List<ProductDetails>>? {
        return inAppBillingManager?.getProductsLiveData()?.switchMap { productDetailsList ->
            this.productDetails = productDetailsList
            val bestValue =
                TrainerRepository.trainer?.trainer?.features?.pnr == true
            productDetailsList.forEach { productDetails ->
                packList.filterIsInstance<PlanPurchaseCell>().forEach { pack ->
                    pack.planOptions?.firstOrNull { it.planOption.playProductId() == productDetails.productId }?.apply {
                        this.productDetail = productDetails
                        // Products without subscription offers keep their server prices but still
                        // get productDetail, which launchPurchaseFlow needs.
                        productDetails.subscriptionOfferDetails?.getOrNull(0)?.apply {
                            val planProduct = this.pricing()
                            val trialProduct = this.trialPricing()
                            // When pricing() returns null, the price, duration and trial fields
                            // keep their server values.
                            if (planProduct != null) {
                                // Uses the same micros conversion: 12990000 becomes 12.99.
                                planOption.price = planProduct.priceAmountMicros / 1000000.toDouble()
                                planOption.currency = planProduct.priceCurrencyCode

                                planOption.duration = planProduct.billingPeriod.iso8601Period().toSafeInt(1)
                                planOption.duration_type = planProduct.durationType()
                                planOption.subs_duration_type = planProduct.subDurationType()

                                // A missing trial phase disables the trial and leaves its duration
                                // and unit null.
                                planOption.enableTrialPack = trialProduct != null
                                planOption.trialDuration = trialProduct?.billingPeriod?.iso8601Period()?.toSafeInt(1)
                                planOption.trialDurationType = trialProduct?.durationType()

                                planOption.trialCost = 0.0
                            }
                        }
                    }
                    if (pack.packWrap.shouldInferBestValue() && !bestValue) {
                        pack.planOptions = pack.planOptions?.sortedWith(
                            PlanPurchaseViewModelProductDetailsLiveDataLambdaLambdaLambdaLambdaLambdaInlinedSortedByClosure46x45x44x43x42x1()
                        )
                    }
                }
            }
            if (packList.isNotEmpty()) {
                val purchaseRestoreCell = packList.filterIsInstance<PurchaseRestoreCell>()
                if (purchaseRestoreCell.isEmpty()) {
                    val iapRestoreMessage = app.keyToString(
                        "iapRestoreMessage",
                        R.string.iapRestoreMessage
                    )
                    val restoreIAP = app.keyToString(
                        "restoreIAP",
                        R.string.restoreIAP
                    )
                    packList.add(
                        PurchaseRestoreCell(iapRestoreMessage, restoreIAP)
                    )
                }
            }
            // Posted after every product result; this is what shows the list when getPackLiveData
            // held back its post to wait for store data.
            _packLiveData.postValue(DataState.Success(packList))
            productDetailsLiveData
        }
    }

    /**
     * Gives a pack cell the option list of the matching pack in packList, so it shows the
     * store-enriched options; with no match, the cell keeps its own options. Sorting then follows
     * the same pnr rule.
     */
    fun setSKUs(plan: PlanPurchaseCell) {
        val bestValue =
            TrainerRepository.trainer?.trainer?.features?.pnr == true
        val planCells = packList.filterIsInstance<PlanPurchaseCell>()
        val item = planCells.firstOrNull { it.packWrap.id == plan.packWrap.id }
        if (item != null) {
            plan.planOptions = item.planOptions
        }
        if (plan.packWrap.shouldInferBestValue() && !bestValue) {
            plan.planOptions = plan.planOptions?.sortedWith(PlanPurchaseViewModelSetSKUsInlinedSortedByClosure())
        }
    }

    /**
     * Restores past store purchases. On OK with purchases, only the first purchase token is sent
     * to AccountRepository.restorePurchases. An empty list shows a toast and still calls
     * updateRestorePurchase, and any other response code shows a service message.
     */
    fun queryPurchases() {
        dump("inapp_billing called queryPurchases")
        if (inAppBillingManager != null) {
            inAppBillingManager!!.queryPurchasesUpdated { billingResult: BillingResult, purchases: List<Purchase> ->
                showLoadingLiveData.postValue(false)
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    if (purchases.isNotEmpty()) {
                        AccountRepository.restorePurchases(
                            app.packageName,
                            purchases.first().purchaseToken,
                            PlanPurchaseViewModelQueryPurchasesClosure1x1(this@PlanPurchaseViewModel)
                        )
                    } else {
                        showToastLiveData.setValue("There are no past purchases to restore.")
                        UserRepository.updateRestorePurchase()
                    }
                } else {
                    showToastLiveData.setValue("Service not available")
                }
            }
        } else {
            // Without a billing manager there is nothing to query, so only the loading state is
            // cleared.
            showLoadingLiveData.value = false
        }
    }

    fun updateRestorePurchase() {
        UserRepository.updateRestorePurchase()
    }

    /**
     * Ends the billing connection and drops the manager, so later calls here that go through it do
     * nothing.
     */
    override fun onCleared() {
        super.onCleared()
        inAppBillingManager?.end()
        inAppBillingManager = null
    }

    /**
     * Maps billing response codes, plus the custom code 102, to user-facing strings; ERROR,
     * DEVELOPER_ERROR and any unlisted code share the generic text.
     */
    private fun msg(responseCode: Int): String {
        return when (responseCode) {
            BillingResponseCode.ERROR -> app.getString(R.string.something_went_wrong)
            BillingResponseCode.USER_CANCELED -> app.getString(R.string.user_cancelled)
            BillingResponseCode.SERVICE_UNAVAILABLE -> app.getString(R.string.service_unavailable)
            BillingResponseCode.BILLING_UNAVAILABLE -> app.getString(R.string.billing_unavailable)
            BillingResponseCode.ITEM_UNAVAILABLE -> app.getString(R.string.item_unavailable)
            BillingResponseCode.DEVELOPER_ERROR -> app.getString(R.string.something_went_wrong)
            BillingResponseCode.ITEM_ALREADY_OWNED -> app.getString(R.string.item_already_owned)
            BillingResponseCode.OK -> app.getString(R.string.payment_success)
            BillingResponseCode.ITEM_NOT_OWNED -> app.getString(R.string.item_not_owned)
            // product details not found
            102 -> app.getString(R.string.no_skus)
            BillingResponseCode.SERVICE_DISCONNECTED -> app.getString(R.string.service_disconnected)
            BillingResponseCode.FEATURE_NOT_SUPPORTED -> app.getString(R.string.feature_not_supported)
            BillingResponseCode.SERVICE_TIMEOUT -> app.getString(R.string.service_timedout)
            else -> app.getString(R.string.something_went_wrong)
        }
    }
}
