/*
 * Abstract data-binding holder for a chat screen. It keeps a nested ChatFragmentBinding header and
 * a WebView, and stores a ChatViewModel and a ready flag that are set through abstract setters a
 * subclass implements.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import zendaza.no.melretix.modern.main.ChatViewModel;

public abstract class ChatBinding extends ViewDataBinding {

    public final ChatFragmentBinding chatHeader;

    public final WebView chatWebView;

    protected ChatViewModel chatViewModel;

    protected boolean chatReady;
    /**
     * Passes the binding component, root view and local field count to ViewDataBinding, then keeps
     * the child views already resolved by the caller; it does no lookups itself.
     */
    protected ChatBinding(Object _bindingComponent,
                          View _root,
                          int localFieldCount,
                          ChatFragmentBinding chatHeader,
                          WebView chatWebView) {
        super(_bindingComponent, _root, localFieldCount);

        this.chatHeader = chatHeader;
        this.chatWebView = chatWebView;
    }
    /**
     * Sets 'ChatReady'
     */
    public abstract void setChatReady(boolean ChatReady);

    /**
     * Sets 'ChatViewModel'
     */
    public abstract void setChatViewModel(ChatViewModel ChatViewModel);
}
