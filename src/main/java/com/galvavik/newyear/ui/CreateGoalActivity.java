/*
 * Screen that collects a new goal from a form and stores it in Realm. onCreate inflates the
 * layout, hides the advanced card, opens the default Realm and wires the save button, picture
 * button and date field. saveGoal checks the title and total, then in one write transaction
 * creates a Goal keyed by the next free id, copies in the pending tasks and fills its fields. The
 * saved flag decides whether back leaves at once or first asks to save, and onDestroy closes the
 * Realm.
 */
package com.galvavik.newyear.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.fxn.pix.Pix;
import com.galvavik.newyear.R;
import com.galvavik.newyear.databinding.CreateGoalBinding;
import com.galvavik.newyear.databinding.GoalFormBinding;
import com.galvavik.newyear.model.Goal;
import com.galvavik.newyear.model.Task;
import com.galvavik.newyear.ui.advance.DatePickerFragment;
import com.galvavik.newyear.util.AppUtilsKt;
import com.galvavik.newyear.util.DatePart;
import com.galvavik.newyear.util.ViewUtilsKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

import io.realm.Realm;
import io.realm.RealmList;

import org.jetbrains.anko.AlertBuilder;
import org.jetbrains.anko.AndroidDialogsKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * Implements the focus listener so that focusing the date field opens the picker as well as
 * clicking it.
 */
public final class CreateGoalActivity extends AppCompatActivity implements View.OnFocusChangeListener {
    /**
     * Holds the property reference the realm delegate uses as its key; filled in the static block
     * below.
     */
    static final KProperty[] delegatedProperties;
    public static final Companion Companion = new Companion(null);
    private CreateGoalBinding binding;
    private GoalFormBinding contentBinding;
    /**
     * Set only after a successful commit in saveGoal; while false, back asks whether to save
     * first.
     */
    private boolean saved;
    /**
     * Throws if read before setRealm runs, so getRealm2 must not be called before onCreate assigns
     * the Realm.
     */
    private final ReadWriteProperty realmDelegate = Delegates.INSTANCE.notNull();
    /**
     * Path of the chosen picture, written by onActivityResult and copied to the goal on save;
     * stays empty if none was picked.
     */
    private String imagePath = "";
    /**
     * Unmanaged tasks waiting to be saved; each is copied into Realm and attached to the new goal
     * inside the save transaction.
     */
    private final List<Task> tasks = new ArrayList();

    // Property metadata for the delegated realm property
    static {
        KProperty[] properties = new KProperty[1];
        // Describes the realm property by name and getter signature; index 0 is what getRealm2 and
        // setRealm pass to the delegate.
        MutablePropertyReference1Impl realmProperty = new MutablePropertyReference1Impl(CreateGoalActivity.class, "realm", "getRealm()Lio/realm/Realm;", 0);
        Reflection.mutableProperty1(realmProperty);
        properties[0] = realmProperty;
        delegatedProperties = properties;
    }

    /**
     * Back leaves only once the goal is saved; otherwise the save prompt is shown instead.
     */
    @Override
    public void onBackPressed() {
        if (saved) {
            super.onBackPressed();
        } else
            showSaveDialog();
    }

    /**
     * Save runs saveGoal, which on success sets saved and leaves, but on an empty title or bad
     * total only shows a toast. Exit calls the superclass back handler directly, skipping the
     * saved check, so nothing is stored.
     */
    private final void showSaveDialog() {
        AndroidDialogsKt.alert(this,
                R.string.message_save_before,
                R.string.title_save_before,
                new Function1<AlertBuilder<? extends DialogInterface>, Unit>() {

                    @Override
                    public Unit invoke(AlertBuilder<? extends DialogInterface> action) {
                        buildDialog(action);
                        return Unit.INSTANCE;
                    }

                    public final void buildDialog(AlertBuilder<? extends DialogInterface> receiver) {

                        receiver.positiveButton(R.string.save, new Function1<DialogInterface, Unit>() {
                            @Override
                            public Unit invoke(DialogInterface dialogInterface) {
                                onSave(dialogInterface);
                                return Unit.INSTANCE;
                            }

                            public final void onSave(DialogInterface it) {
                                saveGoal();
                            }
                        });
                        receiver.negativeButton(R.string.exit,
                                new Function1<DialogInterface, Unit>() {

                                    @Override
                                    public Unit invoke(DialogInterface dialogInterface) {
                                        onExit(dialogInterface);
                                        return Unit.INSTANCE;
                                    }

                                    final void onExit(DialogInterface it) {
                                        CreateGoalActivity.super.onBackPressed();
                                    }
                                });
                    }
                })
                .show();
    }

