/*
 * Builds a shareable workout summary card from a parceled SocialShareInfo and sends it to an
 * Instagram story or the system share sheet. getInstance packs the info into the fragment
 * arguments, and viewInitialization reads it back, loads the background, fills the titles and
 * values, then wires the buttons. Which text and value builders run depends on how many of
 * distance, duration, calories and heart rate are positive. onStart rechecks whether Instagram is
 * installed and stores the result for the Instagram button. A share tap copies the app link,
 * renders the card to a bitmap, scales it, saves it once to public storage, launches the share and
 * asks the view model to delete the source photo.
 */
package com.seltafen.fitness.ui.workout.socialshare

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.drawToBitmap
import com.seltafen.fitness.databinding.FragmentSocialShareBinding
import com.seltafen.fitness.support.extension.format
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.utils.ClipBoardUtils
import com.seltafen.fitness.support.utils.CustomTypefaceSpan
import com.seltafen.fitness.support.utils.FileUtils
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.support.utils.toSpannableString
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.home.HomeActivity
import com.seltafen.fitness.ui.utils.spanAbsSize
import com.seltafen.fitness.ui.utils.spanCustomTypeface
import com.seltafen.fitness.ui.workout.BaseWorkoutViewModel
import com.seltafen.fitness.ui.workout.formatMinutesOfExercise
import com.seltafen.fitness.utils.isAppInstalled
import com.seltafen.fitness.utils.startSocialShareActivity
import com.seltafen.repository.components.localUnit
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.util.AnalyticsUtils
import com.bumptech.glide.Glide
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Locale

/**
 * The fragment keeps its per-screen state in socialShareInfo, imageUri and
 * isInstagramAppInstalled. Those fields are set during view setup and onStart and read later by
 * the click listeners.
 */
class SocialShareFragment : BaseFragment<BaseWorkoutViewModel, FragmentSocialShareBinding>() {
    /**
     * The view model is obtained through Koin's sharedViewModel, so it is scoped to the host
     * activity rather than to this fragment. It is declared as SocialShareViewModel while the base
     * class is typed on BaseWorkoutViewModel, so the two types must stay compatible.
     */
    override val viewModel: SocialShareViewModel by sharedViewModel()

