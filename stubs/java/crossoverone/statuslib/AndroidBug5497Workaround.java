// Stand-in for StatusLib (crossoverone statuslib, JitPack): shrinks the content view to the visible area while the soft keyboard is open in a full-screen window.
package crossoverone.statuslib;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class AndroidBug5497Workaround {

    private final View mChild;
    private final ViewGroup.LayoutParams mParams;
    private int mLastUsable;

    private AndroidBug5497Workaround(View child) {
        mChild = child;
        mParams = child.getLayoutParams();
        child.getViewTreeObserver().addOnGlobalLayoutListener(this::resize);
    }

    public static void assistActivity(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (content == null || content.getChildCount() == 0) return;
        new AndroidBug5497Workaround(content.getChildAt(0));
    }

    private void resize() {
        Rect visible = new Rect();
        mChild.getWindowVisibleDisplayFrame(visible);
        int usable = visible.bottom;
        if (usable == mLastUsable || usable <= 0) return;
        mLastUsable = usable;
        int full = mChild.getRootView().getHeight();
        int keyboard = full - usable;
        mParams.height = keyboard > full / 4 ? full - keyboard : ViewGroup.LayoutParams.MATCH_PARENT;
        mChild.requestLayout();
    }
}
