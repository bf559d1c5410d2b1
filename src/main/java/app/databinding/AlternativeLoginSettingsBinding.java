/*
 * Gives typed access to the twelve views of the alternative-login settings screen under a
 * FrameLayout root: a picker row with its texts and date, a top bar with back and finish buttons,
 * images, a PIN code area, a fragment container and a switch. The inflate overloads create the
 * layout and pass its root to bind. bind resolves every view by id before building the binding, so
 * callers never receive a binding with a null field. A missing view makes bind throw a
 * NullPointerException that names the id. Callers show getRoot and reach the children through the
 * public fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import no.skandiabanken.R;

import androidx.viewbinding.ViewBindings;

public final class AlternativeLoginSettingsBinding {
  /**
   * The layout's root view, kept private and handed out through getRoot.
   */
  private final FrameLayout rootView;

  public final LinearLayout activatePicker;

  public final TextView activateText;

  public final TextView activateTitle;

  public final TextView activatedDateText;

  public final RelativeLayout fingerSettingTopBar;

  public final ImageView finishButton;

  public final ImageView goBack;

  public final ImageView imageView;

  public final ImageView logo;

  public final RelativeLayout pinCodeView;

  /**
   * A plain FrameLayout inside the screen, separate from the root, that callers can use as a host
   * for other content.
   */
  public final FrameLayout settingsFragmentContainer;

  public final Switch switchSettings;

  private AlternativeLoginSettingsBinding(FrameLayout rootView, LinearLayout activatePicker,
      TextView activateText, TextView activateTitle, TextView activatedDateText,
      RelativeLayout fingerSettingTopBar, ImageView finishButton, ImageView goBack,
      ImageView imageView, ImageView logo, RelativeLayout pinCodeView,
      FrameLayout settingsFragmentContainer, Switch switchSettings) {
    this.rootView = rootView;
    this.activatePicker = activatePicker;
    this.activateText = activateText;
    this.activateTitle = activateTitle;
    this.activatedDateText = activatedDateText;
    this.fingerSettingTopBar = fingerSettingTopBar;
    this.finishButton = finishButton;
    this.goBack = goBack;
    this.imageView = imageView;
    this.logo = logo;
    this.pinCodeView = pinCodeView;
    this.settingsFragmentContainer = settingsFragmentContainer;
    this.switchSettings = switchSettings;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static AlternativeLoginSettingsBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  public static AlternativeLoginSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attach set to false and added afterwards only when asked, so it
    // is never added twice; attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.activity_alternative_login_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AlternativeLoginSettingsBinding bind(View rootView) {
    // id holds the last looked-up view, reported if it is missing
    int id;
    // The twelve lookups run in field order, and the first one that returns null breaks out with
    // id still set to that view, so only that id is reported even if several are missing.
    missingId: {
      // findChildViewById searches below rootView for the id; each cast assumes the view with that
      // id has the declared type, otherwise a ClassCastException is thrown.
      id = R.id.activate_picker;
      LinearLayout activatePicker = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.activate_picker);
      if (activatePicker == null) {
        break missingId;
      }
      id = R.id.activate_text;
      TextView activateText = (TextView) ViewBindings.findChildViewById(rootView, R.id.activate_text);
      if (activateText == null) {
        break missingId;
      }
      id = R.id.activate_title;
      TextView activateTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.activate_title);
      if (activateTitle == null) {
        break missingId;
      }
      id = R.id.activated_date_text;
      TextView activatedDateText = (TextView) ViewBindings.findChildViewById(rootView, R.id.activated_date_text);
      if (activatedDateText == null) {
        break missingId;
      }
      id = R.id.finger_setting_top_bar;
      RelativeLayout fingerSettingTopBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.finger_setting_top_bar);
      if (fingerSettingTopBar == null) {
        break missingId;
      }
      id = R.id.finish_button;
      ImageView finishButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.finish_button);
      if (finishButton == null) {
        break missingId;
      }
      id = R.id.go_back;
      ImageView goBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.go_back);
      if (goBack == null) {
        break missingId;
      }
      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.logo;
      ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.logo);
      if (logo == null) {
        break missingId;
      }
      id = R.id.pin_code_view;
      RelativeLayout pinCodeView = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.pin_code_view);
      if (pinCodeView == null) {
        break missingId;
      }
      id = R.id.settings_fragment_container;
      FrameLayout settingsFragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.settings_fragment_container);
      if (settingsFragmentContainer == null) {
        break missingId;
      }
      id = R.id.switch_settings;
      Switch switchSettings = (Switch) ViewBindings.findChildViewById(rootView, R.id.switch_settings);
      if (switchSettings == null) {
        break missingId;
      }
      // Reached only when all twelve lookups succeeded; the cast requires the layout's root to be
      // a FrameLayout.
      return new AlternativeLoginSettingsBinding((FrameLayout) rootView, activatePicker,
          activateText, activateTitle, activatedDateText, fingerSettingTopBar, finishButton, goBack,
          imageView, logo, pinCodeView, settingsFragmentContainer, switchSettings);
    }
    // The resource name, such as package:id/switch_settings, makes the message point to the exact
    // view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
