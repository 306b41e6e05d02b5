// Stand-in for StatusLib (crossoverone statuslib, JitPack): sets the status bar colour, draw-behind and dark/light icons through the window.
package crossoverone.statuslib;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class StatusUtil {

    private StatusUtil() {
    }

    /**
     * isTransparent: the layout goes under the status bar; isBlackText: dark status bar icons/text
     * (light icons otherwise).
     */
    public static void setSystemStatus(Activity activity, boolean isTransparent, boolean isBlackText) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (isTransparent) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isBlackText) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            else flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setUseStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** surfaceColor is used instead of color where dark status bar icons are not available (before Android 6). */
    public static void setUseStatusBarColor(Activity activity, int color, int surfaceColor) {
        setUseStatusBarColor(activity, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? color : surfaceColor);
    }
}