    /**
     * The binding must exist before contentBinding is taken from it, and the Realm must be set
     * before any listener can call saveGoal.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CreateGoalBinding binding = CreateGoalBinding.inflate(getLayoutInflater());
        this.binding = binding;

        setContentView(binding.getRoot());
        GoalFormBinding mContentBinding = binding.includedForm;
        contentBinding = mContentBinding;
        GoalFormBinding goalFormBinding = contentBinding;
        CardView cardView = goalFormBinding.advanceCard;
        // The advanced card has no role when creating a goal, so it is removed from the layout.
        ViewUtilsKt.hideView(cardView);
        Realm defaultInstance = Realm.getDefaultInstance();
        setRealm(defaultInstance);
        GoalFormBinding goalFormBinding2 = contentBinding;
        EditText editText2 = goalFormBinding2.etDate;
        editText2.setOnFocusChangeListener(this);
        setupListeners();
    }

    private final void setupListeners() {
        CreateGoalBinding createGoalBinding = binding;
        createGoalBinding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                saveGoal();
            }
        });
        CreateGoalBinding createGoalBinding2 = binding;
        createGoalBinding2.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtilsKt.pickPicture(CreateGoalActivity.this);
            }
        });
        GoalFormBinding goalFormBinding = contentBinding;
        // A click covers taps when the field already has focus, where no focus change fires.
        goalFormBinding.etDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                requestDatePicker();
            }
        });
    }

    /**
     * Both checks run before beginTransaction, so a rejected form never leaves a transaction open.
     */
    private final void saveGoal() {
        GoalFormBinding goalFormBinding = contentBinding;
        EditText editText = goalFormBinding.etTitle;
        Editable title = editText.getText();

        if (title.length() > 0) {
            // The new id is the highest stored id plus one, or 0 when no goals exist. For stored
            // ids 0, 1 and 4, max gives 4 and the goal gets 5.
            int newID = 0;
            if (getRealm2().where(Goal.class).findAll().size() > 0) {
                Number currentID = getRealm2().where(Goal.class).max("id");
                // max returns null when there are no values; -1 then yields 0, matching the empty
                // case.
                int id = (currentID != null) ? currentID.intValue() : -1;
                newID = id + 1;
            }
            String total = this.contentBinding.etTotalGoal.getText().toString();
            // A total that is no number stores nothing and keeps the screen open.
            if (total.length() > 0 && StringsKt.toFloatOrNull(total) == null) {
                Toast.makeText(this, R.string.error_total_not_number, Toast.LENGTH_SHORT).show();
                return;
            }
            // Everything below is one transaction, so the goal and its tasks are committed
            // together.
            getRealm2().beginTransaction();
            // Creates the managed goal with its primary key; a key already in use makes Realm
            // throw.
            Goal goal = getRealm2().createObject(Goal.class, newID);

            // Unmanaged tasks cannot be added to a managed list, so each is first copied into
            // Realm and the managed copy is appended.
            final Iterator iterator = SequencesKt.map(CollectionsKt.asSequence(tasks), new Function1<Task, Task>() {
                @Override
                public final Task invoke(Task it) {
                    return getRealm2().copyToRealm(it);
                }
            }).iterator();
            while (iterator.hasNext()) {
                Task task = (Task) iterator.next();
                RealmList<Task> taskList = goal.getTaskList();
                taskList.add(task);
            }
            GoalFormBinding contentBinding = this.contentBinding;
            EditText editText2 = contentBinding.etTitle;
            goal.setTitle(editText2.getText().toString());
            GoalFormBinding contentBinding2 = this.contentBinding;
            EditText editText3 = contentBinding2.etDescription;
            goal.setDescription(editText3.getText().toString());
            GoalFormBinding contentBinding3 = this.contentBinding;
            EditText editText4 = contentBinding3.etDate;
            goal.setDate(editText4.getText().toString());
            GoalFormBinding contentBinding4 = this.contentBinding;
            EditText editText5 = contentBinding4.etMeasured;
            goal.setMeasured(editText5.getText().toString());
            goal.setProgress(0);
            goal.setImagePath(this.imagePath);
            GoalFormBinding contentBinding5 = this.contentBinding;
            EditText editText6 = contentBinding5.etTotalGoal;
            // An empty total is stored as 0; otherwise the text, which already passed the number
            // check, is parsed, so "12.5" gives 12.5.
            float totalGoal = 0.0F;
            if (editText6.getText().toString().length() > 0) {
                GoalFormBinding contentBinding6 = this.contentBinding;
                EditText editText7 = contentBinding6.etTotalGoal;
                totalGoal = Float.parseFloat(editText7.getText().toString());
            }
            goal.setTotalGoal(totalGoal);
            getRealm2().commitTransaction();
            // saved must be true before onBackPressed runs, or the call would show the save prompt
            // again instead of leaving.
            this.saved = true;
            this.onBackPressed();
        } else {
            Toast toast = Toast.makeText(this, R.string.error_title_empty, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Only the date field gaining focus opens the picker; losing focus and other views are
     * ignored.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int id = v.getId();
        if (id == R.id.et_date && hasFocus)
            requestDatePicker();
    }

    /**
     * Request code 1 matches the code pickPicture finally sets. Only the first returned path is
     * kept, and the image view shows it at once.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (data != null) {
                ArrayList<String> returnValue = data.getStringArrayListExtra(Pix.IMAGE_RESULTS);
                this.imagePath = (String) returnValue.get(0);
                CreateGoalBinding createGoalBinding = binding;
                ImageView imageView = createGoalBinding.ivTask;
                ViewUtilsKt.loadGoalImage(imageView, this.imagePath);
            }
        }
    }

    /**
     * Closes the Realm opened in onCreate; no Realm access may follow.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        getRealm2().close();
    }

    private final Realm getRealm2() {
        return (Realm) this.realmDelegate.getValue(this, delegatedProperties[0]);
    }

    private final void setRealm(Realm realm) {
        this.realmDelegate.setValue(this, delegatedProperties[0], realm);
    }

    /**
     * Shows the date picker fragment with DatePickedListener as its callback, which writes the
     * picked date into the date field.
     */
    private final void requestDatePicker() {
        DatePickerFragment.Companion.newInstance(
                0,
                DatePart.DAY,
                new DatePickedListener())
                .show(getSupportFragmentManager(), "DatePickerFragment");
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Intent createIntent(Context context) {
            return new Intent(context, CreateGoalActivity.class);
        }
    }

    /**
     * Kotlin function object of arity 1 that receives the Calendar picked in the date dialog.
     */
    private final class DatePickedListener extends Lambda<Unit> implements Function1<Calendar, Unit> {
        @Override
        public Unit invoke(Calendar value) {
            applyDate(value);
            return Unit.INSTANCE;
        }

        DatePickedListener() {
            super(1);
        }

        /**
         * Formats the date in the device locale's medium style; saveGoal later stores that text as
         * it stands.
         */
        public final void applyDate(Calendar it) {
            CreateGoalActivity this$0 = CreateGoalActivity.this;
            this$0.contentBinding.etDate.setText(AppUtilsKt.formatMediumDate(it));
        }
    }
}
