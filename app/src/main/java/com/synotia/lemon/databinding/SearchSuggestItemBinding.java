/*
 * Binds the search_suggest_item layout to typed fields: a FrameLayout with an overlay view, a
 * title and subheader TextView, and a thumbnail ImageView. inflate creates the root, optionally
 * adds it to parent, then delegates to bind. bind requires all four children and fails on the
 * first absent one, in the order overlay, title, subheader, thumbnail.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;

public final class SearchSuggestItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View activeOverlay;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final TextView subHeader;

  @NonNull
  public final ImageView thumb;

  private SearchSuggestItemBinding(@NonNull FrameLayout rootView, @NonNull View activeOverlay,
      @NonNull TextView contentTitle, @NonNull TextView subHeader, @NonNull ImageView thumb) {
    this.rootView = rootView;
    this.activeOverlay = activeOverlay;
    this.contentTitle = contentTitle;
    this.subHeader = subHeader;
    this.thumb = thumb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSuggestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSuggestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the new root itself, which is what bind needs;
    // letting the inflater attach would return parent instead.
    View root = inflater.inflate(R.layout.search_suggest_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSuggestItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.active_overlay;
      View activeOverlay = ViewBindings.findChildViewById(rootView, id);
      if (activeOverlay == null) {
        break missingId;
      }

      id = R.id.content_title;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.subHeader;
      TextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      // The cast to FrameLayout happens last, after all four lookups pass; a root of another type
      // throws ClassCastException.
      return new SearchSuggestItemBinding((FrameLayout) rootView, activeOverlay, contentTitle,
          subHeader, thumb);
    }
    // The message names the id of the first failed lookup. If thumb alone is absent, it names
    // thumb even though three views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
