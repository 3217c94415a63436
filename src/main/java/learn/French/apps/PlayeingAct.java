/*
 * Runs a timed multiple-choice quiz. Questions are loaded once from the SQLite helper into
 * qustList, and a random one is shown in the four answer views with a 30-second countdown. A tap
 * compares the tapped view's text with RightAns: a match adds 10 points and opens the success
 * dialog, while a miss or a timeout opens the wrong-answer dialog. Both dialogs lead back through
 * showData, which refreshes score and lives and asks for the next question. When lives are zero or
 * the list is empty, mfinish stores the score with the day's date and closes the screen; a
 * rewarded ad can set lives back to 1.
 */
package learn.French.apps;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import learn.French.apps.sqldatabase.QuModule;
import learn.French.apps.sqldatabase.SqlDataBaseHelper;

public class PlayeingAct extends AppCompatActivity implements View.OnClickListener {
    private TextView quTxt;
    private TextView Ans1;
    private TextView Ans2;
    private TextView Ans3;
    private TextView Ans4;
    TextToSpeech txtSpeech;
    private TextView timerTxt;
    private TextView scoreTxt;
    private TextView livesTxt;
    /**
     * Raised by 10 for each right answer and written to the database only by mfinish.
     */
    int score = 0;
    /**
     * Lowered only in wrongAnsStatus, where a guard keeps it from going below zero; a timeout
     * reaches setWrongDialog without changing it.
     */
    int lives = 3;
    public Dialog myDialog;
    private List<QuModule> qustList;
    private RewardedAd mMyAd;
    /**
     * The text of the current question's correct answer, compared by exact string equality with
     * the tapped view's text, so it must match one of the four answer texts character for
     * character.
     */
    private String RightAns = "";
    MyTimer myTimer;
    private MediaPlayer mp;
    public Dialog wrongDialog;

