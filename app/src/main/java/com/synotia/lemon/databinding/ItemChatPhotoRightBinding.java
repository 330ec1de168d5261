/*
 * Binds a LinearLayout-rooted layout whose one required child is itemChatImage, an ImageView. bind
 * is the only place the lookup happens, and both inflate overloads pass their freshly inflated
 * root to it.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;

public final class ItemChatPhotoRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemChatImage;

  private ItemChatPhotoRightBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemChatImage) {
    this.rootView = rootView;
    this.itemChatImage = itemChatImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatPhotoRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflater has no container to build the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatPhotoRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_photo_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatPhotoRightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If the lookup returns null because no view carries itemChatImage, the constructor is skipped
    // and control falls through to the throw.
    missingId: {
      id = R.id.itemChatImage;
      ImageView itemChatImage = ViewBindings.findChildViewById(rootView, id);
      if (itemChatImage == null) {
        break missingId;
      }

      return new ItemChatPhotoRightBinding((LinearLayout) rootView, itemChatImage);
    }
    // getResourceName resolves the id through the root's Resources to a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
