/*
 * Reads elevation-overlay theme settings once, in the constructor, into final fields: an enabled
 * flag, the overlay color, the surface color and the screen density. An attribute that does not
 * resolve leaves its field at false or 0.
 */
package elevation.overlay;

import android.content.Context;
import android.util.TypedValue;

import com.privonix.guitarchord.R;

import theme.AttributeResolver;

public final class ElevationOverlayConfig {
    public final boolean enabled;
    public final int overlayColor;
    public final int surfaceColor;
    public final float density;

    public ElevationOverlayConfig(Context context) {
        boolean enabled = true;
        TypedValue enabledTypedValue = AttributeResolver.resolve(context, R.attr.elevationOverlayEnabled);
        // Enabled only when the attribute resolves, has type 18 and holds nonzero data; in every
        // other case, including a missing attribute, it is false.
        if (enabledTypedValue == null || enabledTypedValue.type != 18 || enabledTypedValue.data == 0) {
            enabled = false;
        }

        this.enabled = enabled;
        TypedValue colorValue = AttributeResolver.resolve(context, R.attr.elevationOverlayColor);
        // Uses the raw data of the resolved value as the color; an unresolved attribute gives 0.
        this.overlayColor = colorValue != null ? colorValue.data : 0;
        colorValue = AttributeResolver.resolve(context, R.attr.colorSurface);
        this.surfaceColor = colorValue != null ? colorValue.data : 0;
        // Display density, kept alongside the colors for later calculations.
        this.density = context.getResources().getDisplayMetrics().density;
    }

}
