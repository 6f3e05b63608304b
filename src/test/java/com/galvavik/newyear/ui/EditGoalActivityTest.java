/*
 * Exercises the goal editor over the two stored goals: goal 0 "Travel to Paris" with one advance,
 * and goal 1 "Lose weight" with a 15.5 Kg total and five advances summing to 2.5. Tests open the
 * editor through its intent factory or from a tapped card, then edit fields or add and delete
 * advances through dialogs. They then compare Realm, toasts, the sum label, the seek bar and the
 * advance list. The dialog helpers find the add-advance dialog by fragment tag, so they work only
 * after that dialog has been opened.
 */
package com.galvavik.newyear.ui;

import static com.galvavik.newyear.Screens.assertShared;
import static com.galvavik.newyear.Screens.click;
import static com.galvavik.newyear.Screens.forgetSharedFolders;
import static com.galvavik.newyear.Screens.goal;
import static com.galvavik.newyear.Screens.idle;
import static com.galvavik.newyear.Screens.list;
import static com.galvavik.newyear.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fxn.pix.Pix;
import com.galvavik.newyear.R;
import com.galvavik.newyear.model.Task;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditGoalActivityTest {
    private EditGoalActivity open(int id) {
        return start(EditGoalActivity.class,
                EditGoalActivity.IntentFactory.createIntent(RuntimeEnvironment.getApplication(), id));
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Returns null while no add-advance dialog is showing; callers open it first with
     * iv_add_advance.
     */
    private static DialogFragment advanceDialog(EditGoalActivity edit) {
        return (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("AddAdvanceDialog");
    }

    /** Fills the add-advance dialog that is open and taps its Save. */
    private static void addAdvance(EditGoalActivity edit, String description, String amount) {
        // requireView throws when the dialog fragment has no view, so this works only while the
        // dialog is shown or has been restored.
        View dialog = advanceDialog(edit).requireView();
        ((EditText) dialog.findViewById(R.id.et_description)).setText(description);
        ((EditText) dialog.findViewById(R.id.et_advance_counter)).setText(amount);
        click(dialog.findViewById(R.id.btn_save));
    }

    @Test
    public void aTappedCardOpensTheGoalAndSaveWritesTheChanges() {
        // Position 1 on the pending page is goal 1, and the intent that tap started is replayed
        // into a real editor to check what it loads.
        MainActivity main = start(MainActivity.class, new Intent());
        RecyclerView cards = list(main, 0);
        click(cards.findViewHolderForAdapterPosition(1).itemView);
        Intent intent = shadowOf(main).getNextStartedActivity();
        EditGoalActivity edit = start(EditGoalActivity.class, intent);
        View screen = edit.getWindow().getDecorView();
        assertEquals("Lose weight", text(screen, R.id.et_title));
        assertEquals("15.5", text(screen, R.id.et_total_goal));
        assertEquals("Kg", text(screen, R.id.et_measured));
        // The sum label joins the advance total with the unit: 2.5 plus " Kg".
        assertEquals("2.5 Kg", text(screen, R.id.tv_advance_sum));
        assertEquals(5, ((RecyclerView) edit.findViewById(R.id.rvAdvanceList)).getAdapter().getItemCount());
        // The seek bar holds the share reached in percent: 2.5 / 15.5 = 16.1, shown as 16.
        assertEquals(16, ((SeekBar) edit.findViewById(R.id.pb_total_goal)).getProgress());

        ((EditText) edit.findViewById(R.id.et_title)).setText("Lose 5 kg");
        ((EditText) edit.findViewById(R.id.et_total_goal)).setText("");
        ((EditText) edit.findViewById(R.id.et_measured)).setText("kg");
        // The emptied total is saved as 0 rather than rejected, unlike the lone "." in the next
        // test.
        click(edit.findViewById(R.id.btn_save));
        assertEquals("Lose 5 kg", goal(1).getTitle());
        assertEquals("kg", goal(1).getMeasured());
        assertEquals(0f, goal(1).getTotalGoal(), 0);
        assertTrue(edit.isFinishing());
    }

    @Test
    public void anEmptyTitleOrATotalThatIsNoNumberIsNotSaved() {
        EditGoalActivity edit = open(0);
        ((EditText) edit.findViewById(R.id.et_title)).setText("");
        click(edit.findViewById(R.id.btn_save));
        assertEquals("The title can't be empty", ShadowToast.getTextOfLatestToast());
        // After each rejected save, goal 0 keeps its stored title and the editor stays open.
        assertEquals("Travel to Paris", goal(0).getTitle());
        assertFalse(edit.isFinishing());

        ((EditText) edit.findViewById(R.id.et_title)).setText("Paris");
        ((EditText) edit.findViewById(R.id.et_total_goal)).setText(".");
        click(edit.findViewById(R.id.btn_save));
        assertEquals("The total must be a number", ShadowToast.getTextOfLatestToast());
        assertEquals("Travel to Paris", goal(0).getTitle());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void backAsksFirstOnlyAfterAChange() {
        // An untouched editor closes on back at once. After a change, back holds the screen and
        // asks first, and the positive button there saves before closing.
        EditGoalActivity untouched = open(0);
        untouched.onBackPressed();
        assertTrue(untouched.isFinishing());

        EditGoalActivity edit = open(0);
        ((EditText) edit.findViewById(R.id.et_description)).setText("A week in Paris");
        edit.onBackPressed();
        assertFalse(edit.isFinishing());
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("A week in Paris", goal(0).getDescription());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void advancesAddUpAndReachingTheTotalFinalizesTheGoal() {
        EditGoalActivity edit = open(1);
        click(edit.findViewById(R.id.iv_add_advance));
        // The first two saves are rejected, one for an empty description and one for the amount
        // ".". Goal 1 keeps its five advances.
        addAdvance(edit, "", "1");
        assertEquals("Add a description", ShadowToast.getTextOfLatestToast());
        addAdvance(edit, "Dot", ".");
        assertEquals("The amount must be a number", ShadowToast.getTextOfLatestToast());
        assertEquals(5, goal(1).getTaskList().size());

        // Adding 13 raises the sum from 2.5 to 15.5, exactly the total. So the goal is finalized:
        // progress becomes 1, a toast says so, the bar reaches 100 and the list shows six rows.
        addAdvance(edit, "Big week", "13");
        assertEquals(6, goal(1).getTaskList().size());
        assertEquals(1, goal(1).getProgress());
        assertEquals("Goal finalized!", ShadowToast.getTextOfLatestToast());
        assertEquals("15.5 Kg", text(edit.getWindow().getDecorView(), R.id.tv_advance_sum));
        assertEquals(100, ((SeekBar) edit.findViewById(R.id.pb_total_goal)).getProgress());
        assertEquals(6, ((RecyclerView) edit.findViewById(R.id.rvAdvanceList)).getAdapter().getItemCount());

        SeekBar bar = edit.findViewById(R.id.pb_total_goal);
        // The bar's release callback is driven by hand and the toasts are cleared after idling, so
        // the null check below sees only what the next save raises.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        idle();
        ShadowToast.reset();
        // An empty amount is stored as 0. Because the goal is already finalized, no second
        // finalized toast appears.
        addAdvance(edit, "No amount", "");
        assertEquals(0f, goal(1).getTaskList().get(6).getProgress(), 0);
        assertNull("finalized only once", ShadowToast.getTextOfLatestToast());

        click(edit.findViewById(R.id.iv_add_advance));
        // An amount of -2 lowers the sum to 13.5, under the 15.5 total, and the goal drops back to
        // progress 0.
        addAdvance(edit, "Holidays", "-2");
        assertEquals(0, goal(1).getProgress());
    }

    @Test
    public void withoutATotalTheAmountIsHiddenAlsoInADialogRestoredWithTheScreen() {
        ActivityController<EditGoalActivity> screen = Robolectric.buildActivity(EditGoalActivity.class,
                EditGoalActivity.IntentFactory.createIntent(RuntimeEnvironment.getApplication(), 1)).setup();
        EditGoalActivity edit = screen.get();
        ((EditText) edit.findViewById(R.id.et_total_goal)).setText("");
        click(edit.findViewById(R.id.iv_add_advance));
        assertEquals(View.GONE,
                advanceDialog(edit).requireView().findViewById(R.id.et_advance_counter).getVisibility());

        // After the screen is recreated, the restored dialog still hides the amount, and a save
        // with an empty amount adds a sixth advance.
        edit = screen.recreate().get();
        idle();
        assertEquals(View.GONE,
                advanceDialog(edit).requireView().findViewById(R.id.et_advance_counter).getVisibility());
        addAdvance(edit, "After turning", "");
        assertEquals(6, goal(1).getTaskList().size());
    }

    @Test
    public void aTappedAdvanceCanBeDeleted() {
        EditGoalActivity edit = open(0);
        // Goal 0 starts with exactly one advance; it is kept so its removal can be checked after
        // the list is emptied.
        Task advance = goal(0).getTaskList().get(0);
        RecyclerView advances = edit.findViewById(R.id.rvAdvanceList);
        click(advances.findViewHolderForAdapterPosition(0).itemView);
        // Confirming the dialog removes the advance from Realm, and the screen follows: the sum
        // label reads "0.0 $", the list is empty and the bar is at 0.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(goal(0).getTaskList().contains(advance));
        assertEquals("0.0 $", text(edit.getWindow().getDecorView(), R.id.tv_advance_sum));
        assertEquals(0, advances.getAdapter().getItemCount());
        assertEquals(0, ((SeekBar) edit.findViewById(R.id.pb_total_goal)).getProgress());
    }

    @Test
    public void shareWritesTheScreenAndOffersIt() {
        // FileProvider's static folder cache is cleared first, so the share resolves its folders
        // under this test's data folder.
        forgetSharedFolders();
        EditGoalActivity edit = open(0);
        click(edit.findViewById(R.id.btn_share));
        assertShared(edit);
    }

    @Test
    public void thePickerWaitsForTheCameraPermission() {
        EditGoalActivity edit = open(0);
        click(edit.findViewById(R.id.btn_picture));
        // Without the camera permission, the picture button asks for it under request code 9921
        // instead of opening the picker.
        assertEquals(9921, shadowOf(edit).getLastRequestedPermission().requestCode);

        String[] camera = {Manifest.permission.CAMERA};
        // A denial only shows a toast. The permission is then granted both in the shadow and in
        // the callback, and only then does the Pix picker start.
        edit.onRequestPermissionsResult(9921, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Approve permissions to open Pix ImagePicker", ShadowToast.getTextOfLatestToast());

        shadowOf(edit).grantPermissions(Manifest.permission.CAMERA);
        edit.onRequestPermissionsResult(9921, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Pix.class.getName(), picker.getComponent().getClassName());
    }
}
