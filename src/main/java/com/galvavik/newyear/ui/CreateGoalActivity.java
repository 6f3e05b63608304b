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
import com.galvavik.newyear.util.ViewUtilsKt;

import e.j;
import e.k.g;
import e.p.c.l;
import e.p.d.e_2;
import e.p.d.h;
import e.p.d.i;
import e.p.d.k;
import e.p.d.o;
import e.t.f_2;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * Form screen for creating a Goal. Back navigation stays behind a save prompt until saveGoal has
 * stored the goal.
 */
public final class CreateGoalActivity extends AppCompatActivity implements View.OnFocusChangeListener {
    static final f_2[] delegatedProperties;
    public static final Companion Companion = new Companion(null);
    private CreateGoalBinding binding;
    private GoalFormBinding contentBinding;
    private boolean saved;
    private final e.q.d_2 realmDelegate = e.q.a.a.a();
    private String imagePath = "";
    private final List<Task> tasks = new ArrayList();

    // Property metadata for the delegated realm property
    static {
        // delegatedProperties[0] must exist before onCreate calls setRealm. getRealm2 and setRealm
        // both pass it to realmDelegate.
        f_2[] properties = new f_2[1];
        k realmProperty = new k(CreateGoalActivity.class, "realm", "getRealm()Lio/realm/Realm;", 0);
        o.c(realmProperty);
        properties[0] = realmProperty;
        delegatedProperties = properties;
    }

    @Override
    public void onBackPressed() {
        // saveGoal sets saved before calling this, so a successful save closes the screen instead
        // of prompting again.
        if (saved) {
            super.onBackPressed();
        } else
            showSaveDialog();
    }

