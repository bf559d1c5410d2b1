/*
 * Holds the views of a detailed cookie consent screen: two buttons, a root and a details
 * container, several text views and four Material switches. It also holds the
 * CookieConsentDetailedViewModel for a subclass to bind. Each view field is final and assigned
 * once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import zendaza.no.melretix.modern.web.cookies.CookieConsentDetailedViewModel;

public abstract class CookieConsentDetailedBinding extends ViewDataBinding {
  @NonNull
  public final Button acceptAllButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final TextView headingText;

  @NonNull
  public final TextView introText;

  @NonNull
  public final TextView moreInfoOneText;

  @NonNull
  public final TextView moreInfoTwoText;

  @NonNull
  public final SwitchMaterial switchOne;

  @NonNull
  public final SwitchMaterial switchTwo;

  @NonNull
  public final SwitchMaterial switchThree;

  @NonNull
  public final SwitchMaterial switchFour;

  @NonNull
  public final TextView infoText;

  /**
   * Protected so that a subclass setter can store the model before requesting a rebind.
   */
  protected CookieConsentDetailedViewModel viewModel;

  /**
   * Each view arrives already located by the subclass. The constructor passes the binding
   * component, root and observed-field count to ViewDataBinding, then stores the thirteen views in
   * declaration order.
   */
  protected CookieConsentDetailedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button acceptAllButton, Button saveButton, ConstraintLayout rootContainer,
      LinearLayout detailsContainer, TextView headingText, TextView introText,
      TextView moreInfoOneText, TextView moreInfoTwoText, SwitchMaterial switchOne,
      SwitchMaterial switchTwo, SwitchMaterial switchThree, SwitchMaterial switchFour,
      TextView infoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptAllButton = acceptAllButton;
    this.saveButton = saveButton;
    this.rootContainer = rootContainer;
    this.detailsContainer = detailsContainer;
    this.headingText = headingText;
    this.introText = introText;
    this.moreInfoOneText = moreInfoOneText;
    this.moreInfoTwoText = moreInfoTwoText;
    this.switchOne = switchOne;
    this.switchTwo = switchTwo;
    this.switchThree = switchThree;
    this.switchFour = switchFour;
    this.infoText = infoText;
  }
}
