/*
 * Wraps a layout consisting of a single TextView that serves both as root and as itemChatDate.
 * bind does no id lookup, only a null check and a cast.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.synotia.lemon.R;

public final class ItemChatDelimeterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemChatDate;

  private ItemChatDelimeterBinding(@NonNull TextView rootView, @NonNull TextView itemChatDate) {
    this.rootView = rootView;
    this.itemChatDate = itemChatDate;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatDelimeterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatDelimeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_delimeter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatDelimeterBinding bind(@NonNull View rootView) {
    // The parameter is annotated @NonNull, but Java callers can still pass null. This check turns
    // that into a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException.
    TextView itemChatDate = (TextView) rootView;

    return new ItemChatDelimeterBinding((TextView) rootView, itemChatDate);
  }
}
