package learn.French.apps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README): runs the app in Robolectric, its host here, as Android does:
 * the manifest's launch intent, then each activity that the shown one starts, printing each
 * screen's activity and visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The loop follows each started activity and stops when a screen starts none in time.
        while (intent != null) {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // The intent is passed on, so each activity sees the one it was started with.
            Activity screen = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("== " + type.getSimpleName());
            print(screen.getWindow().getDecorView());
            intent = null;
            // This waits in real time up to 40 × 100 ms = 4 s, because Splash starts the next
            // screen on a delay.
            for (int i = 0; i < 40 && intent == null; i++) {
                Thread.sleep(100);
                intent = shadowOf(screen).getNextStartedActivity();
            }
        }
    }

    private static void print(View view) {
        // Only text views shown along their whole parent chain are printed, so GONE views are
        // skipped. Buttons are TextViews, so their labels print too.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("   " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
