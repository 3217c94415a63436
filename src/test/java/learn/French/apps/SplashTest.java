/*
 * Checks the launch path: the manifest's launch intent opens Splash, which stores exactly fifty
 * questions and, after a short real-time wait, finishes and starts MainActivity.
 */
package learn.French.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.util.List;

import learn.French.apps.sqldatabase.QuModule;
import learn.French.apps.sqldatabase.SqlDataBaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launchStoresQuestionsThenOpensMainActivity() throws InterruptedException {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Splash.class.getName(), launch.getComponent().getClassName());
        Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        // Checked right after setup, before the wait below.
        assertEquals(50, SqlDataBaseHelper.getInstance().Start(app).getAllQus().size());

        // Waits in real time, up to 50 sleeps of 100 ms or 5 s in all, instead of idling the
        // looper, and stops once Splash finishes.
        for (int i = 0; i < 50 && !splash.isFinishing(); i++) {
            Thread.sleep(100);
        }
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void everyLaunchLeavesExactlyTheFiftyQuestions() {
        // Two launches in one test: if each appended, the table would hold 100 rows, so fifty
        // means each launch replaces the set.
        Robolectric.buildActivity(Splash.class).create();
        Robolectric.buildActivity(Splash.class).create();

        List<QuModule> all = SqlDataBaseHelper.getInstance().Start(app).getAllQus();
        assertEquals(50, all.size());
        // getAllQus orders by id, so index 0 is the first row stored and index 49 the last.
        QuModule first = all.get(0);
        assertEquals("اي من الكلمات التالية تعني كانون الثاني ؟", first.getQus());
        assertEquals("janvier", first.getAns1());
        assertEquals("penser", first.getAns2());
        assertEquals("jeter", first.getAns3());
        assertEquals("mieux", first.getAns4());
        assertEquals("janvier", first.getR_ans());
        assertEquals("La forêt", all.get(49).getR_ans());
    }
}
