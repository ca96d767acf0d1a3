package com.seltafen.fitness.account

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.seltafen.fitness.R
import com.seltafen.repository.data.FeedbackChannel

/** The places the user can send feedback to; picking one opens it (mail, phone, or a page). */
class FeedbackChannelsDialog : DialogFragment() {

    companion object {
        private const val KEY_CHANNELS = "channels"

        fun instance(channels: ArrayList<FeedbackChannel>) = FeedbackChannelsDialog().apply {
            arguments = Bundle().apply { putSerializable(KEY_CHANNELS, channels) }
        }
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private val channels: List<FeedbackChannel>
        get() = arguments?.getSerializable(KEY_CHANNELS) as? ArrayList<FeedbackChannel> ?: emptyList()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val list = channels.filter { !it.value.isNullOrEmpty() }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.feedbackTitle)
            .setItems(list.map { it.title ?: it.value.orEmpty() }.toTypedArray()) { _, which -> open(list[which]) }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    private fun open(channel: FeedbackChannel) {
        val value = channel.value.orEmpty()
        val intent = when (channel.type?.lowercase()) {
            "email" -> Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$value"))
            "phone" -> Intent(Intent.ACTION_DIAL, Uri.parse("tel:$value"))
            else -> Intent(Intent.ACTION_VIEW, Uri.parse(value))
        }
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            context?.let { android.widget.Toast.makeText(it, R.string.invalid_link_msg, android.widget.Toast.LENGTH_SHORT).show() }
        }
    }
}
