/*
 * Keeps one process-wide SQLite database with a qus table of quiz rows and a scores table. Start
 * must be called first to build the open helper, and every other method uses that helper, failing
 * while it is still null. Questions are cleared and added one row at a time and read back in
 * insertion order, while scores are appended as text pairs.
 */
package learn.French.apps.sqldatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's one database on the device: the questions that Splash stores and the scores that
 * PlayeingAct saves at the end of each game.
 */
public class SqlDataBaseHelper {
    /**
     * Created eagerly, so every caller shares this instance and its helper.
     */
    private static final SqlDataBaseHelper instance = new SqlDataBaseHelper();
    private Context appContext;
    private SQLiteOpenHelper openHelper;

    public static SqlDataBaseHelper getInstance() {
        return instance;
    }

    /**
     * Opens the database of the given context's application, making its tables on first use.
     */
    public SqlDataBaseHelper Start(Context context) {
        Context app = context.getApplicationContext();
        // Keeping the application context holds no activity alive; the helper is rebuilt only when
        // that context changes, so repeated Start calls from one app reuse it.
        if (app != appContext) {
            appContext = app;
            // Version 1: onCreate runs only when the database file does not exist yet.
            openHelper = new SQLiteOpenHelper(app, "learn_french.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE qus (id INTEGER PRIMARY KEY AUTOINCREMENT, qus TEXT,"
                            + " ans1 TEXT, ans2 TEXT, ans3 TEXT, ans4 TEXT, r_ans TEXT)");
                    db.execSQL("CREATE TABLE scores (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                            + " score TEXT, date TEXT)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return this;
    }

    /**
     * Removes every question row but leaves the scores table untouched.
     */
    public void ClearDataBase() {
        openHelper.getWritableDatabase().delete("qus", null, null);
    }

    /**
     * Stores one question row and tells whether it was stored.
     */
    public boolean AddToDataBase(QuModule qa) {
        ContentValues values = new ContentValues();
        values.put("qus", qa.getQus());
        values.put("ans1", qa.getAns1());
        values.put("ans2", qa.getAns2());
        values.put("ans3", qa.getAns3());
        values.put("ans4", qa.getAns4());
        values.put("r_ans", qa.getR_ans());
        // insert returns the new row id, or -1 when the row could not be stored.
        return openHelper.getWritableDatabase().insert("qus", null, values) != -1;
    }

    public List<QuModule> getAllQus() {
        List<QuModule> list = new ArrayList<>();
        // Ordering by the autoincrement id returns rows in the order they were added; an empty
        // table gives an empty list.
        Cursor c = openHelper.getReadableDatabase().query("qus",
                new String[]{"qus", "ans1", "ans2", "ans3", "ans4", "r_ans"},
                null, null, null, null, "id");
        while (c.moveToNext()) {
            QuModule qa = new QuModule();
            // Column positions follow the projection above, from 0 for qus through 5 for r_ans.
            qa.setQus(c.getString(0));
            qa.setAns1(c.getString(1));
            qa.setAns2(c.getString(2));
            qa.setAns3(c.getString(3));
            qa.setAns4(c.getString(4));
            qa.setR_ans(c.getString(5));
            list.add(qa);
        }
        c.close();
        return list;
    }

    public void AddNewScore(String score, String date) {
        ContentValues values = new ContentValues();
        values.put("score", score);
        values.put("date", date);
        openHelper.getWritableDatabase().insert("scores", null, values);
    }
}