    companion object {
        // This is the only shown way to pass data in. The key "share_info" must match the key read
        // in viewInitialization, or socialShareInfo stays null and the metric tiles are never
        // filled.
        fun getInstance(socialShareInfo: SocialShareInfo): SocialShareFragment {
            val fragment = SocialShareFragment()
            val bundle = Bundle()
            bundle.putParcelable("share_info", socialShareInfo)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = FragmentSocialShareBinding.inflate(inflater, container, false)

    /**
     * The same MIME type names the saved file in saveBitmapToPublicDirectory and types both share
     * intents, so the stored image and the intents always agree.
     */
    private val MIME_TYPE_JPEG = "image/jpeg"

    /**
     * This is filled in viewInitialization and read by every click path. If the arguments carried
     * no info, setImage falls back to the gradient, the metrics stay unset, restartCameraFlow does
     * nothing, and deleteFile has nothing to delete.
     */
    private var socialShareInfo: SocialShareInfo? = null

    /**
     * This is the intent action used by shareToInstagram. It is only launched after
     * resolveActivity confirms that something can handle it.
     */
    private val SHARE_ON_INSTAGRAM_STORY_ACTION = "com.instagram.share.ADD_TO_STORY"

    private val INSTAGRAM_PACKAGE_NAME = "com.instagram.android"

    /**
     * This is the extra key under which shareToInstagram passes the configured fbApp value to the
     * receiving app.
     */
    private val SOURCE_APPLICATION = "source_application"

    private val TRAINER_APP_LINK = "https://coachapp.example/app"

    /**
     * This is written in onStart and read when the Instagram button is tapped. That button shares
     * natively instead of to a story whenever the last check found the package missing.
     */
    private var isInstagramAppInstalled: Boolean = false

    /**
     * The URI of the first saved card image. It stays non-null after a successful save, so later
     * share taps on this fragment instance reuse that file instead of saving the newly rendered
     * bitmap.
     */
    private var imageUri: Uri? = null

    /**
     * The order matters. Arguments must be parsed before setImage and setSocialShareInfo read
     * socialShareInfo, and the listeners are attached last, once the bound views are populated.
     */
    override fun viewInitialization(view: View) {
        super.viewInitialization(view)

        socialShareInfo = arguments?.getParcelable("share_info")
        setImage(socialShareInfo?.imagePath)
        setSocialShareInfo(socialShareInfo)
        setClickListeners()
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, not only on first creation. If Instagram is installed or
        // removed while the screen is in the background, the buttons are updated when the user
        // returns.
        modifyUiIfInstagramNotInstalled()
    }

    private fun modifyUiIfInstagramNotInstalled() {
        // The result is cached in a field because the Instagram button's click handler needs it
        // later without querying the package manager again.
        isInstagramAppInstalled = isAppInstalled(requireContext(), INSTAGRAM_PACKAGE_NAME)
        // When Instagram is present, btnShare is shown for native sharing and the second button
        // targets Instagram. Otherwise btnShare is passed false through Visibility, and the second
        // button is relabelled as a generic story share, which falls back to shareImage on tap.
        if (isInstagramAppInstalled) {
            Visibility(true, _binding?.btnShare)
            _binding?.btnShareInstagram?.text = getString(R.string.shareOnInstagram)
        } else {
            Visibility(false, _binding?.btnShare)
            _binding?.btnShareInstagram?.text = getString(R.string.shareStory)
        }
    }

    /**
     * Nothing is loaded if the binding is already gone, for example after the view was destroyed.
     */
    private fun setImage(imagePath: String?) {
        val view = _binding ?: return
        if (imagePath != null) {
            // If the path cannot be turned into a Uri, the image view is left empty and the
            // gradient fallback in the else branch is not used either.
            val fileUri = FileUtils.getUriFromFilePath(requireContext(), imagePath)
            fileUri?.let {
                Glide.with(this).load(fileUri).into(view.ivShareImg)
            }
        } else {
            // With no user photo, the gradient drawable itself becomes the card background, and
            // the bottom gradient overlay is passed false through Visibility.
            Visibility(false, view.gradientBottom.root)
            Glide.with(this).load(com.seltafen.fitness.R.drawable.gradient_social_share).into(view.ivShareImg)
        }
    }

    /**
     * This fills the card text and then decides whether the program name appears. Everything from
     * the trainer-app section onward also runs when socialShareInfo is null, because it sits
     * outside the null check.
     */
    private fun setSocialShareInfo(socialShareInfo: SocialShareInfo?) {
        if (socialShareInfo != null) {
            val view = _binding ?: return
            view.tvExerciseName.text = socialShareInfo.exerciseName
            // The timestamp is the device's current time when the card is built, not a time taken
            // from socialShareInfo.
            view.tvDateTime.text = DateHelper.getCurrentDate("hh:mm aaa, dd MMM")

            val trainer = TrainerRepository.trainer
            val instaHandle = trainer?.trainer?.profile?.instagram_id
            // A null or blank Instagram id passes the handle view to Visibility with false, so no
            // empty handle line is rendered.
            if (instaHandle.isNullOrBlank()) {
                Visibility(false, view.tvTrainerInstagramHandle)
            } else {
                view.tvTrainerInstagramHandle.text = instaHandle
            }

            view.tvTrainerAppName.text = getString(com.seltafen.fitness.R.string.app_name)
            view.tvTrainerAppNameTop.text = getString(com.seltafen.fitness.R.string.app_name)
            // Max heart rate wins when positive, otherwise average heart rate is used. The same
            // fallback is repeated in each builder below, so a change here must be mirrored there.
            // Example: max 0 and average 132 gives 132.
            val heartRate = socialShareInfo.exerciseHeartRate.takeIf { it > 0 } ?: socialShareInfo.exerciseAvgHeartRate
            val sessionConfigs: List<Double> =
                listOf(
                    socialShareInfo.exerciseDistance,
                    socialShareInfo.exerciseDuration.toDouble(),
                    socialShareInfo.exerciseCalories.toDouble(),
                    heartRate.toDouble(),
                )

            // The tile layout is chosen by counting positive metrics. Example: distance 2.5,
            // duration 30, calories 0 and both heart rates 0 give a count of 2, so getTextForTwo
            // and getValueForTwo fill two tiles. A count of 0 passes the whole specs block to
            // Visibility with false.
            when (sessionConfigs.filter { it > 0 }.count()) {
                // With one positive metric, the duration title and duration value builders are
                // used.
                1 -> {
                    val textList = getTextForOne(socialShareInfo)
                    val valueList = getValueForOne(socialShareInfo)
                    view.tvDurationTitle.text = textList
                    view.tvDurationValue.text = valueList
                }

                2 -> {
                    val textList = getTextForTwo(socialShareInfo)
                    val valueList = getValueForTwo(socialShareInfo)
                    view.tvDurationTitle.text = textList.first
                    view.tvHeartRateTitle.text = textList.second

                    view.tvDurationValue.text = valueList.first
                    view.tvHeartRateValue.text = valueList.second
                }

                3 -> {
                    val textList = getTextForThree(socialShareInfo)
                    val valueList = getValueForThree(socialShareInfo)

                    view.tvDurationTitle.text = textList.first
                    view.tvCalorieTitle.text = textList.second
                    view.tvHeartRateTitle.text = textList.third

                    view.tvDurationValue.text = valueList.first
                    view.tvCalorieValue.text = valueList.second
                    view.tvHeartRateValue.text = valueList.third
                }

                // With all four metrics positive, the title Triple from getTextForAll and the
                // value Triple from getValueForAll are written into the same three tiles.
                4 -> {
                    val textList = getTextForAll(socialShareInfo)
                    val valueList = getValueForAll(socialShareInfo)

                    view.tvDurationTitle.text = textList.first
                    view.tvCalorieTitle.text = textList.second
                    view.tvHeartRateTitle.text = textList.third

                    view.tvDurationValue.text = valueList.first
                    view.tvCalorieValue.text = valueList.second
                    view.tvHeartRateValue.text = valueList.third
                }

                else -> Visibility(false, view.clSessionSpecs)
            }
        }
        val trainer = TrainerRepository.trainer
        // This is true only when the trainer config flag is exactly true, so a missing trainer or
        // config shows the bottom app name instead of the top one. Exactly one of the two app-name
        // views gets true.
        val withTrainerApp = trainer?.trainer?.workoutConfig?.app_top_on_share_image == true

        Visibility(withTrainerApp, _binding?.tvTrainerAppNameTop)
        Visibility(!withTrainerApp, _binding?.tvTrainerAppName)

        var showProgramName = trainer?.trainer?.workoutConfig?.sc_on_share_image == true

        // The program name line needs both the config flag and a non-blank program name. A blank
        // name overrides a true flag.
        if (socialShareInfo?.programMeta?.name.isNullOrBlank()) {
            showProgramName = false
        }
        Visibility(showProgramName, _binding?.tvProgramName)

        // Styling is skipped when the program name is not shown, so the exercise name keeps the
        // plain text set earlier.
        if (!showProgramName) return
        val programNameSpannableType =
            ResourcesCompat.getFont(requireContext(), com.seltafen.fitness.R.font.montserratbold)
        val textSizeProgramDays = resources.getDimensionPixelSize(R.dimen.font_20)
        val textSizeExerciseName = resources.getDimensionPixelSize(R.dimen.font_16)
        val exerciseName = socialShareInfo?.exerciseName
        val progName = socialShareInfo?.programMeta?.name
        val spanProgName = SpannableString(progName)
        spanProgName.spanCustomTypeface(programNameSpannableType!!)
        spanProgName.spanAbsSize(textSizeProgramDays)
        _binding?.tvProgramName?.text = spanProgName
        _binding?.tvExerciseName?.let {
            val spanExerciseName = SpannableString(exerciseName)
            spanExerciseName.spanAbsSize(textSizeExerciseName)
            it.text = spanExerciseName
        }
    }

    /**
     * The label follows the same rule as the value. A positive max heart rate gives the max-bpm
     * label, otherwise the average-bpm string is uppercased in the default locale. This keeps
     * label and number consistent with each other.
     */
    private fun getHeartRateText(socialShareInfo: SocialShareInfo): SpannableString {
        return if (socialShareInfo.exerciseHeartRate > 0) {
            getString(com.seltafen.fitness.R.string.txt_max_bpm_caps).toSpannableString()
        } else {
            getString(com.seltafen.fitness.R.string.txt_avg_bpm).uppercase(Locale.getDefault()).toSpannableString()
        }
    }

    private fun getCaloriesText(): SpannableString {
        return getString(R.string.calories).uppercase(Locale.getDefault()).toSpannableString()
    }

    /**
     * The first title joins the uppercased inText string, a space and the formatted duration into
     * one label.
     */
    private fun getTextForAll(socialShareInfo: SocialShareInfo): Triple<SpannableString, SpannableString, SpannableString> {
        val duration =
            SpannableString(
                getString(R.string.inText).uppercase(Locale.getDefault()) + " " + formatMinutesOfExercise(
                    socialShareInfo.exerciseDuration,
                ),
            )
        val calories = getCaloriesText()
        val heartRate = getHeartRateText(socialShareInfo)

        return Triple(duration, calories, heartRate)
    }

    /**
     * The distance value is split by spans. The number, for example "5.0", gets the semibold
     * typeface over [0, 3), and everything after it (the space and the unit) gets
     * RelativeSizeSpan(0.5) so the unit renders at half size.
     */
    private fun getValueForAll(socialShareInfo: SocialShareInfo): Triple<SpannableString, SpannableString, SpannableString> {
        val distanceValue =
            format(localUnit(socialShareInfo.exerciseDistance, "distance"), 1)
        val distance = SpannableString(distanceValue + " " + localUnit("distance"))
        // getFont can return null, for example when the font cannot be loaded. In that case the
        // typeface span is skipped and the default font is kept, while the size span is still
        // applied.
        var mediumTypeface =
            ResourcesCompat.getFont(requireContext(), com.seltafen.fitness.R.font.montserratsemibold)
        if (mediumTypeface != null) {
            distance.setSpan(
                CustomTypefaceSpan("", mediumTypeface),
                0,
                distanceValue.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        distance.setSpan(
            RelativeSizeSpan(0.5f),
            distanceValue.length,
            distance.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )

        val caloriesValue = socialShareInfo.exerciseCalories.toString()
        val calories = SpannableString(caloriesValue)
        mediumTypeface =
            ResourcesCompat.getFont(requireContext(), com.seltafen.fitness.R.font.montserratsemibold)
        if (mediumTypeface != null) {
            calories.setSpan(
                CustomTypefaceSpan("", mediumTypeface),
                0,
                caloriesValue.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        calories.setSpan(
            RelativeSizeSpan(0.8f),
            caloriesValue.length,
            calories.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )

        // This is the same max-then-average heart rate choice as in setSocialShareInfo, rendered
        // as plain digits.
        val heartRate =
            SpannableString(
                (
                    socialShareInfo.exerciseHeartRate.takeIf { it > 0 }
                        ?: socialShareInfo.exerciseAvgHeartRate
                ).toString(),
            )

        return Triple(distance, calories, heartRate)
    }

    /**
     * The parameter is not read. The title is always the uppercased duration string.
     */
    private fun getTextForOne(socialShareInfo: SocialShareInfo): SpannableString =
        SpannableString(
            getString(
                com.seltafen.fitness.R.string.duration,
            ).uppercase(Locale.getDefault()),
        )

    private fun getValueForOne(socialShareInfo: SocialShareInfo): SpannableString =
        SpannableString(
            formatMinutesOfExercise(socialShareInfo.exerciseDuration),
        )

    /**
     * The branches are checked in order, and the first match wins: distance, then calories, then
     * heart rate, each paired with duration. Any case without a positive duration, such as
     * distance plus calories, falls to the else branch and yields two empty titles.
     */
    private fun getTextForTwo(socialShareInfo: SocialShareInfo): Pair<SpannableString, SpannableString> {
        val heartRate = socialShareInfo.exerciseHeartRate.takeIf { it > 0 } ?: socialShareInfo.exerciseAvgHeartRate
        return when {
            socialShareInfo.exerciseDistance > 0 && socialShareInfo.exerciseDuration > 0 -> {
                Pair(
                    SpannableString(getString(com.seltafen.fitness.R.string.duration).uppercase(Locale.getDefault())),
                    SpannableString(getString(com.seltafen.fitness.R.string.distance).uppercase(Locale.getDefault())),
                )
            }

            socialShareInfo.exerciseDuration > 0 && socialShareInfo.exerciseCalories > 0 -> {
                Pair(
                    SpannableString(getString(com.seltafen.fitness.R.string.duration).uppercase(Locale.getDefault())),
                    getCaloriesText(),
                )
            }

            socialShareInfo.exerciseDuration > 0 && heartRate > 0 -> {
                Pair(
                    SpannableString(getString(com.seltafen.fitness.R.string.duration).uppercase(Locale.getDefault())),
                    getHeartRateText(socialShareInfo),
                )
            }

            else ->
                Pair(
                    "".toSpannableString(),
                    "".toSpannableString(),
                )
        }
    }

    /**
     * The branch order must match getTextForTwo exactly. Otherwise a title would sit above the
     * wrong value, because both are written positionally into the same tiles.
     */
    private fun getValueForTwo(socialShareInfo: SocialShareInfo): Pair<SpannableString, SpannableString> {
        val heartRate =
            socialShareInfo.exerciseHeartRate.takeIf { it > 0 } ?: socialShareInfo.exerciseAvgHeartRate
        return when {
            socialShareInfo.exerciseDistance > 0 && socialShareInfo.exerciseDuration > 0 -> {
                val duration =
                    formatMinutesOfExercise(
                        socialShareInfo.exerciseDuration,
                    ).toString().toSpannableString()
                val distanceValue =
                    format(localUnit(socialShareInfo.exerciseDistance, "distance"), 1)
                // A trailing space is added here, unlike in getValueForAll. That space falls
                // inside the half-size span that starts at the end of the number.
                val distance =
                    SpannableString(distanceValue + " " + localUnit("distance") + " ")
                val mediumTypeface =
                    ResourcesCompat.getFont(requireContext(), com.seltafen.fitness.R.font.montserratsemibold)
                if (mediumTypeface != null) {
                    distance.setSpan(
                        CustomTypefaceSpan("", mediumTypeface),
                        0,
                        distanceValue.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
                distance.setSpan(
                    RelativeSizeSpan(0.5f),
                    distanceValue.length,
                    distance.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                Pair(duration, distance)
            }

            socialShareInfo.exerciseDuration > 0 && socialShareInfo.exerciseCalories > 0 -> {
                val duration =
                    formatMinutesOfExercise(
                        socialShareInfo.exerciseDuration,
                    ).toString().toSpannableString()
                val caloriesValue = socialShareInfo.exerciseCalories.toString()
                val calories = SpannableString(caloriesValue)
                val mediumTypeface =
                    ResourcesCompat.getFont(requireContext(), com.seltafen.fitness.R.font.montserratsemibold)
                if (mediumTypeface != null) {
                    calories.setSpan(
                        CustomTypefaceSpan("", mediumTypeface),
                        0,
                        caloriesValue.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
                calories.setSpan(
                    RelativeSizeSpan(0.8f),
                    caloriesValue.length,
                    calories.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                Pair(
                    duration,
                    calories,
                )
            }

            // The heart rate is shown as plain digits with no typeface span, unlike the distance
            // and calories values.
            socialShareInfo.exerciseDuration > 0 && heartRate > 0 -> {
                val duration =
                    formatMinutesOfExercise(
                        socialShareInfo.exerciseDuration,
                    ).toString().toSpannableString()
                val heartRateValue = heartRate.toString().toSpannableString()
                Pair(duration, heartRateValue)
            }
            else ->
                Pair(
                    "".toSpannableString(),
                    "".toSpannableString(),
                )
        }
    }

    /**
     * The three-metric titles are chosen in the order calories plus heart rate, then distance plus
     * calories, then distance plus heart rate, always with duration first. A set without positive
     * duration yields three empty strings.
     */
    private fun getTextForThree(
        socialShareInfo: SocialShareInfo,
    ): Triple<SpannableString, SpannableString, SpannableString> {
        val heartRate = socialShareInfo.exerciseHeartRate.takeIf { it > 0 } ?: socialShareInfo.exerciseAvgHeartRate
        return when {
            socialShareInfo.exerciseDuration > 0 &&
                socialShareInfo.exerciseCalories > 0 &&
                heartRate > 0 -> {
                Triple(
                    SpannableString(getString(com.seltafen.fitness.R.string.duration).uppercase(Locale.getDefault())),
                    getCaloriesText(),
                    getHeartRateText(socialShareInfo),
                )
            }

            socialShareInfo.exerciseDuration > 0 &&
                socialShareInfo.exerciseDistance > 0 &&
                socialShareInfo.exerciseCalories > 0 -> {
                Triple(
                    SpannableString(getString(com.seltafen.fitness.R.string.duration).uppercase(Locale.getDefault())),
                    SpannableString(getString(com.seltafen.fitness.R.string.distance).uppercase(Locale.getDefault())),
                    getCaloriesText(),
                )
            }

            socialShareInfo.exerciseDuration > 0 &&
                socialShareInfo.exerciseDistance > 0 &&
                heartRate > 0 -> {
                Triple(
                    SpannableString(getString(com.seltafen.fitness.R.string.duration).uppercase(Locale.getDefault())),
                    SpannableString(getString(com.seltafen.fitness.R.string.distance).uppercase(Locale.getDefault())),
                    getHeartRateText(socialShareInfo),
                )
            }

            else ->
                Triple(
                    "".toSpannableString(),
                    "".toSpannableString(),
                    "".toSpannableString(),
                )
        }
    }

    /**
     * The branch order and tuple positions mirror getTextForThree. For example, when distance,
     * calories and duration are positive, distance goes into the calorie tile and calories into
     * the heart-rate tile.
     */
    private fun getValueForThree(
        socialShareInfo: SocialShareInfo,
    ): Triple<SpannableString, SpannableString, SpannableString> {
        val heartRate = socialShareInfo.exerciseHeartRate.takeIf { it > 0 } ?: socialShareInfo.exerciseAvgHeartRate
        return when {
            socialShareInfo.exerciseDuration > 0 &&
                socialShareInfo.exerciseCalories > 0 &&
                heartRate > 0 -> {
                val duration =
                    formatMinutesOfExercise(
                        socialShareInfo.exerciseDuration,
                    ).toString().toSpannableString()
                val caloriesValue = socialShareInfo.exerciseCalories.toString()
                val calories = SpannableString(caloriesValue)
                val mediumTypeface =
                    ResourcesCompat.getFont(requireContext(), com.seltafen.fitness.R.font.montserratsemibold)
                if (mediumTypeface != null) {
                    calories.setSpan(
                        CustomTypefaceSpan("", mediumTypeface),
                        0,
                        caloriesValue.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
                calories.setSpan(
                    RelativeSizeSpan(0.8f),
                    caloriesValue.length,
                    calories.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                val heartRateValue = heartRate.toString().toSpannableString()
                Triple(
                    duration,
                    calories,
                    heartRateValue,
                )
            }

            socialShareInfo.exerciseDuration > 0 &&
                socialShareInfo.exerciseDistance > 0 &&
                socialShareInfo.exerciseCalories > 0 -> {
                val duration =
                    formatMinutesOfExercise(
                        socialShareInfo.exerciseDuration,
                    ).toString().toSpannableString()
                val distanceValue =
                    format(localUnit(socialShareInfo.exerciseDistance, "distance"), 1)
                val distance =
                    SpannableString(distanceValue + " " + localUnit("distance") + " ")
                // The typeface is reloaded for the calories span below, so the variable is reused
                // within this branch.
                var mediumTypeface =
                    ResourcesCompat.getFont(requireContext(), com.seltafen.fitness.R.font.montserratsemibold)
                if (mediumTypeface != null) {
                    distance.setSpan(
                        CustomTypefaceSpan("", mediumTypeface),
                        0,
                        distanceValue.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
                distance.setSpan(
                    RelativeSizeSpan(0.5f),
                    distanceValue.length,
                    distance.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )

                val caloriesValue = socialShareInfo.exerciseCalories.toString()
                val calories = SpannableString(caloriesValue)
                mediumTypeface =
                    ResourcesCompat.getFont(requireContext(), com.seltafen.fitness.R.font.montserratsemibold)
                if (mediumTypeface != null) {
                    calories.setSpan(
                        CustomTypefaceSpan("", mediumTypeface),
                        0,
                        caloriesValue.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
                calories.setSpan(
                    RelativeSizeSpan(0.8f),
                    caloriesValue.length,
                    calories.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                Triple(
                    duration,
                    distance,
                    calories,
                )
            }

            socialShareInfo.exerciseDuration > 0 &&
                socialShareInfo.exerciseDistance > 0 &&
                heartRate > 0 -> {
                val duration =
                    formatMinutesOfExercise(
                        socialShareInfo.exerciseDuration,
                    ).toString().toSpannableString()
                val distanceValue =
                    format(localUnit(socialShareInfo.exerciseDistance, "distance"), 1)
                val distance =
                    SpannableString(distanceValue + " " + localUnit("distance") + " ")
                val mediumTypeface =
                    ResourcesCompat.getFont(requireContext(), com.seltafen.fitness.R.font.montserratsemibold)
                if (mediumTypeface != null) {
                    distance.setSpan(
                        CustomTypefaceSpan("", mediumTypeface),
                        0,
                        distanceValue.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
                distance.setSpan(
                    RelativeSizeSpan(0.5f),
                    distanceValue.length,
                    distance.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )

                val heartRateValue = heartRate.toString().toSpannableString()
                Triple(
                    duration,
                    distance,
                    heartRateValue,
                )
            }

            else ->
                Triple(
                    "".toSpannableString(),
                    "".toSpannableString(),
                    "".toSpannableString(),
                )
        }
    }

    /**
     * The file is saved once per fragment instance. The name is based on the current millisecond
     * time, so separate instances do not overwrite each other's files. If the save returns null,
     * imageUri stays null and the next tap tries again.
     */
    private fun saveBitmapToPublicDirectory(bitmap: Bitmap) {
        if(imageUri == null){
            val filename = "workout_${System.currentTimeMillis()}.jpg"
            imageUri =
                FileUtils.saveBitmapToExternalPublicStorage(
                    requireContext(),
                    bitmap,
                    filename,
                    MIME_TYPE_JPEG,
                )
        }
    }

    private fun setClickListeners() {
        // Returning when the binding is null leaves all buttons without listeners. This is only
        // expected if the view is already gone.
        with(_binding ?: return) {
            tvDone?.setOnClickListener {
                moveToHome()
            }
            // The back arrow is treated as a retake. It logs the retake event with the current
            // plan day and workout id, then restarts the capture flow.
            ivBack?.setOnClickListener {
                AnalyticsUtils.logEvent(
                    "share_progress_photo_retake_clicked",
                    hashMapOf(
                        "plan_day" to AnalyticsUtils.planDayDiff.toString(),
                        "source" to "wo_summary",
                        "workout_id" to AnalyticsUtils.workoutId,
                    ),
                )
                restartCameraFlow()
            }

            btnShare?.setOnClickListener {
                // Both share paths copy the app link to the clipboard first, so the user can paste
                // it into the shared post. The toast text comes from the string resource passed
                // last.
                ClipBoardUtils.copyTextToClipboard(
                    requireContext(),
                    TRAINER_APP_LINK,
                    "",
                    true,
                    getString(com.seltafen.fitness.R.string.txt_link_copy_to_clipboard),
                )
                val shareImageView = cvShareImg
                // drawToBitmap renders the card as currently laid out. It throws
                // IllegalStateException if the view has not been laid out yet.
                val shareBitmap = shareImageView.drawToBitmap()
                val resizedBitmap = resizeBitmapAspectRatio(shareBitmap, 1080, 1920)
                saveBitmapToPublicDirectory(resizedBitmap)
                imageUri?.let {
                    shareImage(it)
                }
                // The source photo is deleted right after the share intent is started. This
                // happens whether or not a share was launched.
                deleteFile()
            }

            btnShareInstagram.setOnClickListener {
                ClipBoardUtils.copyTextToClipboard(
                    requireContext(),
                    TRAINER_APP_LINK,
                    "",
                    true,
                    getString(com.seltafen.fitness.R.string.txt_link_copy_to_clipboard),
                )
                val shareImageView = cvShareImg
                val shareBitmap = shareImageView.drawToBitmap()
                val resizedBitmap = resizeBitmapAspectRatio(shareBitmap, 1080, 1920)
                saveBitmapToPublicDirectory(resizedBitmap)
                // On a failed save, nothing is shared, and deleteFile still runs afterwards.
                imageUri?.let { fileUri ->
                    if (isInstagramAppInstalled) {
                        shareToInstagram(fileUri)
                    } else {
                        shareImage(fileUri)
                    }
                }
                deleteFile()
            }
        }
    }

    // Function to resize a Bitmap while preserving the aspect ratio
    private fun resizeBitmapAspectRatio(originalBitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
        // The bitmap is scaled to the largest size that fits inside maxWidth × maxHeight while
        // keeping its aspect ratio, so the card can grow as well as shrink. Example: 900×1200 has
        // ratio 0.75, above the target 0.5625, so the width stays 1080 and the height becomes 1080
        // / 0.75 = 1440. Example: 540×1920 has ratio 0.28125, so the height stays 1920 and the
        // width becomes 0.28125 × 1920 = 540.
        val originalWidth = originalBitmap.width
        val originalHeight = originalBitmap.height

        // Calculate the aspect ratio of the original bitmap
        val originalAspectRatio = originalWidth.toFloat() / originalHeight.toFloat()

        // Calculate the aspect ratio based on the target dimensions
        val targetAspectRatio = maxWidth.toFloat() / maxHeight.toFloat()

        var finalWidth = maxWidth
        var finalHeight = maxHeight

        if (targetAspectRatio > originalAspectRatio) {
            // Adjust based on height
            finalWidth = (originalAspectRatio * maxHeight).toInt()
        } else {
            // Adjust based on width
            finalHeight = (maxWidth / originalAspectRatio).toInt()
        }

        // The filter flag set to true asks for bilinear filtering, which smooths the result when
        // the size changes.
        return Bitmap.createScaledBitmap(originalBitmap, finalWidth, finalHeight, true)
    }

    /**
     * Only the user photo named by imagePath is passed to the view model. The saved share image at
     * imageUri is not touched.
     */
    private fun deleteFile() {
        socialShareInfo?.let {
            it.imagePath?.let { filePath ->
                viewModel.deleteFile(filePath)
            }
        }
    }

    private fun moveToHome() {
        val intent = Intent(activity, HomeActivity::class.java)
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing HomeActivity in this task to the front and
        // clears the activities above it. Finishing the current activity afterwards removes this
        // screen as well.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        requireActivity().finish()
    }

    /**
     * The activity reference is captured before finish so it can still launch the capture flow
     * again with the same share info. Nothing happens when the info is null.
     */
    private fun restartCameraFlow() {
        socialShareInfo?.let {
            val context = requireActivity()
            context.finish()
            startSocialShareActivity(context, it)
        }
    }

    /**
     * The with_photo field reflects whether a user photo path was supplied, not whether the
     * rendered card contains an image.
     */
    private fun shareImage(imageFileUri: Uri) {
        AnalyticsUtils.logEvent(
            "share_progress_shared",
            hashMapOf(
                "plan_day" to AnalyticsUtils.planDayDiff.toString(),
                "source" to "wo_summary",
                "workout_id" to AnalyticsUtils.workoutId,
                "share_type" to "native",
                "with_photo" to (if (socialShareInfo?.imagePath == null) "false" else "true"),
            ),
        )

        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = MIME_TYPE_JPEG
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageFileUri)
        // The read grant lets the app chosen in the chooser open the content URI returned by
        // FileUtils.
        shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        startActivity(Intent.createChooser(shareIntent, getString(R.string.txt_share_image)))
    }

    private fun shareToInstagram(imageFileUri: Uri) {
        AnalyticsUtils.logEvent(
            "share_progress_shared",
            hashMapOf(
                "plan_day" to AnalyticsUtils.planDayDiff.toString(),
                "source" to "wo_summary",
                "workout_id" to AnalyticsUtils.workoutId,
                "share_type" to "ig_story",
                "with_photo" to (if (socialShareInfo?.imagePath == null) "false" else "true"),
            ),
        )

        val shareIntent = Intent(SHARE_ON_INSTAGRAM_STORY_ACTION)
        shareIntent.setDataAndType(imageFileUri, MIME_TYPE_JPEG)
        // The source application value comes from the trainer app config, and a fixed string is
        // used when that config is missing.
        val fbApp = TrainerRepository.trainer?.trainer?.appConfig?.fbApp ?: "YOUR_FACEBOOK_APP_ID"
        shareIntent.putExtra(SOURCE_APPLICATION, fbApp)
        shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

        requireActivity().let {
            val activity = it
            // The intent is launched only if some activity can handle it. Otherwise a toast is
            // shown instead of letting startActivity throw ActivityNotFoundException.
            if (activity.packageManager.resolveActivity(shareIntent, 0) != null) {
                activity.startActivity(shareIntent)
            } else {
                showToast(getString(com.seltafen.fitness.R.string.txt_no_application_found))
            }
        }
    }
}
