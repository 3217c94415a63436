/*
 * Shows a full-screen splash layout and, on a background thread, waits 2.5 seconds before opening
 * MainActivity and closing itself. Meanwhile, on the UI thread, onCreate reloads the question
 * table. It builds five parallel arrays, empties the database through the SqlDataBaseHelper
 * instance and stores one QuModule row per index. The timer starts before the inserts begin, so
 * the 2500 ms wait and the database work run at the same time.
 */
package learn.French.apps;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import learn.French.apps.sqldatabase.QuModule;
import learn.French.apps.sqldatabase.SqlDataBaseHelper;

public class Splash extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass setup runs first because the window calls below depend on the activity
        // being initialised.
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView adds content, so this call
        // must stay above the layout line.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The same flag is passed as both value and mask, which turns on only FLAG_FULLSCREEN and
        // hides the status bar for the splash.
        getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash);

        //using a thread for splash screen waiting
        Thread timer = new Thread() {
            // Runs on the new thread, not the UI thread, so the sleep below does not block
            // onCreate.
            @Override
            public void run() {
                // This is an anonymous Thread with no Runnable, so the superclass run has nothing
                // to execute and returns at once.
                super.run();
                try {
                    // Waits 2500 ms, which is 2.5 seconds, before navigating; if the thread is
                    // interrupted here, the navigation lines are skipped.
                    sleep(2500);
                    // An explicit intent naming MainActivity, built from the outer activity
                    // because this anonymous Thread is not a Context.
                    Intent starter = new Intent(Splash.this, MainActivity.class);
                    startActivity(starter);
                    // Finishing the splash removes it from the back stack, so pressing back in
                    // MainActivity does not return here.
                    finish();
                } catch (InterruptedException e) {
                    // On interruption only the stack trace is printed; MainActivity is never
                    // started and the splash stays on screen.
                    e.printStackTrace();
                }
            }
        };
        // Starting the thread here lets the database loading below proceed while the countdown
        // runs.
        timer.start();

        // Question prompts in Arabic, one per row. Each index x lines up with index x in o_1, o_2,
        // o_3, o_4 and ansr, so the six arrays must keep the same order and length.
        String qus[] = {"اي من الكلمات التالية تعني كانون الثاني ؟",
                "اي من الكلمات التالية تعني شباط ؟",
                "اي من الكلمات التالية تعني آذار ؟",
                "اي من الكلمات التالية تعني نيسان ؟",
                "اي من الكلمات التالية تعني أيار ؟",
                "اي من الكلمات التالية تعني حزيران ؟",
                "اي من الكلمات التالية تعني تموز ؟",
                "اي من الكلمات التالية تعني أحمر ؟",
                "اي من الكلمات التالية تعني برتقالي ؟",
                "اي من الكلمات التالية تعني أصفر ؟",
                "اي من الكلمات التالية تعني أخضر؟",
                "اي من الكلمات التالية تعني أزرق ؟",
                "اي من الكلمات التالية تعني بنفسجي ؟",
                "اي من الكلمات التالية تعني وردي؟",
                "اي من الكلمات التالية تعني أسود ؟",
                "اي من الكلمات التالية تعني أبيض ؟",
                "اي من الكلمات التالية تعني بني ؟",
                "اي من الكلمات التالية تعني رمادي ؟",
                "اي من الكلمات التالية تعني رأس ؟",
                "اي من الكلمات التالية تعني عين ؟",
                "اي من الكلمات التالية تعني أنف ؟",
                "اي من الكلمات التالية تعني أُذن ؟",
                "اي من الكلمات التالية تعني أرجواني؟",
                "اي من الكلمات التالية تعني بيج ؟",
                "اي من الكلمات التالية تعني لون الرمل؟",
                "اي من الكلمات التالية تعني إصبع القدم ؟",
                "اي من الكلمات التالية تعني إبهام ؟",
                "اي من الكلمات التالية تعني مِعصم ؟",
                "اي من الكلمات التالية تعني رقبة ؟",
                "اي من الكلمات التالية تعني ذراع ؟",
                "اي من الكلمات التالية تعني كوع؟",
                "اي من الكلمات التالية تعني ساق ؟",
                "اي من الكلمات التالية تعني ركبة ؟",
                "اي من الكلمات التالية تعني قدم ؟",
                "اي من الكلمات التالية تعني كاحل ؟",
                "اي من الكلمات التالية تعني جِلد؟",
                "اي من الكلمات التالية تعني لسان؟",
                "اي من الكلمات التالية تعني يدفع ؟",
                "اي من الكلمات التالية تعني يجد ؟",
                "اي من الكلمات التالية تعني يعطي ؟",
                "اي من الكلمات التالية تعني يملك ؟",
                "اي من الكلمات التالية تعني يلعب ؟",
                "اي من الكلمات التالية تعني يتعلم ؟",
                "اي من الكلمات التالية تعني يقرأ ؟",
                "اي من الكلمات التالية تعني يرى ؟",
                "اي من الكلمات التالية تعني بنك ؟",
                "اي من الكلمات التالية تعني شاطئ؟",
                "اي من الكلمات التالية تعني صحراء ؟",
                "اي من الكلمات التالية تعني أرض؟",
                "اي من الكلمات التالية تعني غابة ؟"};

        // First answer column. The correct text can sit in any of the four columns, for example
        // index 0 "janvier" is here and matches ansr[0], while ansr[1] "février" comes from o_4.
        String o_1[] = {"janvier",
                "plus",
                "dire",
                "avril",
                "on",
                "mon",
                "juillet",
                "nous",
                "comme",
                "mais",
                "vert / verte",
                "avec",
                "tout",
                "on",
                "aller",
                "voir",
                "autre",
                "gris",
                "regarder",
                "toujours",
                "puis",
                "l'oreille",
                "cela",
                "aimer",
                "non",
                "heure",
                "croire",
                "le poignet",
                "monde",
                "donc",
                "enfant",
                "la jambe",
                "seul",
                "tout",
                "tête",
                "père",
                "la langue",
                "mille",
                "premier",
                "Donner",
                "entendre",
                "ni",
                "Apprendre",
                "trois",
                "Voir",
                "ainsi",
                "an",
                "quatre",
                "La Terre",
                "terre"};
        // Second answer column; for example index 2 "mars" here is the text stored as the right
        // answer for row 2.
        String o_2[] = {"penser",
                "quel",
                "mars",
                "maison",
                "devant",
                "juin",
                "beau",
                "connaître",
                "devenir",
                "jaune",
                "mot",
                "bleu / bleue",
                "sentir",
                "rose",
                "noir / noire",
                "sembler",
                "Marron",
                "tenir",
                "ici",
                "l'oeil",
                "oui",
                "rendre",
                "toi",
                "Beige",
                "depuis",
                "attendre",
                "le pouce",
                "ami",
                "trop",
                "le bras",
                "lequel",
                "chaque",
                "amour",
                "pendant",
                "la cheville",
                "pied",
                "tant",
                "gens",
                "Trouver",
                "nom",
                "vivre",
                "reprendre",
                "entrer",
                "porter",
                "pays",
                "ciel",
                "La plage",
                "frère",
                "regard",
                "trois"};
        // Third answer column; for example index 37 "Conduire" here matches ansr[37], including
        // its capital letter.
        String o_3[] = {"jeter",
                "dix",
                "roi",
                "état",
                "mai",
                "beaucoup",
                "suivre",
                "bras",
                "orange",
                "blanc",
                "montrer",
                "tomber",
                "place",
                "ouvrir",
                "ah",
                "parti",
                "assez",
                "leur",
                "cher",
                "voilà",
                "le nez",
                "loin",
                "point",
                "visage",
                "Sable",
                "lettre",
                "franc",
                "fond",
                "force",
                "arrêter",
                "le coude",
                "commencer",
                "le genou",
                "aucun",
                "marcher",
                "la peau",
                "saint",
                "Conduire",
                "presque",
                "ailleurs",
                "travail",
                "Jouer",
                "long",
                "Lire",
                "mois",
                "fils",
                "neuf",
                "tel",
                "lever",
                "raison"};
        // Fourth answer column. "eh" and "six" share one source line but are separate entries,
        // indices 23 and 24, so the array still holds 50 items.
        String o_4[] = {"mieux",
                "février",
                "tour",
                "servir",
                "oh",
                "autour",
                "près",
                "rouge",
                "famille",
                "pourquoi",
                "souvent",
                "rire",
                "violet",
                "madame",
                "sorte",
                "blanc / blanche",
                "droit",
                "peur",
                "la tête",
                "lieu",
                "silence",
                "gros",
                "mauve",
                "eh","six",
                "l'orteil",
                "mari",
                "histoire",
                "le cou",
                "jouer",
                "feu",
                "tourner",
                "doux",
                "le pied",
                "fort",
                "heureux",
                "comme",
                "garder",
                "partie",
                "face",
                "Avoir",
                "tant",
                "gens",
                "parce que",
                "nom",
                "La banque",
                "reprendre",
                "Le désert",
                "tout",
                "La forêt"};
        // Right-answer text saved as r_ans next to the four options. Each entry is written with
        // the same spelling and capitals as one of the options at its index, for example "Beige"
        // at index 23 matches o_2[23].
        String ansr[] = {"janvier",
                "février",
                "mars",
                "avril",
                "mai",
                "juin",
                "juillet",
                "rouge",
                "orange",
                "jaune",
                "vert / verte",
                "bleu / bleue",
                "violet",
                "rose",
                "noir / noire",
                "blanc / blanche",
                "Marron",
                "gris",
                "la tête",
                "l'oeil",
                "le nez",
                "l'oreille",
                "mauve",
                "Beige",
                "Sable",
                "l'orteil",
                "le pouce",
                "le poignet",
                "le cou",
                "le bras",
                "le coude",
                "la jambe",
                "le genou",
                "le pied",
                "la cheville",
                "la peau",
                "la langue",
                "Conduire",
                "Trouver",
                "Donner",
                "Avoir",
                "Jouer",
                "Apprendre",
                "Lire",
                "Voir",
                "La banque",
                "La plage",
                "Le désert",
                "La Terre",
                "La forêt"};
        //inserting all this in database...
        SqlDataBaseHelper sqlDataBaseHelper = SqlDataBaseHelper.getInstance().Start(Splash.this);
        // Emptying the table first means each launch of the splash leaves exactly one copy of the
        // 50 rows instead of adding them again.
        sqlDataBaseHelper.ClearDataBase();  //clearing database before inserting

        // x advances only when an insert reports success, so a failed row is rebuilt and tried
        // again under the same index. For example, if AddToDataBase returns false at x = 3, x
        // stays 3 and row 3 is sent again. The bound of 50 must match every array's length, or an
        // index would fall outside an array.
        for (int x = 0; x < 50; ) {      //entering all the questions answers with options in database, retrying a row until it is stored
            boolean success;
            // A new QuModule is built on every pass, including retries, so no values carry over
            // from the previous row.
            QuModule qa = new QuModule();
            qa.setQus(qus[x]);
            qa.setAns1(o_1[x]);
            qa.setAns2(o_2[x]);
            qa.setAns3(o_3[x]);
            qa.setAns4(o_4[x]);
            qa.setR_ans(ansr[x]);
            // The boolean result from AddToDataBase is the only signal the loop uses to decide
            // whether to move on.
            success = sqlDataBaseHelper.AddToDataBase(qa);
            if (success) {
                // Advancing here, rather than in the for header, is what makes the retry work;
                // moving the increment would skip failed rows.
                x = x + 1;
            }

        }
    }
}
