/*
 * Wraps the fragment_news layout: a FrameLayout root with one RecyclerView, frgNewsRecycler, which
 * bind finds by id. inflate builds the tree and always goes through bind, so a missing recycler is
 * reported the same way whether the caller inflates a new view or binds an existing one.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;

public final class FragmentNewsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView frgNewsRecycler;

  private FragmentNewsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView frgNewsRecycler) {
    this.rootView = rootView;
    this.frgNewsRecycler = frgNewsRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frgNewsRecycler;
      // The lookup searches the root's descendants. A null result jumps past the return to the
      // exception, whose message carries the resource name of frgNewsRecycler.
      RecyclerView frgNewsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (frgNewsRecycler == null) {
        break missingId;
      }

      return new FragmentNewsBinding((FrameLayout) rootView, frgNewsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
