/*
 * Binds the view_download layout, a LinearLayout root with a percent TextView, a ProgressBar and a
 * size TextView. Their ids are written in camel case and match the field names exactly. inflate
 * builds the tree and passes it to bind, which checks for all three children before constructing
 * the binding.
 */
package com.synotia.lemon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synotia.lemon.R;

public final class ViewDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView downloadPercentTxt;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final TextView downloadSizeTxt;

  /**
   * downloadPercentTxt and downloadSizeTxt are both TextViews, in positional slots one and three,
   * so swapping them in the call from bind would compile silently.
   */
  private ViewDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView downloadPercentTxt, @NonNull ProgressBar downloadProgress,
      @NonNull TextView downloadSizeTxt) {
    this.rootView = rootView;
    this.downloadPercentTxt = downloadPercentTxt;
    this.downloadProgress = downloadProgress;
    this.downloadSizeTxt = downloadSizeTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot is false. An attachToParent of true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDownloadBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    missingId: {
      id = R.id.downloadPercentTxt;
      TextView downloadPercentTxt = ViewBindings.findChildViewById(rootView, id);
      if (downloadPercentTxt == null) {
        break missingId;
      }

      id = R.id.downloadProgress;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.downloadSizeTxt;
      TextView downloadSizeTxt = ViewBindings.findChildViewById(rootView, id);
      if (downloadSizeTxt == null) {
        break missingId;
      }

      return new ViewDownloadBinding((LinearLayout) rootView, downloadPercentTxt, downloadProgress,
          downloadSizeTxt);
    }
    // Example: with downloadPercentTxt present and downloadProgress missing, id is
    // downloadProgress here and the exception names it. downloadSizeTxt is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
