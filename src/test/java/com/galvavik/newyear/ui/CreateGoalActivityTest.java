/*
 * Drives the new-goal form through Robolectric, against the two goals the app stores in Realm when
 * it starts. Each test opens a fresh form with the activity's own intent, types into its fields
 * and clicks. It then reads Realm back through Screens.goal, or checks toasts, dialogs and whether
 * the activity is finishing. The picture and date tests also feed the picker's result, or the date
 * dialog's button, back into the form as the framework would.
 */
package com.galvavik.newyear.ui;

import static com.galvavik.newyear.Screens.click;
import static com.galvavik.newyear.Screens.goal;
import static com.galvavik.newyear.Screens.idle;
import static com.galvavik.newyear.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.fxn.pix.Pix;
import com.galvavik.newyear.R;
import com.galvavik.newyear.model.Goal;

import io.realm.Realm;

import java.io.File;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreateGoalActivityTest {
    /**
     * Screens.start builds, sets up and idles the form, so views and listeners are ready when a
     * test types.
     */
    private CreateGoalActivity open() {
        return start(CreateGoalActivity.class,
                CreateGoalActivity.Companion.createIntent(RuntimeEnvironment.getApplication()));
    }

    private static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    @Test
    public void saveStoresTheGoalUnderTheNextId() {
        // with goal 0 gone one goal is left, but the next id follows the highest, 1
        Realm.getDefaultInstance().executeTransaction(realm -> goal(0).deleteFromRealm());
        CreateGoalActivity form = open();
        type(form, R.id.et_title, "Learn Italian");
        type(form, R.id.et_description, "Pass the B1 exam");
        type(form, R.id.et_measured, "lessons");
        type(form, R.id.et_total_goal, "12.5");
        click(form.findViewById(R.id.btn_save));

        Goal goal = goal(2);
        assertEquals("Learn Italian", goal.getTitle());
        assertEquals("Pass the B1 exam", goal.getDescription());
        assertEquals("lessons", goal.getMeasured());
        // The typed "12.5" is stored as a float total, progress starts at 0 and the goal has no
        // advances yet.
        assertEquals(12.5f, goal.getTotalGoal(), 0);
        assertEquals(0, goal.getProgress());
        assertTrue(goal.getTaskList().isEmpty());
        assertTrue(form.isFinishing());
    }

    /**
     * The first click fails on the title and the second on the total. After each, the stored count
     * stays at 2 and the form stays open, so a failed save neither writes nor closes.
     */
    @Test
    public void anEmptyTitleOrATotalThatIsNoNumberStoresNothing() {
        CreateGoalActivity form = open();
        type(form, R.id.et_description, "no title");
        click(form.findViewById(R.id.btn_save));
        assertEquals("The title can't be empty", ShadowToast.getTextOfLatestToast());
        assertEquals(2, Realm.getDefaultInstance().where(Goal.class).findAll().size());
        assertFalse(form.isFinishing());

        type(form, R.id.et_title, "Run");
        // A lone "." is non-empty text but cannot be read as a number, so it reaches the number
        // check rather than the empty check.
        type(form, R.id.et_total_goal, ".");
        click(form.findViewById(R.id.btn_save));
        assertEquals("The total must be a number", ShadowToast.getTextOfLatestToast());
        assertEquals(2, Realm.getDefaultInstance().where(Goal.class).findAll().size());
        assertFalse(form.isFinishing());
    }

    @Test
    public void backBeforeSavingAsksSaveOrExit() {
        CreateGoalActivity form = open();
        type(form, R.id.et_title, "Read 20 books");
        // With a title typed, back shows a dialog whose positive button reads Save instead of
        // closing at once.
        form.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Save", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertFalse(form.isFinishing());
        // The negative button closes the form without writing, so no goal with id 2 exists
        // afterwards.
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(form.isFinishing());
        assertNull(goal(2));

        // A second form repeats the same steps but takes the positive button, which writes the
        // typed title under id 2 and closes.
        CreateGoalActivity saving = open();
        type(saving, R.id.et_title, "Read 20 books");
        saving.onBackPressed();
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Read 20 books", goal(2).getTitle());
        assertTrue(saving.isFinishing());
    }

    @Test
    public void thePickedPictureBecomesTheGoalsPicture() throws Exception {
        // The camera permission is granted up front so the picture button starts the picker
        // directly; without it, the edit screen test shows a permission request coming first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        File pictures = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File older = new File(pictures, "older.jpg");
        File newest = new File(pictures, "newest.jpg");
        assertTrue(older.createNewFile() && newest.createNewFile());
        // Setting older's modification time to 1000 ms makes newest the more recently modified of
        // the two files in the app's external pictures folder.
        assertTrue(older.setLastModified(1000));
        CreateGoalActivity form = open();
        click(form.findViewById(R.id.btn_picture));

        // The picker is built from the form's own request, and under Robolectric it has already
        // set RESULT_OK once created. That result intent is handed back to the form through the
        // shadow, as the framework would deliver it.
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        Pix picker = Robolectric.buildActivity(Pix.class, request).create().get();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        type(form, R.id.et_title, "Photo goal");
        click(form.findViewById(R.id.btn_save));
        // The stored image path equals newest's absolute path, so of the two files the picked one
        // is the later modified.
        assertEquals(newest.getAbsolutePath(), goal(2).getImagePath());
    }

    @Test
    public void thePickedDateFillsTheDateField() {
        CreateGoalActivity form = open();
        click(form.findViewById(R.id.et_date));
        // Clicking the date field shows the picker as a dialog fragment tagged DatePickerFragment.
        DialogFragment picker = (DialogFragment) form.getSupportFragmentManager()
                .findFragmentByTag("DatePickerFragment");
        DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
        Calendar limit = Calendar.getInstance();
        limit.add(Calendar.YEAR, 1);
        // The latest pickable day is one year from now. The 60-second tolerance covers the time
        // between the form setting the limit and this calendar being read.
        assertEquals(limit.getTimeInMillis(), dialog.getDatePicker().getMaxDate(), 60_000);

        dialog.updateDate(2026, Calendar.MARCH, 14);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // A further idle lets the chosen date reach the form's field before it is read.
        idle();
        assertEquals("Mar 14, 2026", ((EditText) form.findViewById(R.id.et_date)).getText().toString());
    }
}
