/*
 * Gives typed references to the views of the fragment_chat_messages layout, with a
 * CoordinatorLayout as the root. inflate builds the layout and passes its root to bind. bind looks
 * up each child view by id in a fixed order, stops at the first one it cannot find, and throws
 * with that id's resource name. Only when every lookup succeeds does bind call the private
 * constructor. Callers then read the public final fields, and the root through getRoot, so every
 * field is non-null for the life of the object.
 */
package com.seltafen.fitness.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.ui.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Implements ViewBinding, whose only required member is getRoot; returning CoordinatorLayout
 * instead of View is a covariant override.
 */
public final class FragmentChatMessagesBinding implements ViewBinding {
  /**
   * Root of the tree, typed as CoordinatorLayout because bind casts the view it is given to that
   * class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public view field is final and set once by the private constructor, from a lookup that
   * bind has already null-checked, so readers never need a null test.
   */
  @NonNull
  public final AppCompatTextView availableText;

  @NonNull
  public final AppCompatTextView badgeTv;

  @NonNull
  public final View bottomLine;

  /**
   * Each ConstraintLayout-typed field needs the inflated view at its id to be a ConstraintLayout
   * or a subclass, because bind casts to the declared type.
   */
  @NonNull
  public final ConstraintLayout bottomSheetAttachment;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final ConstraintLayout businessHoursContainer;

  @NonNull
  public final ConstraintLayout chatHeader;

  @NonNull
  public final ConstraintLayout clGroups;

  /**
   * The divider fields are typed as plain View, so any widget class passes their cast and bind
   * only checks that they are present.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  /**
   * etMessage is held as AppCompatEditText, so the inflated view at that id must be an
   * AppCompatEditText or a subclass of it.
   */
  @NonNull
  public final AppCompatEditText etMessage;

  /**
   * fab and holderImage use the Material Components classes FloatingActionButton and
   * MaterialCardView, so the layout must place those widgets, or subclasses, at their ids.
   */
  @NonNull
  public final FloatingActionButton fab;

  /**
   * Only the container view is held here; the binding has no field for any fragment placed inside
   * it.
   */
  @NonNull
  public final FragmentContainerView fgAudioChatContainer;

  @NonNull
  public final AppCompatTextView groupNameTv;

  @NonNull
  public final AppCompatTextView headerSubtitleTv;

  @NonNull
  public final MaterialCardView holderImage;

  /**
   * ivAttachment and ivSend are declared as AppCompatImageButton while the other iv fields are
   * AppCompatImageView, so the inflated view at each of those two ids must be an image button
   * class.
   */
  @NonNull
  public final AppCompatImageButton ivAttachment;

  @NonNull
  public final AppCompatImageView ivAttachmentIcon;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCameraIcon;

  @NonNull
  public final AppCompatImageView ivFilmIcon;

  @NonNull
  public final AppCompatImageView ivGroupImage;

  @NonNull
  public final AppCompatImageView ivGroups;

  @NonNull
  public final AppCompatImageView ivImageIcon;

  @NonNull
  public final AppCompatImageView ivMicroPhone;

  @NonNull
  public final AppCompatImageView ivRecordVideo;

  @NonNull
  public final AppCompatImageButton ivSend;

  @NonNull
  public final ConstraintLayout layoutAttachment;

  @NonNull
  public final ConstraintLayout layoutCancel;

  @NonNull
  public final ConstraintLayout layoutMicroPhone;

  @NonNull
  public final ConstraintLayout layoutPickGalleryPhoto;

  @NonNull
  public final ConstraintLayout layoutPickGalleryVideo;

  @NonNull
  public final ConstraintLayout layoutRecordVideo;

  @NonNull
  public final ConstraintLayout layoutTakePhoto;

  @NonNull
  public final AppCompatTextView placeholderInitials;

  @NonNull
  public final AppCompatImageView placeholderIv;

  @NonNull
  public final AppCompatTextView placeholderTv;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final AppCompatTextView tvAttachment;

  @NonNull
  public final AppCompatTextView tvCancel;

  /**
   * tvChatDisable is a plain TextView rather than an AppCompatTextView, so the cast in bind
   * accepts any TextView subclass for it.
   */
  @NonNull
  public final TextView tvChatDisable;

  @NonNull
  public final AppCompatTextView tvMicroPhone;

  @NonNull
  public final AppCompatTextView tvPickGalleryVideo;

  @NonNull
  public final AppCompatTextView tvRecordVideo;

  @NonNull
  public final AppCompatTextView tvTakePhoto;

  @NonNull
  public final AppCompatTextView tvTopTime;

  @NonNull
  public final AppCompatTextView tvVideo;

