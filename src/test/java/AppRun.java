/*
 * Runs the Screen JUnit class from a plain main through JUnitCore. The Activity name travels to it
 * as a system property, since JUnit builds the test class itself. Screen.show resolves the name
 * against the manifest, starts the Activity and lets the main looper run two seconds. It then
 * walks the view tree printing visible texts and draws the decor view into a PNG file.
 */
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app in its host: launches under Robolectric the Activity named on the command line
 * (a manifest Activity's class name, with or without its package; ActMain when none is named),
 * prints the texts on its screen and saves a screenshot in target/. Not a test: see the README.
 */
public class AppRun {

    public static void main(String[] args) {
        // Set before the run starts, since Robolectric reads its properties when the runner is set
        // up.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // Only the first argument is read; any further ones are ignored.
        System.setProperty("apprun.activity", args.length > 0 ? args[0] : "ActMain");
        Result result = new JUnitCore().run(Request.aClass(Screen.class));
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // Exits with 1 when show failed, after each failure's trace has gone to stderr, so a
        // calling script can test the status.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Native graphics mode lets screen.draw paint real pixels into the bitmap that becomes the
     * screenshot.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Screen {

        @Test
        public void show() throws Exception {
            // setup() takes the Activity through create, start, post-create, resume and visible,
            // so its layout is in the window before it is read.
            Activity activity = Robolectric.buildActivity(activityClass(System.getProperty("apprun.activity"))).setup().get();
            // Runs main-looper tasks posted up to two seconds ahead, so delayed work lands before
            // the texts and the shot are taken.
            ShadowLooper.idleMainLooper(Duration.ofSeconds(2).toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
            View screen = activity.getWindow().getDecorView();
            System.out.println(activity.getClass().getName() + ":");
            printTexts(screen);
            // Sized from the decor view's laid-out size; a zero width or height makes createBitmap
            // throw.
            Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(shot));
            // Named by the Activity's simple name, so a second run of the same Activity overwrites
            // the first shot. The target directory must already exist under the working directory,
            // or FileOutputStream throws.
            File file = new File("target", "AppRun-" + activity.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // The quality argument has no effect for PNG, which is lossless.
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + file.getAbsolutePath());
        }

        /**
         * The manifest's Activity of that name.
         */
        private static Class<? extends Activity> activityClass(String name) throws Exception {
            // Reads the app's own package with GET_ACTIVITIES, so only Activities declared in the
            // manifest can be found.
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            for (ActivityInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                    .getPackageInfo(pkg, PackageManager.GET_ACTIVITIES).activities) {
                // A bare name must follow a dot, so "ActMain" finds "com.base.ActMain" but not
                // "com.base.OldActMain". When two packages hold the same simple name, the first
                // entry in manifest order wins.
                if (info.name.equals(name) || info.name.endsWith("." + name)) {
                    // asSubclass throws ClassCastException if the declared class is not an
                    // Activity.
                    return Class.forName(info.name).asSubclass(Activity.class);
                }
            }
            throw new IllegalArgumentException("no Activity " + name + " in the manifest");
        }

        private static void printTexts(View view) {
            // A hidden or gone view drops its whole subtree, so texts inside it are not printed
            // even when their own visibility is VISIBLE.
            if (view.getVisibility() != View.VISIBLE) return;
            // Button and EditText extend TextView, so their texts print too; empty texts are
            // skipped.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            // Goes depth first in child order, so texts print in tree order, all indented two
            // spaces whatever their depth.
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
