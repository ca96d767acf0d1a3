package com.seltafen.fitness.ui.contract

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.core.BaseActivity

/**
 * How screens move between fragments inside an activity's container. Screens and activities take it
 * on as a contract; every move is done here, on the activity's fragment manager.
 */
interface FragmentNavigation {

    /**
     * Adds [fragment] on top of what [containerId] shows.
     * [addToBackStack]: back returns to the screen below. [shouldAddAnimation]: the screen slides in from
     * the right. [clearAnim]: it leaves without animation when popped. [clearTopFragment]: the screen below
     * is hidden while this one shows. [tag] names the fragment and its back-stack entry (the class name if
     * null); [allowStateLoss] commits even after the activity saved its state.
     */
    fun addFragments(
        activity: BaseActivity<*, *>,
        fragment: Fragment,
        containerId: Int,
        addToBackStack: Boolean = true,
        shouldAddAnimation: Boolean = false,
        clearAnim: Boolean = false,
        clearTopFragment: Boolean = false,
        tag: String? = null,
        allowStateLoss: Boolean = false,
    ) {
        val manager = activity.supportFragmentManager
        val name = tag ?: fragment.javaClass.name
        val transaction = manager.beginTransaction()
        if (shouldAddAnimation) {
            transaction.setCustomAnimations(
                R.anim.slide_in_from_right,
                R.anim.slide_out_to_left,
                if (clearAnim) 0 else R.anim.slide_in_from_left,
                if (clearAnim) 0 else R.anim.slide_out_to_right,
            )
        }
        if (clearTopFragment) manager.findFragmentById(containerId)?.let { transaction.hide(it) }
        transaction.add(containerId, fragment, name)
        commit(transaction, if (addToBackStack) name else null, allowStateLoss)
    }

    /**
     * Shows [fragment] in [containerId]: it replaces the current screen, or with [addases] is added on top
     * of it. [shouldAddAnimation] slides it in from the right unless [anim]/[exitAnim]/[popEnterAnim]/
     * [popExitAnim] name the animations; [addToBackStack]: back returns to the previous screen.
     */
    fun startFragment(
        activity: BaseActivity<*, *>,
        containerId: Int,
        fragment: Fragment,
        addases: Boolean = false,
        shouldAddAnimation: Boolean = false,
        addToBackStack: Boolean = true,
        anim: Int = 0,
        exitAnim: Int = 0,
        popEnterAnim: Int = 0,
        popExitAnim: Int = 0,
    ) {
        val name = fragment.javaClass.name
        val transaction = activity.supportFragmentManager.beginTransaction()
        when {
            anim != 0 || exitAnim != 0 || popEnterAnim != 0 || popExitAnim != 0 ->
                transaction.setCustomAnimations(anim, exitAnim, popEnterAnim, popExitAnim)
            shouldAddAnimation -> transaction.setCustomAnimations(
                R.anim.slide_in_from_right,
                R.anim.slide_out_to_left,
                R.anim.slide_in_from_left,
                R.anim.slide_out_to_right,
            )
        }
        if (addases) transaction.add(containerId, fragment, name) else transaction.replace(containerId, fragment, name)
        commit(transaction, if (addToBackStack) name else null, false)
    }

    /** Empties the back stack and shows [fragment] alone in [containerId]. */
    fun startWithClearBackStack(activity: BaseActivity<*, *>, containerId: Int, fragment: Fragment) {
        val manager = activity.supportFragmentManager
        if (manager.backStackEntryCount > 0) {
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        commit(manager.beginTransaction().replace(containerId, fragment, fragment.javaClass.name), null, false)
    }

    /** Goes back to the screen below the current one. */
    fun popCurrentFragment(activity: BaseActivity<*, *>) {
        activity.supportFragmentManager.popBackStack()
    }

    private fun commit(transaction: FragmentTransaction, backStackName: String?, allowStateLoss: Boolean) {
        if (backStackName != null) transaction.addToBackStack(backStackName)
        if (allowStateLoss) transaction.commitAllowingStateLoss() else transaction.commit()
    }
}
