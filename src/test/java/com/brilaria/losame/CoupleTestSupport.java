package com.brilaria.losame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.brilaria.losame.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the couple-area job tests share: waiting with frames (lists lay out on a frame), views by text, the date picker. */
public class CoupleTestSupport {
    /** As TestSupport.await, letting the clock run a frame at a time so that lists lay out their rows. */
    public static void await(BooleanSupplier condition) {
        TestSupport.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** MainActivity as the splash opens it after a login (flag 10003, the guard tab); the tab at this index is tapped and returned. */
    public static androidx.fragment.app.Fragment mainTab(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("flag", 10003);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        click(((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0)).getChildAt(tab));
        for (androidx.fragment.app.Fragment shown : main.getSupportFragmentManager().getFragments()) {
            if (shown.isResumed()) {
                return shown;
            }
        }
        throw new AssertionError("no tab shown");
    }

    /** Starts the activity the app started last, which must be of this class. */
    public static <T extends Activity> ActivityController<T> started(Class<T> screen) {
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup();
    }

    /** Clicks and lets the main looper run (ButterKnife takes one click per frame). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns a wheel to the index as a finger would, telling its listener. */
    public static void spin(View wheel, int index) {
        com.contrarywind.view.WheelView view = (com.contrarywind.view.WheelView) wheel;
        int old = view.getValue();
        view.setCurrentItem(index);
        shadowOf(view).getOnValueChangeListener().onValueChange(view, old, index);
    }

    public static View byText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = byText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (a direct child of a RecyclerView) that holds the view. */
    public static View row(View view) {
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The first view of this class under the view, the view itself included. */
    public static <T extends View> T firstOf(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = firstOf(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** In the open solar/lunar date picker: chooses the calendar, moves the year wheel and confirms. */
    public static void pickInCalendar(String calendar, int year) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        click(byText(root, calendar));
        wheels(root).get(0).setCurrentItem(year - 1901);
        click(byText(root, "确定"));
        assertFalse(dialog.isShowing());
    }

    /** The wheels under the view, in order. */
    public static List<com.contrarywind.view.WheelView> wheels(View root) {
        List<com.contrarywind.view.WheelView> wheels = new ArrayList<>();
        collect(root, wheels);
        return wheels;
    }

    private static void collect(View view, List<com.contrarywind.view.WheelView> into) {
        if (view instanceof com.contrarywind.view.WheelView) {
            into.add((com.contrarywind.view.WheelView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
