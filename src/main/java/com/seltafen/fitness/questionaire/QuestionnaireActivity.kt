/*
 * Hosts the questionnaire by placing one question fragment at a time into the mainContent
 * container. Questions are fetched first, and answers only once questions arrive, while the view
 * model's active question decides which fragment is shown. Tapping Next asks the current fragment
 * for its answered cell. That cell is either saved through the view model or, when a single
 * question came in the intent, handed back to the caller as an activity result.
 */
package com.seltafen.fitness.questionaire

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ActivityQuestionnaireBinding
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseScopeActivity
import com.seltafen.repository.data.QuestionCell
import org.koin.androidx.viewmodel.ext.android.viewModel

class QuestionnaireActivity :
    BaseScopeActivity<CheckInQuestionnaireViewModel, ActivityQuestionnaireBinding>(),
    FragmentNavigation {
    override val viewModel: CheckInQuestionnaireViewModel by viewModel()

    override fun getBindingView(inflater: LayoutInflater): ActivityQuestionnaireBinding =
        ActivityQuestionnaireBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Falls back to TYPE_PROFILE when the caller sets no type.
        val type = intent.getIntExtra(QUESTIONNAIRE_TYPE, TYPE_PROFILE)
        // Each new active question replaces the shown fragment, with false passed for the back
        // stack flag.
        viewModel.activeQuestionLiveData.observe(this) {
            showFragment(toFragment(it), false)
        }
        // Answers are fetched only after questions have arrived, so the single-question branch
        // below runs after both have loaded.
        viewModel.questionsLD.observe(this) {
            viewModel.answersLD.observe(this) {
                // A single question passed in the intent is shown directly, without progress or skip
                val cell = intent.getParcelableExtra<QuestionCell?>(QUESTION_CELL)
                if (cell != null) {
                    get_binding()?.progressOnBoarding?.visibility = View.INVISIBLE
                    get_binding()?.tvSkip?.visibility = View.INVISIBLE
                    showFragment(toFragment(cell), false)
                }
            }
            viewModel.fetchAnswers()
        }
        viewModel.fetchQuestions()

        get_binding()?.btnBack?.setOnClickListener {
            onBackPressed()
        }
        get_binding()?.btnNext?.setOnClickListener {
            val fragment = supportFragmentManager.findFragmentById(R.id.mainContent)
            // Only BaseQuestFragment content can produce an answer; any other fragment in
            // mainContent makes the tap do nothing.
            if (fragment != null && fragment is BaseQuestFragment<*>) {
                // In the normal flow, a null result from onNext means nothing is saved.
                if (intent.getParcelableExtra<QuestionCell?>(QUESTION_CELL) == null) {
                    fragment.onNext()?.apply {
                        viewModel.save(this)
                    }
                } else {
                    // In the single-question flow, the answered cell goes back in the same intent
                    // under QUESTION_ANSWER, and the activity closes with RESULT_OK.
                    intent.putExtra(QUESTION_ANSWER, fragment.onNext() as Parcelable)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    override fun navigationBarColor(): Int {
        return R.color.off_white
    }

    override fun statusBarColor(): Int {
        return  R.color.off_white
    }


    companion object {
        /**
         * These are intent keys and questionnaire type codes shared with callers; QUESTION_CELL is
         * also the argument key ScaleQuestFragment.instance uses.
         */
        const val QUESTIONNAIRE_TYPE = "key_questionnaire_type"
        const val TYPE_ONBOARDING = 1
        const val TYPE_PROFILE = 10
        const val TYPE_CHECK_IN = 5
        const val QUESTION_ANSWER = "key_question_answer"
        const val QUESTION_CELL = "key_question_cell"
    }

    /**
     * Puts the fragment into mainContent with left slides when entering and right slides when
     * popping; the calls in onCreate pass false for backStack.
     */
    fun showFragment(frag: BaseQuestFragment<*>, backStack: Boolean = true) {
        startFragment(
            this,
            R.id.mainContent,
            frag,
            backStack,
            anim = R.animator.slide_in_left ,
            exitAnim = R.animator.slide_out_left ,
            popExitAnim = R.animator.slide_out_right,
            popEnterAnim = R.animator.slide_in_right
        )
    }
}
