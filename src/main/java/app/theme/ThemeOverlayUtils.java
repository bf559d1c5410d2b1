package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public class ThemeOverlayUtils {

    /**
     * Index 0 is the platform theme attribute and index 1 the app's own. readThemeAttr relies on
     * this order.
     */
    private static final int[] themeAttrs = new int[]{
            android.R.attr.theme,
            R.attr.theme
    };

    private static final int[] overlayAttrs = new int[]{
            R.attr.materialThemeOverlay
    };

    /**
     * Returns android:theme when it is set, else the app theme attribute, else 0.
     */
    private static int readThemeAttr(final Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, themeAttrs);

        int themeId = ta.getResourceId(0, 0);
        int theme = ta.getResourceId(1, 0);

        ta.recycle();

        return themeId == 0 ? theme : themeId;
    }

    private static int readOverlayStyle(final Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Resolved from attrs first, then defStyleAttr, then defStyleRes. A result of 0 means
        // there is no overlay.
        TypedArray ta = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);

        int themeId = ta.getResourceId(0, 0);

        ta.recycle();

        return themeId;
    }

    /**
     * Returns a context wrapped with the theme overlay resolved from {@code attrs} and the default
     * style, with any theme set in {@code attrs} applied on top.
     *
     * @param context      Base context
     * @param attrs        Layout inflation attrs
     * @param defStyleAttr Default style attribute used to resolve the overlay
     * @param defStyleRes  Default style resource used to resolve the overlay
     * @return a new themed context, or {@code context} if there is no overlay to apply or it is already applied
     */
    public static Context createThemedContext(final Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int overlayThemeId = readOverlayStyle(context, attrs, defStyleAttr, defStyleRes);
        // Checks only the outermost wrapper, so the same overlay applied further down the context
        // chain is not detected.
        boolean alreadyOverlaid = (context instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) context).getThemeResId() == overlayThemeId);

        if (overlayThemeId == 0 || alreadyOverlaid) {
            return context;
        }

        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, overlayThemeId);

        int theme = readThemeAttr(context, attrs);
        if (theme != 0) {
            // Passing true lets the theme set in the layout override values the overlay already
            // set.
            themedContext.getTheme().applyStyle(theme, true);
        }

        return themedContext;
    }

}
