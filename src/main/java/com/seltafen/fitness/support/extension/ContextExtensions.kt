package com.seltafen.fitness.support.extension

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.seltafen.fitness.support.helper.KeyboardUtil

/** [dp] density-independent pixels in pixels on this device. */
fun Context.dipToPixels(dp: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()

@JvmName("dipToPixelsOf")
fun dipToPixels(context: Context, dp: Float): Int = context.dipToPixels(dp)

/** This many density-independent pixels in pixels (for padding and margins set in code). */
fun Int.pixelsToDp(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

/** Pixels per density-independent pixel of the screen. */
fun getScreenDensity(): Float = Resources.getSystem().displayMetrics.density

val screenWidth: Int
    @JvmName("screenWidth") get() = getScreenWidth()

fun Context.getColorFromRes(@ColorRes color: Int): Int = ContextCompat.getColor(this, color)

fun Context.getDimenFromRes(@DimenRes dimen: Int): Float = resources.getDimension(dimen)

fun Context.getDrawableFromRes(@DrawableRes drawable: Int): Drawable? = ContextCompat.getDrawable(this, drawable)

fun Context.showShortToast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

fun Context.showLongToast(message: String) = Toast.makeText(this, message, Toast.LENGTH_LONG).show()

@JvmName("showLongToastIn")
fun showLongToast(context: Context, message: String) = context.showLongToast(message)

fun Activity.hideKeyboard() = KeyboardUtil.hideKeyboard(this)

@JvmName("hideKeyboardOf")
fun hideKeyboard(activity: Activity) = activity.hideKeyboard()

/** Shows this view (VISIBLE) or hides it (GONE). */
fun View.setVisibility(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

@JvmName("setVisibilityOf")
fun setVisibility(view: View, visible: Boolean) = view.setVisibility(visible)

/**
 * False when this context is an activity that is finishing or destroyed, where Glide refuses
 * to start a load.
 */
fun Context.isValidForGlide(): Boolean {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) return !context.isFinishing && !context.isDestroyed
        context = context.baseContext
    }
    return true
}

/** Makes each text of [links] clickable in this view's text, running its listener on a click. */
fun TextView.makeLinks(vararg links: Pair<String, View.OnClickListener>) {
    val spannableString = SpannableString(text)
    for ((linkText, listener) in links) {
        val start = text.toString().indexOf(linkText)
        if (linkText.isEmpty() || start == -1) continue
        val clickableSpan = object : ClickableSpan() {
            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.color = textPaint.linkColor
                textPaint.isUnderlineText = true
            }

            override fun onClick(view: View) = listener.onClick(view)
        }
        spannableString.setSpan(clickableSpan, start, start + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    movementMethod = LinkMovementMethod.getInstance()
    setText(spannableString, TextView.BufferType.SPANNABLE)
}
