/*
 * Inflates or wraps the fragment_chat layout and exposes its FrameLayout root and five required
 * children as final fields. The root is exposed a second time through the public root field.
 * inflate hands the tree to bind, which checks the children by ID in a fixed order and throws,
 * naming the ID, on the first one it cannot find.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;

public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton frgChatAddBtn;

  @NonNull
  public final RelativeLayout frgChatMessagesCnt;

  @NonNull
  public final RecyclerView frgChatRecycler;

  @NonNull
  public final LinearLayout frgChatRoot;

  @NonNull
  public final ImageView frgLine2;

  /**
   * Same object as rootView: getRoot and this field return one FrameLayout.
   */
  @NonNull
  public final FrameLayout root;

  private FragmentChatBinding(@NonNull FrameLayout rootView, @NonNull ImageButton frgChatAddBtn,
      @NonNull RelativeLayout frgChatMessagesCnt, @NonNull RecyclerView frgChatRecycler,
      @NonNull LinearLayout frgChatRoot, @NonNull ImageView frgLine2, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.frgChatAddBtn = frgChatAddBtn;
    this.frgChatMessagesCnt = frgChatMessagesCnt;
    this.frgChatRecycler = frgChatRecycler;
    this.frgChatRoot = frgChatRoot;
    this.frgLine2 = frgLine2;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand only when asked. The local named root here is the new
    // tree, not the root field.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still set to the failing ID.
    missingId: {
      id = R.id.frgChatAddBtn;
      ImageButton frgChatAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (frgChatAddBtn == null) {
        break missingId;
      }

      id = R.id.frgChatMessagesCnt;
      RelativeLayout frgChatMessagesCnt = ViewBindings.findChildViewById(rootView, id);
      if (frgChatMessagesCnt == null) {
        break missingId;
      }

      id = R.id.frgChatRecycler;
      RecyclerView frgChatRecycler = ViewBindings.findChildViewById(rootView, id);
      if (frgChatRecycler == null) {
        break missingId;
      }

      id = R.id.frgChatRoot;
      LinearLayout frgChatRoot = ViewBindings.findChildViewById(rootView, id);
      if (frgChatRoot == null) {
        break missingId;
      }

      id = R.id.frgLine2;
      ImageView frgLine2 = ViewBindings.findChildViewById(rootView, id);
      if (frgLine2 == null) {
        break missingId;
      }

      // The root field comes from rootView itself, not from an ID lookup, so it can never be
      // missing. Only the cast can fail, if the top-level view is not a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      return new FragmentChatBinding((FrameLayout) rootView, frgChatAddBtn, frgChatMessagesCnt,
          frgChatRecycler, frgChatRoot, frgLine2, root);
    }
    // Reports the first child not found, by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
