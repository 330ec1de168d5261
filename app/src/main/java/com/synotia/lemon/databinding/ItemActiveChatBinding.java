/*
 * Binds a LinearLayout-rooted layout holding a CircleImageView and four text views: name, message,
 * date and badge. The three-argument inflate inflates without attaching and then runs bind. bind
 * checks the five ids in turn and throws on the first one not found, so a returned binding never
 * holds a null field.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;
import com.synotia.lemon.view.CircleImageView;

public final class ItemActiveChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup result is typed as CircleImageView, so a view of another class under this id fails
   * with ClassCastException at the lookup.
   */
  @NonNull
  public final CircleImageView itemChatAvatarImg;

  @NonNull
  public final TextView itemChatBadge;

  @NonNull
  public final TextView itemChatDate;

  @NonNull
  public final TextView itemChatMessage;

  @NonNull
  public final TextView itemChatName;

  private ItemActiveChatBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView itemChatAvatarImg, @NonNull TextView itemChatBadge,
      @NonNull TextView itemChatDate, @NonNull TextView itemChatMessage,
      @NonNull TextView itemChatName) {
    this.rootView = rootView;
    this.itemChatAvatarImg = itemChatAvatarImg;
    this.itemChatBadge = itemChatBadge;
    this.itemChatDate = itemChatDate;
    this.itemChatMessage = itemChatMessage;
    this.itemChatName = itemChatName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActiveChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActiveChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_active_chat, parent, false);
    if (attachToParent) {
      // The inflate call above never attaches, so when attachToParent is true the view is added
      // exactly once, here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActiveChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id trails the lookups. For example, with itemChatBadge absent the block exits with id equal
    // to R.id.itemChatBadge, and date, message and name are never searched.
    missingId: {
      id = R.id.itemChatAvatarImg;
      CircleImageView itemChatAvatarImg = ViewBindings.findChildViewById(rootView, id);
      if (itemChatAvatarImg == null) {
        break missingId;
      }

      id = R.id.itemChatBadge;
      TextView itemChatBadge = ViewBindings.findChildViewById(rootView, id);
      if (itemChatBadge == null) {
        break missingId;
      }

      id = R.id.itemChatDate;
      TextView itemChatDate = ViewBindings.findChildViewById(rootView, id);
      if (itemChatDate == null) {
        break missingId;
      }

      id = R.id.itemChatMessage;
      TextView itemChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (itemChatMessage == null) {
        break missingId;
      }

      id = R.id.itemChatName;
      TextView itemChatName = ViewBindings.findChildViewById(rootView, id);
      if (itemChatName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all five children are found.
      return new ItemActiveChatBinding((LinearLayout) rootView, itemChatAvatarImg, itemChatBadge,
          itemChatDate, itemChatMessage, itemChatName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
