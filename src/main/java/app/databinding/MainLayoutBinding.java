/*
 * Abstract data-binding base for the main screen layout. It exposes the bound views as public
 * final fields, including the included chat layout's own binding. It also keeps the bank and chat
 * view models that subclasses receive through the two abstract setters. The constructor only
 * stores the views it is given, so every field is exactly what the subclass passes, nulls
 * included.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import zendaza.no.melretix.modern.main.BankViewModel;
import zendaza.no.melretix.modern.main.ChatViewModel;

public abstract class MainLayoutBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final BottomNavigationView bottomNavigation;

  public final TextView infoText;

  /**
   * A nested binding for an included layout, not a view; its views are reached through it.
   */
  public final ChatBinding includedContent;

  public final FragmentContainerView navHostContainer;

  public final TextView subTitle;

  public final TextView title;

  public final MaterialToolbar toolbar;

  public final WebView webView;

  public final FrameLayout secondaryContainer;

  /**
   * Set only by subclasses through setBankViewModel and setChatViewModel; nothing in this class
   * reads them.
   */
  protected BankViewModel mBankViewModel;

  protected ChatViewModel mChatViewModel;

  protected MainLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, BottomNavigationView bottomNavigation, TextView infoText,
      ChatBinding includedContent, FragmentContainerView navHostContainer, TextView subTitle,
      TextView title, MaterialToolbar toolbar, WebView webView, FrameLayout secondaryContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.bottomNavigation = bottomNavigation;
    this.infoText = infoText;
    this.includedContent = includedContent;
    this.navHostContainer = navHostContainer;
    this.subTitle = subTitle;
    this.title = title;
    this.toolbar = toolbar;
    this.webView = webView;
    this.secondaryContainer = secondaryContainer;
  }

  public abstract void setBankViewModel(BankViewModel bankViewModel);

  public abstract void setChatViewModel(ChatViewModel chatViewModel);
}
