/*
 * A checkbox that can tint its button from the theme. The constructor wraps the context in a theme
 * overlay, applies an explicit buttonTint attribute and stores the useMaterialThemeColors flag.
 * When the view is attached, a set flag and no existing tint cause a four-state tint list to be
 * built from the theme's accent, on-surface and surface colors. setUseMaterialThemeColors switches
 * that tint on or off at any time. The tint list is built once per instance and then reused.
 */
package material.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.color.MaterialColors;

import com.google.android.material.internal.ThemeEnforcement;

import com.google.android.material.R;

import com.google.android.material.resources.MaterialResources;

import app.theme.ThemeOverlayUtils;

/**
 *
 * Checkbox that can tint its button with the theme's colors
 *
 */
public class MaterialCheckBox extends AppCompatCheckBox {

    private static final int DEF_STYLE_RES = R.style.Widget_MaterialComponents_CompoundButton_CheckBox;

    /**
     * The row order matches the defaultColors indexes: 0 is enabled and checked, 1 enabled and
     * unchecked, 2 disabled and checked, 3 disabled and unchecked. ColorStateList uses the first
     * row that matches.
     */
    private static final int[][] stateTintStates =
            new int[][] {{android.R.attr.state_enabled, android.R.attr.state_checked},
                    {android.R.attr.state_enabled, -android.R.attr.state_checked},
                    {-android.R.attr.state_enabled, android.R.attr.state_checked},
                    {-android.R.attr.state_enabled, -android.R.attr.state_checked}};

    private ColorStateList defaultTintList;
    private boolean useMaterialThemeColors;

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.checkboxStyle);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // The colors are read from the theme only on the first call, and later calls return the
        // cached list.
        if (defaultTintList == null) {

            int colorAccent = MaterialColors.getColor(this, R.attr.colorAccent);
            int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);

            int[] defaultColors = new int[stateTintStates.length];
            // An alpha of 1 lays the accent fully over the surface color. 0.54 and 0.38 blend
            // on-surface over surface, so disabled states look fainter than enabled unchecked
            // ones.
            defaultColors[0] = MaterialColors.layer(colorSurface, colorAccent, 1f);
            defaultColors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
            defaultColors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            defaultColors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);

            defaultTintList = new ColorStateList(stateTintStates, defaultColors);
        }

        return defaultTintList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplies the theme tint only when the flag from the attributes is set and the view has
        // no button tint (CompoundButtonCompat.getButtonTintList gives null).
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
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
        // The flag is stored so that onAttachedToWindow can apply the tint again later.
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // A null tint list removes any button tint, including one set from the buttonTint
            // attribute.
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }

    public MaterialCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        // The themed context must be passed to super, so that getContext below returns the overlay
        // context used for reading attributes.
        super(ThemeOverlayUtils.createThemedContext(context, attrs, defStyleAttr, DEF_STYLE_RES), attrs, defStyleAttr);

        Context themedContext = getContext();

        TypedArray attributes =
                ThemeEnforcement.obtainStyledAttributes(
                        themedContext,
                        attrs,
                        R.styleable.MaterialCheckBox,
                        defStyleAttr,
                        DEF_STYLE_RES);

        // The tint is set only when the attribute is present, so without it the button keeps the
        // tint that super applied.
        if (attributes.hasValue(R.styleable.MaterialCheckBox_buttonTint)) {
            CompoundButtonCompat.setButtonTintList(
                    this,
                    MaterialResources.getColorStateList(
                            themedContext,
                            attributes,
                            R.styleable.MaterialCheckBox_buttonTint));
        }

        // The constructor only records the flag, and the theme tint is applied in
        // onAttachedToWindow.
        useMaterialThemeColors = attributes.getBoolean(R.styleable.MaterialCheckBox_useMaterialThemeColors, false);
        // The TypedArray is recycled after the last read, and it must not be read after this
        // point.
        attributes.recycle();
    }

}