  @NonNull
  public final View vShadowBg;

  @NonNull
  public final View viewBackground;

  /**
   * Private, so instances come only from bind after every argument has been found. The parameter
   * order must stay in step with the constructor call at the end of bind, because many parameters
   * share a type and a swapped pair would still compile.
   */
  private FragmentChatMessagesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView availableText, @NonNull AppCompatTextView badgeTv,
      @NonNull View bottomLine, @NonNull ConstraintLayout bottomSheetAttachment,
      @NonNull ConstraintLayout bottomView, @NonNull ConstraintLayout businessHoursContainer,
      @NonNull ConstraintLayout chatHeader, @NonNull ConstraintLayout clGroups,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull View divider4, @NonNull View divider5, @NonNull AppCompatEditText etMessage,
      @NonNull FloatingActionButton fab, @NonNull FragmentContainerView fgAudioChatContainer,
      @NonNull AppCompatTextView groupNameTv, @NonNull AppCompatTextView headerSubtitleTv,
      @NonNull MaterialCardView holderImage, @NonNull AppCompatImageButton ivAttachment,
      @NonNull AppCompatImageView ivAttachmentIcon, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivCameraIcon, @NonNull AppCompatImageView ivFilmIcon,
      @NonNull AppCompatImageView ivGroupImage, @NonNull AppCompatImageView ivGroups,
      @NonNull AppCompatImageView ivImageIcon, @NonNull AppCompatImageView ivMicroPhone,
      @NonNull AppCompatImageView ivRecordVideo, @NonNull AppCompatImageButton ivSend,
      @NonNull ConstraintLayout layoutAttachment, @NonNull ConstraintLayout layoutCancel,
      @NonNull ConstraintLayout layoutMicroPhone, @NonNull ConstraintLayout layoutPickGalleryPhoto,
      @NonNull ConstraintLayout layoutPickGalleryVideo, @NonNull ConstraintLayout layoutRecordVideo,
      @NonNull ConstraintLayout layoutTakePhoto, @NonNull AppCompatTextView placeholderInitials,
      @NonNull AppCompatImageView placeholderIv, @NonNull AppCompatTextView placeholderTv,
      @NonNull RecyclerView rvChat, @NonNull AppCompatTextView tvAttachment,
      @NonNull AppCompatTextView tvCancel, @NonNull TextView tvChatDisable,
      @NonNull AppCompatTextView tvMicroPhone, @NonNull AppCompatTextView tvPickGalleryVideo,
      @NonNull AppCompatTextView tvRecordVideo, @NonNull AppCompatTextView tvTakePhoto,
      @NonNull AppCompatTextView tvTopTime, @NonNull AppCompatTextView tvVideo,
      @NonNull View vShadowBg, @NonNull View viewBackground) {
    // The constructor only assigns fields and configures no view, so text, listeners and
    // visibility keep whatever the layout set until callers change them.
    this.rootView = rootView;
    this.availableText = availableText;
    this.badgeTv = badgeTv;
    this.bottomLine = bottomLine;
    this.bottomSheetAttachment = bottomSheetAttachment;
    this.bottomView = bottomView;
    this.businessHoursContainer = businessHoursContainer;
    this.chatHeader = chatHeader;
    this.clGroups = clGroups;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.etMessage = etMessage;
    this.fab = fab;
    this.fgAudioChatContainer = fgAudioChatContainer;
    this.groupNameTv = groupNameTv;
    this.headerSubtitleTv = headerSubtitleTv;
    this.holderImage = holderImage;
    this.ivAttachment = ivAttachment;
    this.ivAttachmentIcon = ivAttachmentIcon;
    this.ivBack = ivBack;
    this.ivCameraIcon = ivCameraIcon;
    this.ivFilmIcon = ivFilmIcon;
    this.ivGroupImage = ivGroupImage;
    this.ivGroups = ivGroups;
    this.ivImageIcon = ivImageIcon;
    this.ivMicroPhone = ivMicroPhone;
    this.ivRecordVideo = ivRecordVideo;
    this.ivSend = ivSend;
    this.layoutAttachment = layoutAttachment;
    this.layoutCancel = layoutCancel;
    this.layoutMicroPhone = layoutMicroPhone;
    this.layoutPickGalleryPhoto = layoutPickGalleryPhoto;
    this.layoutPickGalleryVideo = layoutPickGalleryVideo;
    this.layoutRecordVideo = layoutRecordVideo;
    this.layoutTakePhoto = layoutTakePhoto;
    this.placeholderInitials = placeholderInitials;
    this.placeholderIv = placeholderIv;
    this.placeholderTv = placeholderTv;
    this.rvChat = rvChat;
    this.tvAttachment = tvAttachment;
    this.tvCancel = tvCancel;
    this.tvChatDisable = tvChatDisable;
    this.tvMicroPhone = tvMicroPhone;
    this.tvPickGalleryVideo = tvPickGalleryVideo;
    this.tvRecordVideo = tvRecordVideo;
    this.tvTakePhoto = tvTakePhoto;
    this.tvTopTime = tvTopTime;
    this.tvVideo = tvVideo;
    this.vShadowBg = vShadowBg;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout stored at construction, which is the same object that was
    // passed to bind or built by inflate.
    return rootView;
  }

  @NonNull
  public static FragmentChatMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root rather than the
    // parent; the root is then added by hand when asked. attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_chat_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when a view is missing the exception comes after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Also accepts a root inflated elsewhere. It looks up each required view within rootView in the
   * order below and returns a binding only if every lookup succeeds.
   */
  @NonNull
  public static FragmentChatMessagesBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the one that is missing.
    int id;
    // A missing view breaks out of this labelled block to the error code after it; reaching the
    // return at the end of the block means all lookups succeeded.
    missingId: {
      // The lookup order only decides which id gets reported. For example, if both divider_2 and
      // etMessage were absent, the checks stop at divider_2, so the message names divider_2 and
      // etMessage is never looked up.
      id = R.id.availableText;
      // findChildViewById is generic, so the cast to the declared type happens on assignment; a
      // view of another class throws ClassCastException here instead of yielding null.
      AppCompatTextView availableText = ViewBindings.findChildViewById(rootView, id);
      if (availableText == null) {
        break missingId;
      }

      id = R.id.badgeTv;
      AppCompatTextView badgeTv = ViewBindings.findChildViewById(rootView, id);
      if (badgeTv == null) {
        break missingId;
      }

      // Snake_case ids such as bottom_line map to camelCase fields. The R.id name here, not the
      // field name, is what must match the layout.
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_attachment;
      ConstraintLayout bottomSheetAttachment = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetAttachment == null) {
        break missingId;
      }

      id = R.id.bottomView;
      ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.businessHoursContainer;
      ConstraintLayout businessHoursContainer = ViewBindings.findChildViewById(rootView, id);
      if (businessHoursContainer == null) {
        break missingId;
      }

      id = R.id.chatHeader;
      ConstraintLayout chatHeader = ViewBindings.findChildViewById(rootView, id);
      if (chatHeader == null) {
        break missingId;
      }

      id = R.id.clGroups;
      ConstraintLayout clGroups = ViewBindings.findChildViewById(rootView, id);
      if (clGroups == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider_4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider_5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.etMessage;
      AppCompatEditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fg_audio_chat_container;
      FragmentContainerView fgAudioChatContainer = ViewBindings.findChildViewById(rootView, id);
      if (fgAudioChatContainer == null) {
        break missingId;
      }

      id = R.id.groupNameTv;
      AppCompatTextView groupNameTv = ViewBindings.findChildViewById(rootView, id);
      if (groupNameTv == null) {
        break missingId;
      }

      id = R.id.headerSubtitleTv;
      AppCompatTextView headerSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (headerSubtitleTv == null) {
        break missingId;
      }

      id = R.id.holderImage;
      MaterialCardView holderImage = ViewBindings.findChildViewById(rootView, id);
      if (holderImage == null) {
        break missingId;
      }

      // From here the iv lookups mix two image classes. Each line's declared type, not the id
      // prefix, decides which class the view must have.
      id = R.id.ivAttachment;
      AppCompatImageButton ivAttachment = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachment == null) {
        break missingId;
      }

      id = R.id.ivAttachmentIcon;
      AppCompatImageView ivAttachmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachmentIcon == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCameraIcon;
      AppCompatImageView ivCameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraIcon == null) {
        break missingId;
      }

      id = R.id.ivFilmIcon;
      AppCompatImageView ivFilmIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFilmIcon == null) {
        break missingId;
      }

      id = R.id.ivGroupImage;
      AppCompatImageView ivGroupImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupImage == null) {
        break missingId;
      }

      id = R.id.ivGroups;
      AppCompatImageView ivGroups = ViewBindings.findChildViewById(rootView, id);
      if (ivGroups == null) {
        break missingId;
      }

      id = R.id.ivImageIcon;
      AppCompatImageView ivImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivImageIcon == null) {
        break missingId;
      }

      id = R.id.ivMicroPhone;
      AppCompatImageView ivMicroPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivMicroPhone == null) {
        break missingId;
      }

      id = R.id.ivRecordVideo;
      AppCompatImageView ivRecordVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordVideo == null) {
        break missingId;
      }

      id = R.id.ivSend;
      AppCompatImageButton ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.layoutAttachment;
      ConstraintLayout layoutAttachment = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttachment == null) {
        break missingId;
      }

      id = R.id.layoutCancel;
      ConstraintLayout layoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (layoutCancel == null) {
        break missingId;
      }

      id = R.id.layoutMicroPhone;
      ConstraintLayout layoutMicroPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutMicroPhone == null) {
        break missingId;
      }

      id = R.id.layoutPickGalleryPhoto;
      ConstraintLayout layoutPickGalleryPhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutPickGalleryPhoto == null) {
        break missingId;
      }

      id = R.id.layoutPickGalleryVideo;
      ConstraintLayout layoutPickGalleryVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPickGalleryVideo == null) {
        break missingId;
      }

      id = R.id.layoutRecordVideo;
      ConstraintLayout layoutRecordVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecordVideo == null) {
        break missingId;
      }

      id = R.id.layoutTakePhoto;
      ConstraintLayout layoutTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutTakePhoto == null) {
        break missingId;
      }

      id = R.id.placeholderInitials;
      AppCompatTextView placeholderInitials = ViewBindings.findChildViewById(rootView, id);
      if (placeholderInitials == null) {
        break missingId;
      }

      id = R.id.placeholderIv;
      AppCompatImageView placeholderIv = ViewBindings.findChildViewById(rootView, id);
      if (placeholderIv == null) {
        break missingId;
      }

      id = R.id.placeholderTv;
      AppCompatTextView placeholderTv = ViewBindings.findChildViewById(rootView, id);
      if (placeholderTv == null) {
        break missingId;
      }

      // The RecyclerView is only found here; the binding attaches no adapter or layout manager, so
      // callers must set those before the list can show items.
      id = R.id.rvChat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.tvAttachment;
      AppCompatTextView tvAttachment = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachment == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_chat_disable;
      TextView tvChatDisable = ViewBindings.findChildViewById(rootView, id);
      if (tvChatDisable == null) {
        break missingId;
      }

      id = R.id.tvMicroPhone;
      AppCompatTextView tvMicroPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvMicroPhone == null) {
        break missingId;
      }

      id = R.id.tvPickGalleryVideo;
      AppCompatTextView tvPickGalleryVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvPickGalleryVideo == null) {
        break missingId;
      }

      id = R.id.tvRecordVideo;
      AppCompatTextView tvRecordVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordVideo == null) {
        break missingId;
      }

      id = R.id.tvTakePhoto;
      AppCompatTextView tvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePhoto == null) {
        break missingId;
      }

      id = R.id.tv_top_time;
      AppCompatTextView tvTopTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTime == null) {
        break missingId;
      }

      id = R.id.tvVideo;
      AppCompatTextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      // v_shadow_bg and viewBackground are plain View like the dividers, so bind only checks that
      // they are present.
      id = R.id.v_shadow_bg;
      View vShadowBg = ViewBindings.findChildViewById(rootView, id);
      if (vShadowBg == null) {
        break missingId;
      }

      // This is the last lookup. Passing its null check means every id resolved, so control falls
      // through to the constructor call below instead of the error path.
      id = R.id.viewBackground;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; a root of any other class
      // throws ClassCastException even after every child lookup succeeded. The arguments are
      // positional and follow the constructor's parameter order.
      return new FragmentChatMessagesBinding((CoordinatorLayout) rootView, availableText, badgeTv,
          bottomLine, bottomSheetAttachment, bottomView, businessHoursContainer, chatHeader,
          clGroups, divider1, divider2, divider3, divider4, divider5, etMessage, fab,
          fgAudioChatContainer, groupNameTv, headerSubtitleTv, holderImage, ivAttachment,
          ivAttachmentIcon, ivBack, ivCameraIcon, ivFilmIcon, ivGroupImage, ivGroups, ivImageIcon,
          ivMicroPhone, ivRecordVideo, ivSend, layoutAttachment, layoutCancel, layoutMicroPhone,
          layoutPickGalleryPhoto, layoutPickGalleryVideo, layoutRecordVideo, layoutTakePhoto,
          placeholderInitials, placeholderIv, placeholderTv, rvChat, tvAttachment, tvCancel,
          tvChatDisable, tvMicroPhone, tvPickGalleryVideo, tvRecordVideo, tvTakePhoto, tvTopTime,
          tvVideo, vShadowBg, viewBackground);
    }
    // Turns the failing id into its full resource name, for example package:id/tv_top_time if that
    // lookup failed, so the exception text points at the layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
