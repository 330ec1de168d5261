/*
 * Binds a RelativeLayout root with nine required children: two ImageViews, an ImageButton, a
 * bottom LinearLayout, two TextViews, an EditText, a RecyclerView and a Button. The inflate
 * overloads create the root, and bind resolves every child by ID. Callers get either a complete
 * binding or an exception naming the first absent view. No field is nullable, so every public
 * field can be used without checks.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;

public final class ViewChatMessagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView frgChatAddPhoto;

  @NonNull
  public final ImageButton frgChatMessagesAddBtn;

  @NonNull
  public final LinearLayout frgChatMessagesBottom;

  @NonNull
  public final TextView frgChatMessagesChatName;

  @NonNull
  public final EditText frgChatMessagesEdt;

  @NonNull
  public final TextView frgChatMessagesHeader;

  /**
   * bind only locates the RecyclerView and sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView frgChatMessagesRecycler;

  @NonNull
  public final Button frgChatMessagesSendBtn;

  @NonNull
  public final ImageView frgLine1;

  private ViewChatMessagesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView frgChatAddPhoto, @NonNull ImageButton frgChatMessagesAddBtn,
      @NonNull LinearLayout frgChatMessagesBottom, @NonNull TextView frgChatMessagesChatName,
      @NonNull EditText frgChatMessagesEdt, @NonNull TextView frgChatMessagesHeader,
      @NonNull RecyclerView frgChatMessagesRecycler, @NonNull Button frgChatMessagesSendBtn,
      @NonNull ImageView frgLine1) {
    this.rootView = rootView;
    this.frgChatAddPhoto = frgChatAddPhoto;
    this.frgChatMessagesAddBtn = frgChatMessagesAddBtn;
    this.frgChatMessagesBottom = frgChatMessagesBottom;
    this.frgChatMessagesChatName = frgChatMessagesChatName;
    this.frgChatMessagesEdt = frgChatMessagesEdt;
    this.frgChatMessagesHeader = frgChatMessagesHeader;
    this.frgChatMessagesRecycler = frgChatMessagesRecycler;
    this.frgChatMessagesSendBtn = frgChatMessagesSendBtn;
    this.frgLine1 = frgLine1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params and the view
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument here is always false; the attachToParent flag is honoured by the addView
    // below, which throws NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.view_chat_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatMessagesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the field order, and each stores its ID first so the error path can name
      // the missing view.
      id = R.id.frgChatAddPhoto;
      ImageView frgChatAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (frgChatAddPhoto == null) {
        break missingId;
      }

      id = R.id.frgChatMessagesAddBtn;
      // The variable's type drives the generic return of findChildViewById. A plain ImageView at
      // this ID would therefore fail with ClassCastException, not with the missing-view message.
      ImageButton frgChatMessagesAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (frgChatMessagesAddBtn == null) {
        break missingId;
      }

      id = R.id.frgChatMessagesBottom;
      LinearLayout frgChatMessagesBottom = ViewBindings.findChildViewById(rootView, id);
      if (frgChatMessagesBottom == null) {
        break missingId;
      }

      id = R.id.frgChatMessagesChatName;
      TextView frgChatMessagesChatName = ViewBindings.findChildViewById(rootView, id);
      if (frgChatMessagesChatName == null) {
        break missingId;
      }

      id = R.id.frgChatMessagesEdt;
      EditText frgChatMessagesEdt = ViewBindings.findChildViewById(rootView, id);
      if (frgChatMessagesEdt == null) {
        break missingId;
      }

      id = R.id.frgChatMessagesHeader;
      TextView frgChatMessagesHeader = ViewBindings.findChildViewById(rootView, id);
      if (frgChatMessagesHeader == null) {
        break missingId;
      }

      id = R.id.frgChatMessagesRecycler;
      RecyclerView frgChatMessagesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (frgChatMessagesRecycler == null) {
        break missingId;
      }

      id = R.id.frgChatMessagesSendBtn;
      Button frgChatMessagesSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (frgChatMessagesSendBtn == null) {
        break missingId;
      }

      id = R.id.frgLine1;
      ImageView frgLine1 = ViewBindings.findChildViewById(rootView, id);
      if (frgLine1 == null) {
        break missingId;
      }

      // Every local is non-null at this point, matching the @NonNull fields; only the root cast to
      // RelativeLayout can still fail.
      return new ViewChatMessagesBinding((RelativeLayout) rootView, frgChatAddPhoto,
          frgChatMessagesAddBtn, frgChatMessagesBottom, frgChatMessagesChatName,
          frgChatMessagesEdt, frgChatMessagesHeader, frgChatMessagesRecycler,
          frgChatMessagesSendBtn, frgLine1);
    }
    // Example: with frgChatMessagesEdt missing, the first four lookups succeed and the fifth
    // breaks out with id set to R.id.frgChatMessagesEdt. The exception message then ends with that
    // entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
