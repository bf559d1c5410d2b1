/*
 * Looks up the close button and web view inside an inflated external-web-view layout and holds
 * typed references to them, treating the root itself as the container. inflate always inflates
 * detached and attaches afterwards if asked, then hands the root to bind. bind throws when a
 * required child is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import zendaza.no.melretix.webViews.ExternalWebView;

import no.skandiabanken.R;

import androidx.viewbinding.ViewBindings;

public final class ExternalWebViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView closeButton;

  public final ConstraintLayout container;

  public final ExternalWebView webView;

  private ExternalWebViewBinding(ConstraintLayout rootView, ImageView closeButton,
      ConstraintLayout container, ExternalWebView webView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.container = container;
    this.webView = webView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ExternalWebViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than parent, which
    // bind needs. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_external_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExternalWebViewBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so when a lookup fails and breaks out, the error names exactly
    // that missing ID.
    missingId: {
      id = R.id.btn_close;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.btn_close);
      if (closeButton == null) {
        break missingId;
      }

      // No lookup is done here: the container is the root view itself, so rootView must be a
      // ConstraintLayout or this cast throws.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.external_webview;
      ExternalWebView webView = (ExternalWebView) ViewBindings.findChildViewById(rootView, R.id.external_webview);
      if (webView == null) {
        break missingId;
      }

      return new ExternalWebViewBinding((ConstraintLayout) rootView, closeButton, container, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
