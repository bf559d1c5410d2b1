/*
 * Abstract data-binding holder for a cookie consent banner. It exposes two buttons, a button
 * container, a link row and five text views as final fields that callers read directly. The
 * CookieConsentViewModel field is protected and has no setter here, so only a subclass can assign
 * or bind it.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.web.cookies.CookieConsentViewModel;

public abstract class CookieBannerBinding extends ViewDataBinding {

    public final Button acceptButton;

    public final Button rejectButton;

    public final ConstraintLayout buttonsLayout;

    public final LinearLayout linkRow;

    public final TextView bodyText;

    public final TextView detailsText;

    public final TextView footerText;

    public final TextView linkText;

    public final TextView titleText;
    /**
     * Stays null until a subclass assigns it; nothing in this class reads it.
     */
    protected CookieConsentViewModel cookieConsentViewModel;
    /**
     * Only a subclass can call this. Each view argument is stored as given with no null check, so
     * a missing view shows up later, when a caller uses the field.
     */
    protected CookieBannerBinding(Object _bindingComponent,
                                  View _root,
                                  int localFieldCount,
                                  Button acceptButton,
                                  Button rejectButton,
                                  ConstraintLayout buttonsLayout,
                                  LinearLayout linkRow,
                                  TextView bodyText,
                                  TextView detailsText,
                                  TextView footerText,
                                  TextView linkText,
                                  TextView titleText) {
        super(_bindingComponent, _root, localFieldCount);

        this.acceptButton = acceptButton;
        this.rejectButton = rejectButton;
        this.buttonsLayout = buttonsLayout;
        this.linkRow = linkRow;
        this.bodyText = bodyText;
        this.detailsText = detailsText;
        this.footerText = footerText;
        this.linkText = linkText;
        this.titleText = titleText;
    }
}
