/*
 * Binds the media_audio layout, a FrameLayout with a title TextView and an ExoPlayer PlayerView,
 * to typed fields. Either inflate overload, or a direct call to bind with an existing root, yields
 * the holder. bind checks the title first and then the player view, and throws on the first one it
 * cannot find.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.synotia.lemon.R;

public final class MediaAudioBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView mediaAudioTitle;

  @NonNull
  public final PlayerView playerView;

  private MediaAudioBinding(@NonNull FrameLayout rootView, @NonNull TextView mediaAudioTitle,
      @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.mediaAudioTitle = mediaAudioTitle;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take the parent's layout params without
    // joining it. attachToParent true therefore requires a non-null parent, or addView below
    // throws.
    View root = inflater.inflate(R.layout.media_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaAudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.media_audio_title;
      TextView mediaAudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (mediaAudioTitle == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; binding any other root type throws
      // ClassCastException once both children are found.
      return new MediaAudioBinding((FrameLayout) rootView, mediaAudioTitle, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
