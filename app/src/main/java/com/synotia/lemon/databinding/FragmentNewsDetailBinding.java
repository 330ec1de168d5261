/*
 * Binds the fragment_news_detail layout: a FrameLayout root holding a ProgressBar and a WebView.
 * The inflate methods build the tree and hand its root to bind. bind looks up newLoadingIndicator,
 * then webViewNews, and throws a NullPointerException naming the first id it cannot find.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;

public final class FragmentNewsDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the platform android.widget.ProgressBar, not the app's own
   * com.synotia.lemon.generic.ProgressBar.
   */
  @NonNull
  public final ProgressBar newLoadingIndicator;

  @NonNull
  public final WebView webViewNews;

  private FragmentNewsDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar newLoadingIndicator, @NonNull WebView webViewNews) {
    this.rootView = rootView;
    this.newLoadingIndicator = newLoadingIndicator;
    this.webViewNews = webViewNews;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root, so attachToParent true with a null parent
    // reaches parent.addView and throws.
    View root = inflater.inflate(R.layout.fragment_news_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.newLoadingIndicator;
      ProgressBar newLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (newLoadingIndicator == null) {
        break missingId;
      }

      // Reached only when newLoadingIndicator was found. If both views are missing, the message
      // names newLoadingIndicator.
      id = R.id.webViewNews;
      WebView webViewNews = ViewBindings.findChildViewById(rootView, id);
      if (webViewNews == null) {
        break missingId;
      }

      return new FragmentNewsDetailBinding((FrameLayout) rootView, newLoadingIndicator, webViewNews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
