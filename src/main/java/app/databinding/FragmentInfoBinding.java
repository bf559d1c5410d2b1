/*
 * Looks up eleven views in the info screen layout and holds them as final fields behind getRoot.
 * inflate always inflates without attaching, adds the root to the parent itself when asked, then
 * calls bind, which finds each view by id in a fixed order. The first id that finds no view ends
 * the search, and bind throws a NullPointerException naming that id's resource. The binding is
 * built only when every lookup succeeds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import no.skandiabanken.R;

public final class FragmentInfoBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button appTermsButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout callInfoContainer;

  @NonNull
  public final Button fingerSettingsButton;

  @NonNull
  public final Button homePageButton;

  @NonNull
  public final WebView informationWebView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView phoneNumberText;

  @NonNull
  public final Button qaButton;

  @NonNull
  public final ImageView webviewCloseButton;

  @NonNull
  public final LinearLayout webviewContainer;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private FragmentInfoBinding(@NonNull NestedScrollView rootView, @NonNull Button appTermsButton,
      @NonNull ImageView backButton, @NonNull LinearLayout callInfoContainer,
      @NonNull Button fingerSettingsButton, @NonNull Button homePageButton,
      @NonNull WebView informationWebView, @NonNull ImageView logoImage,
      @NonNull TextView phoneNumberText, @NonNull Button qaButton,
      @NonNull ImageView webviewCloseButton, @NonNull LinearLayout webviewContainer) {
    this.rootView = rootView;
    this.appTermsButton = appTermsButton;
    this.backButton = backButton;
    this.callInfoContainer = callInfoContainer;
    this.fingerSettingsButton = fingerSettingsButton;
    this.homePageButton = homePageButton;
    this.informationWebView = informationWebView;
    this.logoImage = logoImage;
    this.phoneNumberText = phoneNumberText;
    this.qaButton = qaButton;
    this.webviewCloseButton = webviewCloseButton;
    this.webviewContainer = webviewContainer;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the returned view, while the parent is still used
    // for its layout parameters.
    View root = inflater.inflate(R.layout.fragment_info, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before the lookup, so when a break leaves the block, id still holds the
    // view that was missing. For example, if back_button is absent, the search stops after
    // app_terms_button and the message names back_button.
    missingId: {
      id = R.id.app_terms_button;
      Button appTermsButton = ViewBindings.findChildViewById(rootView, id);
      if (appTermsButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.call_info_container;
      LinearLayout callInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (callInfoContainer == null) {
        break missingId;
      }

      id = R.id.finger_settings_button;
      Button fingerSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (fingerSettingsButton == null) {
        break missingId;
      }

      id = R.id.home_page_button;
      Button homePageButton = ViewBindings.findChildViewById(rootView, id);
      if (homePageButton == null) {
        break missingId;
      }

      id = R.id.information_webview;
      WebView informationWebView = ViewBindings.findChildViewById(rootView, id);
      if (informationWebView == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.phone_number_text_view;
      TextView phoneNumberText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberText == null) {
        break missingId;
      }

      id = R.id.qa_button;
      Button qaButton = ViewBindings.findChildViewById(rootView, id);
      if (qaButton == null) {
        break missingId;
      }

      id = R.id.webview_close_button;
      ImageView webviewCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (webviewCloseButton == null) {
        break missingId;
      }

      id = R.id.webview_container;
      LinearLayout webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView, so a layout whose root is another type fails here
      // with a ClassCastException.
      return new FragmentInfoBinding((NestedScrollView) rootView, appTermsButton, backButton,
          callInfoContainer, fingerSettingsButton, homePageButton, informationWebView, logoImage,
          phoneNumberText, qaButton, webviewCloseButton, webviewContainer);
    }
    // Converts the numeric id into its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
