// Stand-in for PagerBottomTabStrip (me.majiajie:pager-bottom-tab-strip:2.3.0X): the bottom tab bar; custom() lays the given tab items out in one row.
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

public class PageNavigationView extends FrameLayout {

    public PageNavigationView(Context context) {
        this(context, null);
    }

    public PageNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomBuilder custom() {
        return new CustomBuilder();
    }

    public class CustomBuilder {
        private final List<BaseTabItem> items = new ArrayList<>();

        CustomBuilder() {
        }

        public CustomBuilder addItem(BaseTabItem item) {
            items.add(item);
            return this;
        }

        /** Puts the items in the bar (equal widths) and selects the first one. */
        public NavigationController build() {
            removeAllViews();
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            for (BaseTabItem item : items) {
                row.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            }
            return new NavigationController(new ArrayList<>(items));
        }
    }
}
