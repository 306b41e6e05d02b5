/*
 * Launches one app screen under Robolectric against a freshly started StubServer, prints its
 * visible view tree and saves a PNG of it. show picks the activity from the package's launch
 * intent, or from the show.activity property when it is set, and drives it to a visible state. It
 * then dumps the decor view and runs the main looper so a dialog opened at start can show; that
 * dialog is dumped as well and painted centred over a dimmed copy of the screen. dump walks views
 * depth-first and leaves out invisible subtrees. The server is stopped in a finally block, so it
 * also shuts when launching or drawing throws.
 */
package com.brilaria.losame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import backend.StubServer;

/**
 * Not a test: starts the app for a person (scripts/show-app.sh). Starts the stand-in backend,
 * launches the launcher activity as Android does (or the activity named by -Dshow.activity),
 * prints the visible view tree and saves a PNG of the screen (-Dshow.png, default
 * target/screen.png). Surefire's *Test pattern skips it; -Dtest=ShowApp selects it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ShowApp {

    @Test
    public void show() throws Exception {
        // Started before the activity is built, so requests the screen makes at start have a
        // server to reach.
        StubServer server = StubServer.start();
        try {
            // An empty value, the default, means the launcher activity is used instead of a named
            // one.
            String name = System.getProperty("show.activity", "");
            Intent intent = name.isEmpty()
                    ? RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                    : new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
            // getLaunchIntentForPackage returns null when the manifest declares no launcher
            // activity.
            if (intent == null) {
                throw new IllegalStateException("no launcher activity in the build yet: name one with -Dshow.activity");
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // visible() attaches the window so views are measured and laid out; without it the
            // root could be 0 wide, and createBitmap below rejects a 0 size.
            Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
            View root = activity.getWindow().getDecorView();
            System.out.println("=== " + type.getName() + " (backend " + server.base + ") ===");
            dump(root, "");

            // a dialog the screen opened at its start (e.g. the agreement of a first start) shows over it
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            View dialogView = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
            if (dialogView != null) {
                System.out.println("=== dialog ===");
                dump(dialogView, "");
            }

            File png = new File(System.getProperty("show.png", "target/screen.png"));
            // With the mdpi qualifier above (density 1), 360dp by 640dp gives a 360x640 px bitmap.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            if (dialogView != null) {
                // A dialog window that has not been laid out has width 0, so it is measured to the
                // screen's exact width and at most its height, then laid out at the origin.
                if (dialogView.getWidth() == 0) {
                    dialogView.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.AT_MOST));
                    dialogView.layout(0, 0, dialogView.getMeasuredWidth(), dialogView.getMeasuredHeight());
                }
                // Half-opaque black over the whole screen, as behind a shown dialog.
                canvas.drawColor(0x80000000);
                // Centres the dialog: e.g. a 300 px wide dialog on the 360 px screen is shifted
                // right by (360 - 300) / 2 = 30 px.
                canvas.translate((root.getWidth() - dialogView.getWidth()) / 2f, (root.getHeight() - dialogView.getHeight()) / 2f);
                dialogView.draw(canvas);
            }
            try (OutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
        } finally {
            server.stop();
        }
    }

    private static void dump(View view, String indent) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // Views without an id are printed by class name only.
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws a RuntimeException for an id with no resource entry,
                // e.g. one generated at runtime; the line then goes out without a name.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id without a name
            }
        }
        // EditText extends TextView, so input fields print their text and also their hint when one
        // is set.
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            line.append(" \"").append(text.getText()).append('"');
            if (text.getHint() != null) {
                line.append(" hint \"").append(text.getHint()).append('"');
            }
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level adds two spaces of indent.
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
