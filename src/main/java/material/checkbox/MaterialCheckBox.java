package material.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.v_2;
import androidx.core.widget.d_2;

import color.ResourceResolver;

import com.google.android.material.internal.n_2;

import app.resources.ResourceIds;
import res.Styles;
import res.ThemeAttrs;

import styling.StyledResources;

import app.theme.ThemeOverlayUtils;

/**
 *
 * Checkbox that can tint its button with the theme's colors
 *
 */
public class MaterialCheckBox extends v_2 {

    private static final int DEF_STYLE_RES = Styles.materialCheckBox;

    /**
     * Each row pairs with the color at the same index in getMaterialThemeColorsTintList; every row
     * fixes both enabled and checked, so exactly one row matches any state.
     */
    private static final int[][] stateTintStates =
            new int[][] {{android.R.attr.state_enabled, android.R.attr.state_checked},
                    {android.R.attr.state_enabled, -android.R.attr.state_checked},
                    {-android.R.attr.state_enabled, android.R.attr.state_checked},
                    {-android.R.attr.state_enabled, -android.R.attr.state_checked}};

    private ColorStateList defaultTintList;
    private boolean useMaterialThemeColors;

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        // Uses checkboxStyle as the default style attribute; DEF_STYLE_RES is the fallback style.
        this(context, attrs, ThemeAttrs.checkboxStyle);
    }

    /**
     * Built once and cached; theme colors are resolved on the first call, so a later theme change
     * does not rebuild the list.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (defaultTintList == null) {

            int colorAccent = ResourceResolver.resolveColor(this, ThemeAttrs.colorAccent);
            int colorOnSurface = ResourceResolver.resolveColor(this, ThemeAttrs.colorOnSurface);
            int colorSurface = ResourceResolver.resolveColor(this, ThemeAttrs.colorSurface);

            int[] defaultColors = new int[stateTintStates.length];
            // Enabled and checked gets the accent fully opaque over the surface; enabled and
            // unchecked gets on-surface at 54%; both disabled rows get on-surface at 38%.
            defaultColors[0] = ResourceResolver.layerColors(colorSurface, colorAccent, 1f);
            defaultColors[1] = ResourceResolver.layerColors(colorSurface, colorOnSurface, 0.54f);
            defaultColors[2] = ResourceResolver.layerColors(colorSurface, colorOnSurface, 0.38f);
            defaultColors[3] = ResourceResolver.layerColors(colorSurface, colorOnSurface, 0.38f);

            defaultTintList = new ColorStateList(stateTintStates, defaultColors);
        }

        return defaultTintList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplies the theme tint only when the flag from the attributes is set and d_2.b gives
        // null for this view.
        if (useMaterialThemeColors && d_2.b(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Sets the default colors to the checkbox.
     *
     * @param useMaterialThemeColors If true, the checkbox button is tinted with the theme's colors;
     *                               otherwise its tint is cleared.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            d_2.d(this, getMaterialThemeColorsTintList());
        } else {
            d_2.d(this, null);
        }
    }

    public MaterialCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        // The themed context must exist before super runs, so getContext() below already returns
        // it and attributes resolve against it.
        super(ThemeOverlayUtils.createThemedContext(context, attrs, defStyleAttr, DEF_STYLE_RES), attrs, defStyleAttr);

        Context themedContext = getContext();

        TypedArray attributes =
                n_2.i(
                        themedContext,
                        attrs,
                        ResourceIds.materialCheckBoxAttrs,
                        defStyleAttr,
                        DEF_STYLE_RES);

        // An explicit button tint is applied only when the attribute is present.
        if (attributes.hasValue(ResourceIds.materialCheckBoxButtonTint)) {
            d_2.d(
                    this,
                    StyledResources.getColorStateList(
                            themedContext,
                            attributes,
                            ResourceIds.materialCheckBoxButtonTint));
        }

        // Only records the flag here; the theme tint itself is applied in onAttachedToWindow.
        useMaterialThemeColors = attributes.getBoolean(ResourceIds.materialCheckBoxUseMaterialThemeColors, false);
        // Recycle only after the last read from the array.
        attributes.recycle();
    }

}