    /**
     * Builds a fresh dialog on each call but does not show it; rightAnsStatus shows it. The sound
     * plays only while mp is non-null, and stopPlaying nulls it, after which this dialog is
     * silent.
     */
    private void setRightAnsDialog() {
        myDialog = new Dialog(this);
        myDialog.setContentView(R.layout.nice_anas);
        if (mp != null)
            mp.start();
        Button nextQu = myDialog.findViewById(R.id.nextQu);

        nextQu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                showData();
            }
        });

    }

    /**
     * Builds and shows the dialog itself, and picks its buttons from lives as they stand at this
     * moment, so any decrement must happen before the call. With lives above zero, the button
     * simply dismisses the dialog and moves on to the next question.
     */
    private void setWrongDialog() {

        wrongDialog = new Dialog(this);
        wrongDialog.setContentView(R.layout.wrong_anas);
        Button exit = wrongDialog.findViewById(R.id.nextQu);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wrongDialog.dismiss();
                showData();
            }
        });

        Button showAds = wrongDialog.findViewById(R.id.showAds);
        TextView wrongAnsTxt = wrongDialog.findViewById(R.id.wrongAnsTxt);
        wrongAnsTxt.setText("الاجابه الصحيحة هي:  " + RightAns);
        showAds.setVisibility(View.GONE);
        // With no lives left and an ad ready, the ad button appears and the other button ends the
        // game; watching the ad continues it through the ad's close callback.
        if (lives == 0 && mMyAd.isLoaded()) {
            showAds.setVisibility(View.VISIBLE);
            exit.setText("اكمل اللعب ");
            exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wrongDialog.dismiss();
                    mfinish();
                }
            });


        } else if (lives == 0 && !mMyAd.isLoaded()) {
            exit.setText("اعد اللعب مرة اخرة");
            exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wrongDialog.dismiss();
                    showRewardedAd();
                    mfinish();
                    startActivity(new Intent(getApplicationContext(), PlayeingAct.class));
                }
            });
            stopPlaying();
        }

        // Registered in every case, but the button can only be tapped in the branch above that
        // made it visible.
        showAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRewardedAd();
            }
        });


        wrongDialog.show();
    }

    /**
     * Shows the ad only when it reports loaded; otherwise it just logs.
     */
    private void showRewardedAd() {
        if (mMyAd.isLoaded()) {
            RewardedAdCallback adCallback = new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {
                    // Ad opened.
                }

                // lives is set to 1 before showData because showQuestion ends the game whenever
                // lives is zero.
                @Override
                public void onRewardedAdClosed() {
                    wrongDialog.dismiss();
                    lives = 1;
                    showData();
                    showRewardedAd();// Ad closed.
                }

                @Override
                public void onUserEarnedReward(RewardItem reward) {
                    // User earned reward.
                }

                @Override
                public void onRewardedAdFailedToShow(int errorCode) {
                    // Ad failed to display
                }
            };
            mMyAd.show(PlayeingAct.this, adCallback);
        } else {
            Log.d("TAG", "The rewarded ad wasn't loaded yet.");
        }
    }

    /**
     * Creates a new RewardedAd with the unit id from the string resource and starts an
     * asynchronous load. The load callbacks are empty, so readiness is seen only through
     * isLoaded().
     */
    private void loadRewardedAd() {
        mMyAd = new RewardedAd(this,
                getString(R.string.video));
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                // Ad failed to load.
            }
        };


        mMyAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
    }


    /**
     * The timer is cancelled so its onFinish cannot open the wrong-answer dialog on top of the
     * success dialog.
     */
    private void rightAnsStatus() {
        Toast.makeText(this, "اجابه صحيه ", Toast.LENGTH_SHORT).show();
        score = score + 10;
        myTimer.cancel();
        setRightAnsDialog();
        myDialog.show();
    }

    /**
     * Decrements before setWrongDialog, so the dialog sees the new value; for example, lives 1
     * becomes 0 and the game-over buttons appear.
     */
    private void wrongAnsStatus() {
        Toast.makeText(this, "اجابه خاطئه  ", Toast.LENGTH_SHORT).show();
        if (lives > 0)
            lives--;
        myTimer.cancel();
        setWrongDialog();

    }

    /**
     * Binds the views and makes this activity the click handler for all four answers. The question
     * list is read once and reused for the whole session.
     */
    private void Ini() {
        quTxt = findViewById(R.id.qu_text);
        Ans1 = findViewById(R.id.ans1);
        Ans2 = findViewById(R.id.ans2);
        Ans3 = findViewById(R.id.ans3);
        Ans4 = findViewById(R.id.ans4);
        Ans1.setOnClickListener(this);
        Ans2.setOnClickListener(this);
        Ans3.setOnClickListener(this);
        Ans4.setOnClickListener(this);
        timerTxt = findViewById(R.id.timer_txt);
        scoreTxt = findViewById(R.id.score_txt);
        livesTxt = findViewById(R.id.lives_txt);
        qustList =  SqlDataBaseHelper.getInstance().Start(this).getAllQus();

    }

    /**
     * The parameter shadows the field. A question is drawn with replacement, so the same question
     * can come up again; with 20 questions, nextInt(20) yields an index from 0 to 19.
     */
    private void showQuestion(int lives) {


        // A new timer is made on every call, but it is started only when a question is actually
        // shown.
        myTimer = new MyTimer(30 * 1000, 1000);// 30 seconds per question
        Random r = new Random();
        int i1;
        int size = qustList.size();
        QuModule nextQuObj;
        if (lives > 0 && size>0) {
            i1 = r.nextInt(size);
            nextQuObj = qustList.get(i1);
            quTxt.setText(nextQuObj.getQus());
            Ans1.setText(nextQuObj.getAns1());
            Ans3.setText(nextQuObj.getAns3());
            Ans4.setText(nextQuObj.getAns4());
            Ans2.setText(nextQuObj.getAns2());
            RightAns = nextQuObj.getR_ans();
            myTimer.start();
        } else {
            // mfinish saves the score, so it is not saved here as well.
            mfinish();
        }

    }

    /**
     * Calendar.MONTH is zero-based, hence the +1. Day and month are not zero-padded, and the score
     * is stored as a string.
     */
    private void mfinish() {
        Calendar cal = Calendar.getInstance();
        String date = "" + cal.get(Calendar.DAY_OF_MONTH) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.YEAR);
        SqlDataBaseHelper.getInstance().Start(this).AddNewScore("" + score, date);
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.game_score);
        // MediaPlayer.create returns null when creation fails, which is why every use of mp checks
        // for null.
        mp = MediaPlayer.create(this, R.raw.far);
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Must run before showQuestion, which reads qustList and the answer views.
        Ini();
        // loadRewardedAd must run before anything reads mMyAd, since setWrongDialog and
        // showRewardedAd call mMyAd.isLoaded() with no null check.
        loadRewardedAd();
        showQuestion(lives);
        // Loading is asynchronous, so right after loadRewardedAd the ad is usually not ready yet
        // and this call only logs.
        showRewardedAd();
        // Initialisation is asynchronous; the French locale is set only if the engine reports
        // success.
        txtSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                if (i != TextToSpeech.ERROR) {
                    txtSpeech.setLanguage(Locale.FRANCE);
                }

            }
        });
    }

    private boolean checkAns(String clickedButtonTxt) {

        return clickedButtonTxt.equals(RightAns);
    }

    private void mOnClickHandler(View v) {
        TextView clickedButton = (TextView) v;
        // Appending "" turns the view's CharSequence into a String for equals.
        String  clickedButtonTxt = clickedButton.getText()+"";
        Log.e("Ans Chack", clickedButtonTxt+"  "+ RightAns);

        if (checkAns(clickedButtonTxt)) {


            rightAnsStatus();

        } else {
            wrongAnsStatus();


        }

    }

    @Override
    public void onClick(View v) {

        mOnClickHandler(v);

    }

    /**
     * Ticks once a second with whole seconds left, using integer division, so 29,999 ms shows as
     * 29.
     */
    class MyTimer extends CountDownTimer {

        MyTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            timerTxt.setText(millisUntilFinished / 1000 + "");
            Log.e("Timer", millisUntilFinished / 1000 + "");
        }

        @Override
        public void onFinish() {
            // Expiry is handled like a wrong answer but goes straight to the dialog.
            myTimer.cancel();

            setWrongDialog();


        }


    }

    private void showData() {

        scoreTxt.setText(score + "");
        livesTxt.setText(lives + "");

        showQuestion(lives);


    }


    /**
     * Cancelling stops a later tick or onFinish from touching a closing screen. This path closes
     * without calling mfinish, so the score is not stored.
     */
    @Override
    public void onBackPressed() {
        myTimer.cancel();
        finish();
    }

    @Override
    protected void onDestroy() {
        stopPlaying();
        // Frees the speech engine that onCreate created.
        txtSpeech.shutdown();
        super.onDestroy();
    }

    /**
     * Setting mp to null makes repeat calls harmless and disables the success sound afterwards.
     */
    private void stopPlaying() {

        if (mp != null) {

            mp.stop();

            mp.release();

            mp = null;

        }
    }
}
