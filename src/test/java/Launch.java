/*
 * Opens activities as the system would, from an intent, and reads back what they show.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the Android launcher does and prints the screen it leads to: mvn -q test -Dtest=Launch */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        System.out.println(start());
    }

    /**
     * Follows the launcher intent to the first activity, then to the activity that one starts, and
     * reports that screen's class and the URL its WebView last loaded.
     */
    static String start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity home = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        Activity screen = open(shadowOf(home).getNextStartedActivity());
        return screen.getClass().getSimpleName() + " shows " + shadowOf((WebView) content(screen)).getLastLoadedUrl();
    }

    static Activity open(Intent intent) throws Exception {
        // Needs an explicit component; an implicit intent, such as a Custom Tab's, has none and
        // throws NullPointerException here.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static View content(Activity activity) {
        // The first child of android.R.id.content is the view that was given to setContentView.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }
}
