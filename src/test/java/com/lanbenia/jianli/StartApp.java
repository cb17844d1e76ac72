/*
 * Launches the app as a user would and prints what came up: the screen's class and title, its
 * visible view tree, a dialog still showing, the latest toast and the path of the saved PNG.
 */
package com.lanbenia.jianli;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * "Starts" the app under Robolectric: launcher activity of the manifest (or -Dstart.activity=.Foo), main looper run
 * 2 s ahead, the visible activity's view tree printed and drawn to target/start/Foo.png.
 *   mvn test -Dtest=StartApp                      (full build first)
 *   mvn surefire:test -Dtest=StartApp             (after a build: only runs it, ~10 s)
 *   ... -Dstart.activity=.ui.activity.MainActivity -Dstart.qualifiers=+night (or w411dp-h891dp-night-xxhdpi)
 * Its name does not end in Test, so a plain `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        // This must run before the launch, so the account calls of the first screens already reach
        // the server.
        TestSupport.startAccountServer(); // the account API talks to the local stand-in
        String qualifiers = System.getProperty("start.qualifiers", "");
        // A value starting with + is added to the @Config qualifiers; any other value replaces
        // them.
        if (!qualifiers.isEmpty()) RuntimeEnvironment.setQualifiers(qualifiers);
        Intent intent = AppRunner.startIntent();
        assertNotNull("no MAIN/LAUNCHER activity in AndroidManifest.xml", intent);
        Activity a = AppRunner.launch(intent);
        // The file is named after the visible activity, so launching a different activity writes a
        // different file.
        File png = new File("target/start/" + a.getClass().getSimpleName() + ".png");
        AppRunner.screenshot(a, png);
        System.out.println("=== " + a.getClass().getName() + " (title \"" + a.getTitle() + "\")");
        System.out.print(AppRunner.dump(a.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog is skipped.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("=== dialog");
            System.out.print(AppRunner.dump(dialog.getWindow().getDecorView()));
        }
        // Only the most recent toast is printed.
        if (ShadowToast.getLatestToast() != null) System.out.println("=== toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        System.out.println("=== screenshot: " + png.getAbsolutePath());
    }
}
