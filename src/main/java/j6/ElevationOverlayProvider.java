/*
 * Tints a background color toward the theme's overlay color by an amount that grows with
 * elevation. It does so only when the theme enables overlays and the color, made opaque, equals
 * the theme's surface color. The constructor reads the four theme and display values once.
 */
package j6;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;
import com.ixdatec.alarmob.R;

public class ElevationOverlayProvider {
    public final boolean enabled;
    public final int surfaceColor;
    public final int overlayColor;
    public final float density;

    public int applyElevationOverlay(int backgroundColor, float elevation) {
        if (this.enabled && ColorUtils.setAlphaComponent(backgroundColor, 255) == this.surfaceColor) {
            float density = this.density;
            // The alpha fraction is (4.5 * ln(1 + elevation/density) + 2) / 100, capped at 1. For
            // example, elevation 16 with density 2 gives ln 9 ≈ 2.197, so (9.89 + 2) / 100 ≈
            // 0.119. Zero or negative elevation or density gives 0, which leaves the color
            // unchanged.
            float overlayAlphaFraction = !(density <= 0.0F) && !(elevation <= 0.0F) ? Math.min((4.5F * (float) Math.log1p((double) (elevation / density)) + 2.0F) / 100.0F, 1.0F) : 0.0F;
            int backgroundAlpha = Color.alpha(backgroundColor);
            // Layers onto the opaque color, then restores the caller's original alpha, so a
            // half-transparent surface stays half-transparent.
            backgroundColor = ColorUtils.setAlphaComponent(MaterialColors.layer(ColorUtils.setAlphaComponent(backgroundColor, 255), this.overlayColor, overlayAlphaFraction), backgroundAlpha);
        }

        return backgroundColor;
    }

    public ElevationOverlayProvider(Context context) {
        this.enabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        this.surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }
}
