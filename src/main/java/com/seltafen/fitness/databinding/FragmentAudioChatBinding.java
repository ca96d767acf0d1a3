package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class FragmentAudioChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvAudioCurrentDuration;

  @NonNull
  public final TextView tvAudioMaxDuration;

  @NonNull
  public final TextView tvBottomText;

  private FragmentAudioChatBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull ImageView ivRecord, @NonNull ImageView ivSend, @NonNull SeekBar seekBar, @NonNull TextView tvAudioCurrentDuration, @NonNull TextView tvAudioMaxDuration, @NonNull TextView tvBottomText) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivRecord = ivRecord;
    this.ivSend = ivSend;
    this.seekBar = seekBar;
    this.tvAudioCurrentDuration = tvAudioCurrentDuration;
    this.tvAudioMaxDuration = tvAudioMaxDuration;
    this.tvBottomText = tvBottomText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_audio_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivRecord;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.ivSend;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvAudioCurrentDuration;
      TextView tvAudioCurrentDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioCurrentDuration == null) {
        break missingId;
      }

      id = R.id.tvAudioMaxDuration;
      TextView tvAudioMaxDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioMaxDuration == null) {
        break missingId;
      }

      id = R.id.tvBottomText;
      TextView tvBottomText = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomText == null) {
        break missingId;
      }

      return new FragmentAudioChatBinding((ConstraintLayout) rootView, ivClose, ivRecord, ivSend, seekBar, tvAudioCurrentDuration, tvAudioMaxDuration, tvBottomText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
