/*
 * Inflates or wraps the fragment_chat_dummy layout, whose only exposed view is its RelativeLayout
 * root, available through both getRoot and the chatDummyRoot field. bind does no child lookups, so
 * it fails only on a null argument or a root of another type.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.synotia.lemon.R;

public final class FragmentChatDummyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final RelativeLayout chatDummyRoot;

  private FragmentChatDummyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout chatDummyRoot) {
    this.rootView = rootView;
    this.chatDummyRoot = chatDummyRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatDummyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatDummyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chat_dummy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatDummyBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this check is what turns a null argument into an
    // exception naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the top-level view is not a RelativeLayout.
    RelativeLayout chatDummyRoot = (RelativeLayout) rootView;

    return new FragmentChatDummyBinding((RelativeLayout) rootView, chatDummyRoot);
  }
}
