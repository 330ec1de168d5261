/*
 * Inflates the dialog_chat_search layout, or wraps a tree that is already inflated, and exposes
 * its RelativeLayout root and five required child views as final fields. Callers use inflate,
 * which hands the new tree to bind. bind looks up each child by ID in a fixed order and either
 * builds the holder or throws on the first child it cannot find. The holder keeps no other state,
 * so each inflated tree needs its own instance.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;

public final class DialogChatSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView frgChatSearchCloseBtn;

  @NonNull
  public final EditText frgChatSearchEdt;

  @NonNull
  public final RecyclerView frgChatSearchResultRcl;

  @NonNull
  public final ImageView frgLine3;

  @NonNull
  public final ImageView frgLine4;

  private DialogChatSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView frgChatSearchCloseBtn, @NonNull EditText frgChatSearchEdt,
      @NonNull RecyclerView frgChatSearchResultRcl, @NonNull ImageView frgLine3,
      @NonNull ImageView frgLine4) {
    this.rootView = rootView;
    this.frgChatSearchCloseBtn = frgChatSearchCloseBtn;
    this.frgChatSearchEdt = frgChatSearchEdt;
    this.frgChatSearchResultRcl = frgChatSearchResultRcl;
    this.frgLine3 = frgLine3;
    this.frgLine4 = frgLine4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so parent only supplies layout params and the attach
    // step below is done by hand. If attachToParent is true, parent must be non-null, or addView
    // throws.
    View root = inflater.inflate(R.layout.dialog_chat_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatSearchBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null lookup breaks out while id still holds the ID that failed, so the code
    // after the block can name the missing view.
    missingId: {
      id = R.id.frgChatSearchCloseBtn;
      ImageView frgChatSearchCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (frgChatSearchCloseBtn == null) {
        break missingId;
      }

      id = R.id.frgChatSearchEdt;
      EditText frgChatSearchEdt = ViewBindings.findChildViewById(rootView, id);
      if (frgChatSearchEdt == null) {
        break missingId;
      }

      id = R.id.frgChatSearchResultRcl;
      RecyclerView frgChatSearchResultRcl = ViewBindings.findChildViewById(rootView, id);
      if (frgChatSearchResultRcl == null) {
        break missingId;
      }

      id = R.id.frgLine3;
      ImageView frgLine3 = ViewBindings.findChildViewById(rootView, id);
      if (frgLine3 == null) {
        break missingId;
      }

      id = R.id.frgLine4;
      ImageView frgLine4 = ViewBindings.findChildViewById(rootView, id);
      if (frgLine4 == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level view is a RelativeLayout. A root of another type
      // throws ClassCastException here instead of the missing-view error.
      return new DialogChatSearchBinding((RelativeLayout) rootView, frgChatSearchCloseBtn,
          frgChatSearchEdt, frgChatSearchResultRcl, frgLine3, frgLine4);
    }
    // Converts the failing int ID into its full resource name. For example, a missing frgLine4
    // yields a message ending in that entry's package:id/frgLine4 name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
