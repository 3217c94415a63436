/*
 * Checks that pressing the play button on MainActivity asks Android to start PlayeingAct.
 */
package learn.French.apps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void buttonStartsAGame() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.play).performClick();
        // Robolectric records started activities instead of running them, so the next recorded
        // intent names the target.
        assertEquals(PlayeingAct.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
