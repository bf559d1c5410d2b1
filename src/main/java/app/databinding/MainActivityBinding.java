/*
 * Abstract data-binding holder for the main activity layout: a drawer and coordinator with an app
 * bar and toolbar, login and menu buttons, a ViewPager2 with tabs, a WebView and content
 * containers. It keeps an AuthViewModel, which concrete subclasses store and bind through
 * setAuthViewModel.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import zendaza.no.melretix.modern.authentication.AuthViewModel;

public abstract class MainActivityBinding extends ViewDataBinding {
  public final MaterialButton loginButton;

  public final AppBarLayout appBar;

  public final CoordinatorLayout coordinator;

  public final FrameLayout container;

  public final DrawerLayout drawer;

  public final MaterialButton menuButton;

  public final ViewPager2 viewPager;

  public final LinearLayoutCompat tabs;

  public final WebView webView;

  public final LinearLayout content;

  public final Toolbar toolbar;

  /**
   * Written only through setAuthViewModel, which concrete subclasses implement.
   */
  protected AuthViewModel mAuthViewModel;

  protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton loginButton, AppBarLayout appBar, CoordinatorLayout coordinator,
      FrameLayout container, DrawerLayout drawer, MaterialButton menuButton, ViewPager2 viewPager,
      LinearLayoutCompat tabs, WebView webView, LinearLayout content, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.container = container;
    this.drawer = drawer;
    this.menuButton = menuButton;
    this.viewPager = viewPager;
    this.tabs = tabs;
    this.webView = webView;
    this.content = content;
    this.toolbar = toolbar;
  }

  /**
   * Concrete subclasses store the model here and arrange for the views that depend on it to be
   * rebound.
   */
  public abstract void setAuthViewModel(AuthViewModel authViewModel);
}
