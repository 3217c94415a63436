/*
 * Drives PlayeingAct under Robolectric against a database holding one stored question whose right
 * answer is the second option. Tests click answer buttons and the latest dialog's nextQu button,
 * and advance the main looper clock to run the countdown. They then read labels, toasts, dialogs,
 * the finishing state, the next started activity and the saved score rows. Whether the rewarded ad
 * has loaded depends on setup(), which idles the looper, versus create(), which does not.
 */
package learn.French.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.time.Duration;
import java.util.Calendar;

import learn.French.apps.sqldatabase.QuModule;
import learn.French.apps.sqldatabase.SqlDataBaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayeingActTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void storeOneQuestion() {
        // Robolectric's MediaPlayer.create returns null until it is told what the media holds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // Each test begins with this single row, so every next question shows it again; the right
        // answer, rouge, is ans2.
        QuModule qa = new QuModule();
        qa.setQus("اي من الكلمات التالية تعني أحمر ؟");
        qa.setAns1("nous");
        qa.setAns2("rouge");
        qa.setAns3("bras");
        qa.setAns4("connaître");
        qa.setR_ans("rouge");
        SqlDataBaseHelper.getInstance().Start(app).AddToDataBase(qa);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Moves the main looper's clock forward, running any posted or delayed work due in that span,
     * such as countdown ticks.
     */
    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * ans1 holds nous, never the stored right answer.
     */
    private void answerWrong(PlayeingAct game) {
        game.findViewById(R.id.ans1).performClick();
    }

    /**
     * Three wrong answers starting from 3 lives leave 0; between them nextQu dismisses the
     * previous wrong-answer dialog, and the third dialog stays open for the caller.
     */
    private void loseAllLives(PlayeingAct game) {
        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                nextQuestion();
            }
            answerWrong(game);
        }
    }

    private void nextQuestion() {
        ShadowDialog.getLatestDialog().findViewById(R.id.nextQu).performClick();
    }

    /**
     * Reads the scores table straight from the database file, read-only, as one string: a row with
     * score 10 becomes 10, a space, its date and a semicolon.
     */
    private String savedScores() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                app.getDatabasePath("learn_french.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor c = db.rawQuery("SELECT score, date FROM scores", null);
        StringBuilder rows = new StringBuilder();
        while (c.moveToNext()) {
            rows.append(c.getString(0)).append(' ').append(c.getString(1)).append(';');
        }
        c.close();
        db.close();
        return rows.toString();
    }

    private static String today() {
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the +1; the parts are not zero-padded, matching
        // the saved date format.
        return cal.get(Calendar.DAY_OF_MONTH) + "-" + (cal.get(Calendar.MONTH) + 1) + "-"
                + cal.get(Calendar.YEAR);
    }

    @Test
    public void showsAStoredQuestionWithCountdownLabelsAndBanner() {
        PlayeingAct game = Robolectric.buildActivity(PlayeingAct.class).setup().get();
        assertEquals("اي من الكلمات التالية تعني أحمر ؟", text(game, R.id.qu_text));
        assertEquals("nous", text(game, R.id.ans1));
        assertEquals("rouge", text(game, R.id.ans2));
        assertEquals("bras", text(game, R.id.ans3));
        assertEquals("connaître", text(game, R.id.ans4));
        // The timer reads 29 right after setup and 24 after five seconds of looper time, one step
        // per second.
        assertEquals("29", text(game, R.id.timer_txt));
        idleFor(5);
        assertEquals("24", text(game, R.id.timer_txt));
        assertEquals("0", text(game, R.id.score_txt));
        assertEquals("3", text(game, R.id.lives_txt));
        assertTrue(game.findViewById(R.id.adView) instanceof AdView);
    }

    @Test
    public void rightAnswerScoresTenAndOpensTheRightDialog() {
        PlayeingAct game = Robolectric.buildActivity(PlayeingAct.class).setup().get();
        game.findViewById(R.id.ans2).performClick();
        assertEquals("اجابه صحيه ", ShadowToast.getTextOfLatestToast());
        Dialog right = ShadowDialog.getLatestDialog();
        assertTrue(right.isShowing());
        assertNull(right.findViewById(R.id.wrongAnsTxt));
        // With the dialog open, 31 seconds pass without a new dialog, so no timeout fires behind
        // it.
        idleFor(31);
        assertEquals(right, ShadowDialog.getLatestDialog());

        nextQuestion();
        assertFalse(right.isShowing());
        assertEquals("10", text(game, R.id.score_txt));
        assertEquals("3", text(game, R.id.lives_txt));
        // The one stored question is shown again after moving on.
        assertEquals("rouge", text(game, R.id.ans2));
    }

    @Test
    public void wrongAnswerCostsALifeAndShowsTheRightAnswer() {
        PlayeingAct game = Robolectric.buildActivity(PlayeingAct.class).setup().get();
        answerWrong(game);
        assertEquals("اجابه خاطئه  ", ShadowToast.getTextOfLatestToast());
        Dialog wrong = ShadowDialog.getLatestDialog();
        assertEquals("الاجابه الصحيحة هي:  rouge", text(wrong, R.id.wrongAnsTxt));
        // The ad offer stays hidden while lives remain.
        assertEquals(View.GONE, wrong.findViewById(R.id.showAds).getVisibility());
        idleFor(31);
        assertEquals(wrong, ShadowDialog.getLatestDialog());

        nextQuestion();
        assertFalse(wrong.isShowing());
        assertEquals("2", text(game, R.id.lives_txt));
        assertEquals("0", text(game, R.id.score_txt));
    }

    @Test
    public void timeOutOpensTheWrongDialogAndKeepsLivesAndScore() {
        PlayeingAct game = Robolectric.buildActivity(PlayeingAct.class).setup().get();
        // Thirty seconds of looper time end the countdown and open the wrong-answer dialog without
        // costing a life.
        idleFor(30);
        Dialog wrong = ShadowDialog.getLatestDialog();
        assertTrue(wrong.isShowing());
        assertEquals("الاجابه الصحيحة هي:  rouge", text(wrong, R.id.wrongAnsTxt));
        nextQuestion();
        assertEquals("3", text(game, R.id.lives_txt));
        assertEquals("0", text(game, R.id.score_txt));
    }

    @Test
    public void gameOverWithNoAdReadySavesTheScoreAndStartsANewGame() {
        // Answering before the main looper idles: the rewarded ad has not loaded yet.
        PlayeingAct game = Robolectric.buildActivity(PlayeingAct.class).create().get();
        // One right answer first, so the saved score is 10.
        game.findViewById(R.id.ans2).performClick();
        nextQuestion();
        loseAllLives(game);
        Dialog wrong = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, wrong.findViewById(R.id.showAds).getVisibility());
        assertEquals("اعد اللعب مرة اخرة", text(wrong, R.id.nextQu));

        // Pressing the game-over button saves one score row dated today, finishes this screen and
        // starts a fresh PlayeingAct.
        nextQuestion();
        assertEquals("10 " + today() + ";", savedScores());
        assertTrue(game.isFinishing());
        assertEquals(PlayeingAct.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rightAnswerAfterTheNoAdGameOverDialogIsCancelledStillOpensTheRightDialog() {
        PlayeingAct game = Robolectric.buildActivity(PlayeingAct.class).create().get();
        loseAllLives(game);
        // Back cancels the game-over dialog instead of pressing its button.
        ShadowDialog.getLatestDialog().onBackPressed();
        game.findViewById(R.id.ans2).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.wrongAnsTxt));
    }

    @Test
    public void gameOverWithAnAdReadyOffersALifeForWatchingIt() {
        // setup() idles the main looper, so the rewarded ad's posted load has run and the ad
        // counts as loaded.
        PlayeingAct game = Robolectric.buildActivity(PlayeingAct.class).setup().get();
        loseAllLives(game);
        Dialog wrong = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, wrong.findViewById(R.id.showAds).getVisibility());
        // Showing the ad in this activity grants the reward at once, which closes the dialog and
        // restores one life.
        wrong.findViewById(R.id.showAds).performClick();
        assertFalse(wrong.isShowing());
        assertEquals("1", text(game, R.id.lives_txt));
        assertFalse(game.isFinishing());
    }

    @Test
    public void gameOverWithAnAdReadyEndsTheGameWhenTheAdIsDeclined() {
        PlayeingAct game = Robolectric.buildActivity(PlayeingAct.class).setup().get();
        loseAllLives(game);
        assertEquals("اكمل اللعب ", text(ShadowDialog.getLatestDialog(), R.id.nextQu));
        // Declining finishes the game with score 0 saved and, unlike the no-ad case, starts no new
        // game.
        nextQuestion();
        assertTrue(game.isFinishing());
        assertEquals("0 " + today() + ";", savedScores());
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void emptyQuestionListEndsTheGameWithItsScoreSaved() {
        // Removes the row stored in storeOneQuestion, so the game finds no question as soon as it
        // starts.
        SqlDataBaseHelper.getInstance().Start(app).ClearDataBase();
        PlayeingAct game = Robolectric.buildActivity(PlayeingAct.class).setup().get();
        assertTrue(game.isFinishing());
        assertEquals("0 " + today() + ";", savedScores());
    }

    @Test
    public void backStopsTheTimerAndClosesTheGame() {
        PlayeingAct game = Robolectric.buildActivity(PlayeingAct.class).setup().get();
        game.onBackPressed();
        assertTrue(game.isFinishing());
        // After back, 31 seconds of looper time bring no dialog, so the countdown no longer runs.
        idleFor(31);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
