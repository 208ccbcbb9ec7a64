/*
 * Radio button that can tint itself from theme colors. The constructor applies a tint from styled
 * attributes when one is given and records the useMaterialThemeColors flag. onAttachedToWindow
 * then applies the theme tint only if the flag is set and no tint exists. That tint is built once
 * from three theme colors and cached in materialTintList.
 */
package material.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.ixdatec.alarmob.R;

import m6.m_2;

import p6.c_2;

public class MaterialRadioButton extends AppCompatRadioButton {

    /*
     * States of the material theme color tint list, in this order:
     * enabled checked, enabled unchecked, disabled checked, disabled unchecked.
     */
    public static final int[][] STATE_TINT_STATES =
            new int[][] {
                    new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
                    new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked},
            };

    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attrs) {
        super(
                x6.a_2.a(context, attrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
                attrs,
                R.attr.radioButtonStyle);

        Context context2 = getContext();
        TypedArray a =
                m_2.d(
                        context2,
                        attrs,
                        u5.a_2.x,
                        R.attr.radioButtonStyle,
                        R.style.Widget_MaterialComponents_CompoundButton_RadioButton);

        // An explicit tint at index 0 makes getButtonTintList non-null, which later stops
        // onAttachedToWindow from replacing it.
        if (a.hasValue(0)) {
            setButtonTintList(c_2.a(context2, a, 0));
        }
        useMaterialThemeColors = a.getBoolean(1, false);

        // The TypedArray must be recycled after reading; no values are read from it after this.
        a.recycle();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Sets whether this RadioButton is using the material theme color palette.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing false clears the tint to null rather than restoring any tint set earlier.
        setButtonTintList(useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built on first use and then reused, so later changes to the theme colors are not picked
        // up.
        if (materialTintList == null) {
            int colorControlActivated = q.a_2.g(this, R.attr.colorControlActivated);
            int colorOnSurface = q.a_2.g(this, R.attr.colorOnSurface);
            int colorSurface = q.a_2.g(this, R.attr.colorSurface);

            // The array length follows STATE_TINT_STATES so that colors[i] pairs with row i.
            // ColorStateList takes the first matching row, so a disabled checked button matches
            // row 2, since rows 0 and 1 require enabled.
            int[] colors = new int[STATE_TINT_STATES.length];
            // Enabled checked
            colors[0] = q.a_2.i(colorSurface, colorControlActivated, 1.0f);
            // Enabled unchecked
            colors[1] = q.a_2.i(colorSurface, colorOnSurface, 0.54f);
            // Disabled checked
            colors[2] = q.a_2.i(colorSurface, colorOnSurface, 0.38f);
            // Disabled unchecked
            colors[3] = q.a_2.i(colorSurface, colorOnSurface, 0.38f);
            materialTintList = new ColorStateList(STATE_TINT_STATES, colors);
        }
        return materialTintList;
    }

}
