/*
 * Drives a cold start under Robolectric: it resolves the package's launch intent, starts that
 * activity, advances five seconds of main-looper time so the splash starts MainActivity, then
 * builds MainActivity, waits for its version query, prints the texts on screen and on any dialog,
 * and saves a PNG of the screen.
 */
package com.briravio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.briravio.xzApp.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start, as the README's start command runs it: the manifest's launcher with the
 * stand-in server, the splash counting down into the main screen, whose texts are printed and
 * whose picture is written to target/app-start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

    @Test
    public void launcherCountsDownIntoTheMainScreen() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.briravio.xzApp");
        // The launcher class is looked up by name from the manifest's launch intent, so the test
        // follows whichever activity the manifest marks as launcher.
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("The splash shows: " + texts(splash.getWindow().getDecorView()));
        // Advancing the looper clock runs every delayed message posted within five seconds without
        // real waiting; Robolectric only records the activity started, so it is built by hand
        // below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The version request shows MainActivity has begun its start-up calls; the extra second of
        // looper time lets its answer be handled and drawn.
        waitForRequest("f=version");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View screen = main.getWindow().getDecorView();
        System.out.println("MainActivity shows: " + texts(screen));
        if (ShadowDialog.getLatestDialog() != null) {
            System.out.println("over it, a dialog: " + texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        }
        // The bitmap takes the decor view's laid-out size, and NATIVE graphics mode makes draw
        // produce real pixels.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The buildDir system property chooses the folder, falling back to target when it is
        // unset.
        try (FileOutputStream out = new FileOutputStream(System.getProperty("buildDir", "target") + "/app-start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