    private final void showSaveDialog() {
        f.b.a.c_2.a(this,
                R.string.message_save_before,
                R.string.title_save_before,
                new l<f.b.a.a<? extends DialogInterface>, j>() {

                    @Override
                    public j d(f.b.a.a<? extends DialogInterface> action) {
                        buildDialog(action);
                        return j.a;
                    }

                    public final void buildDialog(f.b.a.a<? extends DialogInterface> receiver) {

                        // Save leaves the screen only when the title is non-empty. Otherwise
                        // saveGoal shows a toast and the screen stays open.
                        receiver.a(R.string.save, new l<DialogInterface, j>() {
                            @Override
                            public j d(DialogInterface dialogInterface) {
                                onSave(dialogInterface);
                                return j.a;
                            }

                            public final void onSave(DialogInterface it) {
                                h.e(it, "it");
                                saveGoal();
                            }
                        });
                        receiver.b(R.string.exit,
                                new l<DialogInterface, j>() {

                                    @Override
                                    public j d(DialogInterface dialogInterface) {
                                        onExit(dialogInterface);
                                        return j.a;
                                    }

                                    final void onExit(DialogInterface it) {
                                        h.e(it, "it");
                                        // Calls the superclass directly to skip this class's saved
                                        // check, which would reopen this prompt.
                                        CreateGoalActivity.super.onBackPressed();
                                    }
                                });
                    }
                })
                .E();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CreateGoalBinding binding = CreateGoalBinding.inflate(getLayoutInflater());
        h.d(binding, "ActivityCreateGoalBinding.inflate(layoutInflater)");
        this.binding = binding;

        setContentView(binding.getRoot());
        GoalFormBinding mContentBinding = binding.includedForm;
        h.d(mContentBinding, "mBinding.lyInclude");
        contentBinding = mContentBinding;
        GoalFormBinding goalFormBinding = contentBinding;
        CardView cardView = goalFormBinding.advanceCard;
        h.d(cardView, "mContentBinding.lyAdvance");
        ViewUtilsKt.hideView(cardView);
        // The Realm is stored before the listeners are set, since saveGoal reads it through
        // getRealm2.
        Realm defaultInstance = Realm.getDefaultInstance();
        h.d(defaultInstance, "Realm.getDefaultInstance()");
        setRealm(defaultInstance);
        GoalFormBinding goalFormBinding2 = contentBinding;
        EditText editText2 = goalFormBinding2.etDate;
        h.d(editText2, "mContentBinding.etDate");
        // A first tap on an unfocused field only gives it focus, so this listener opens the picker
        // then. The click listener in setupListeners covers later taps.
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
        goalFormBinding.etDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                requestDatePicker();
            }
        });
    }

    private final void saveGoal() {
        GoalFormBinding goalFormBinding = contentBinding;
        EditText editText = goalFormBinding.etTitle;
        h.d(editText, "mContentBinding.etTitle");
        Editable title = editText.getText();
        h.d(title, "mContentBinding.etTitle.text");

        if (title.length() > 0) {
            int newID = 0;
            // IDs start at 0. When goals are stored, the next id is one more than the value read
            // for "id", so 4 gives 5. A null read gives 0.
            if (getRealm2().c0(Goal.class).f().size() > 0) {
                Number currentID = getRealm2().c0(Goal.class).k("id");
                int id = (currentID != null) ? currentID.intValue() : -1;
                newID = id + 1;
            }
            // Realm allows creating and changing managed objects only inside a write transaction,
            // so every field is set after this.
            getRealm2().beginTransaction();
            Goal goal = getRealm2().S(Goal.class, newID);

            final Iterator iterator = e.u.c_2.c(g.i(tasks), new l<Task, Task>() {
                @Override
                public final Task d(Task it) {
                    h.e(it, "it");
                    return getRealm2().N(it);
                }
            }).iterator();
            while (iterator.hasNext()) {
                Task task = (Task) iterator.next();
                RealmList<Task> taskList = goal.getTaskList();
                h.c(taskList);
                taskList.add(task);
            }
            GoalFormBinding contentBinding = this.contentBinding;
            EditText editText2 = contentBinding.etTitle;
            h.d(editText2, "mContentBinding.etTitle");
            goal.setTitle(editText2.getText().toString());
            GoalFormBinding contentBinding2 = this.contentBinding;
            EditText editText3 = contentBinding2.etDescription;
            h.d(editText3, "mContentBinding.etDescription");
            goal.setDescription(editText3.getText().toString());
            GoalFormBinding contentBinding3 = this.contentBinding;
            EditText editText4 = contentBinding3.etDate;
            h.d(editText4, "mContentBinding.etDate");
            goal.setDate(editText4.getText().toString());
            GoalFormBinding contentBinding4 = this.contentBinding;
            EditText editText5 = contentBinding4.etMeasured;
            h.d(editText5, "mContentBinding.etMeasured");
            goal.setMeasured(editText5.getText().toString());
            // New goals always start with no progress.
            goal.setProgress(0);
            goal.setImagePath(this.imagePath);
            GoalFormBinding contentBinding5 = this.contentBinding;
            EditText editText6 = contentBinding5.etTotalGoal;
            h.d(editText6, "mContentBinding.etTotalGoal");
            float totalGoal = 0.0F;
            // An empty total field leaves 0. Otherwise the text must parse as a float, so "12.5"
            // gives 12.5, and other text makes parseFloat throw NumberFormatException.
            if (editText6.getText().toString().length() > 0) {
                GoalFormBinding contentBinding6 = this.contentBinding;
                EditText editText7 = contentBinding6.etTotalGoal;
                h.d(editText7, "mContentBinding.etTotalGoal");
                totalGoal = Float.parseFloat(editText7.getText().toString());
            }
            goal.setTotalGoal(totalGoal);
            getRealm2().p();
            // Must be set before onBackPressed, so the override finishes instead of showing the
            // save prompt.
            this.saved = true;
            this.onBackPressed();
        } else {
            // An empty title stores nothing and keeps the screen open.
            Toast toast = Toast.makeText(this, R.string.error_title_empty, Toast.LENGTH_SHORT);
            toast.show();
            h.b(toast, "Toast\n        .makeText(\u2026         show()\n        }");
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        h.e(v, "v");
        int id = v.getId();
        // Only the date field gaining focus opens the picker. Losing focus does nothing.
        if (id == R.id.et_date && hasFocus)
            requestDatePicker();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 is handled. A cancelled pick leaves
        // imagePath unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (data != null) {
                ArrayList<String> returnValue = data.getStringArrayListExtra(Pix.k0);
                h.c(returnValue);
                // Only the first returned path is kept, and saveGoal stores it as the goal's
                // imagePath.
                this.imagePath = (String) returnValue.get(0);
                CreateGoalBinding createGoalBinding = binding;
                ImageView imageView = createGoalBinding.ivTask;
                h.d(imageView, "mBinding.ivTask");
                ViewUtilsKt.loadGoalImage(imageView, this.imagePath);
            }
        }
    }

    /**
     * Both accessors go through realmDelegate with the property metadata built in the static
     * block.
     */
    private final Realm getRealm2() {
        return (Realm) this.realmDelegate.b(this, delegatedProperties[0]);
    }

    private final void setRealm(Realm realm) {
        this.realmDelegate.a(this, delegatedProperties[0], realm);
    }

    /**
     * The chosen date comes back through DatePickedListener, which writes it into etDate.
     */
    private final void requestDatePicker() {
        DatePickerFragment.Companion.newInstance$default(DatePickerFragment.Companion,
                0,
                null,
                new DatePickedListener(),
                3, null)
                .D1(o(), "DatePickerFragment");
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(e_2 marker) {
            this();
        }

        /**
         * onCreate reads no extras, so the intent carries none.
         */
        public final Intent createIntent(Context context) {
            h.e(context, "context");
            return new Intent(context, CreateGoalActivity.class);
        }
    }

    private final class DatePickedListener extends i implements l<Calendar, j> {
        @Override
        public j d(Calendar value) {
            applyDate(value);
            return j.a;
        }

        DatePickedListener() {
            super(1);
        }

        /**
         * The formatted text put in etDate is what saveGoal later stores as the goal's date.
         */
        public final void applyDate(Calendar it) {
            h.e(it, "it");
            CreateGoalActivity this$0 = CreateGoalActivity.this;
            this$0.contentBinding.etDate.setText(AppUtilsKt.formatMediumDate(it));
        }
    }
}
