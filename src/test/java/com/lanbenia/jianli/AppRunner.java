/*
 * Drives an app launch without a device. settle advances the main looper in steps, and launch
 * follows the chain of activities each screen starts. dump and screenshot report what ended up on
 * screen. Callers pass the intent from startIntent to launch and hand the returned activity on; no
 * state is kept between calls.
 */
package com.lanbenia.jianli;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Helpers to "run" the app under Robolectric: launch, let it settle, print the view tree, save a PNG. */
final class AppRunner {
    private AppRunner() {}

    /** Runs the main looper 2 s ahead (delayed posts, e.g. a splash screen's) while background threads (Glide) get real time. */
    static void settle() {
        // Twenty steps of 100 ms make the 2 s. The 20 ms sleeps add about 0.4 s of real time,
        // spread out so that worker threads can post results between steps.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Creates, starts, resumes and shows the intent's activity, then follows any activity it starts itself. */
    static Activity launch(Intent intent) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Activity visible = null;
        // At most five hops; the chain stops when no further activity was started or the intent
        // names no component.
        for (int hop = 0; hop < 5 && intent != null && intent.getComponent() != null; hop++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(cls, intent).setup().get();
            settle();
            // The first activity is kept, and a later one replaces it only if it is not finishing.
            // So a splash that opens the main screen and finishes yields the main screen.
            if (visible == null || !a.isFinishing()) visible = a;
            // getNextStartedActivity removes the intent it returns, so each started activity is
            // followed once.
            intent = shadowOf(app).getNextStartedActivity();
        }
        return visible;
    }

    /** The launcher activity of the merged manifest (MAIN/LAUNCHER), or -Dstart.activity=.Foo / com.x.Foo */
    static Intent startIntent() {
        Application app = RuntimeEnvironment.getApplication();
        String cls = System.getProperty("start.activity", "");
        if (!cls.isEmpty()) {
            // A leading dot is relative to the package: ".ui.Foo" becomes the package name
            // followed by ".ui.Foo".
            return new Intent(Intent.ACTION_MAIN).setClassName(app, cls.startsWith(".") ? app.getPackageName() + cls : cls);
        }
        // Returns null when the manifest has no launcher activity.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    static String dump(View v) {
        StringBuilder sb = new StringBuilder();
        dump(v, "", sb);
        return sb.toString();
    }

    private static void dump(View v, String indent, StringBuilder sb) {
        // Invisible and gone views are left out, together with their children.
        if (v.getVisibility() != View.VISIBLE) return;
        sb.append(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID && (v.getId() >>> 24) != 0) { // not a View.generateViewId()
            // An id with no resource name still prints its line, just without the name.
            try { sb.append(" #").append(v.getResources().getResourceEntryName(v.getId())); } catch (RuntimeException ignored) { }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(" \"").append(((TextView) v).getText()).append('"');
        if (v.getContentDescription() != null) sb.append(" [").append(v.getContentDescription()).append(']');
        if (v instanceof ImageView) sb.append(((ImageView) v).getDrawable() != null ? " (image)" : " (no image)");
        // Sizes are the laid-out pixels; a view that has not been laid out prints 0x0.
        sb.append(" ").append(v.getWidth()).append('x').append(v.getHeight()).append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ", sb);
        }
    }

    /** Draws the activity's decor view into a bitmap and writes it as PNG (real pixels need @GraphicsMode(NATIVE)). */
    static Bitmap screenshot(Activity a, File png) throws IOException {
        View root = a.getWindow().getDecorView();
        // The decor view must be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return bmp;
    }
}
