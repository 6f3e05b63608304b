/*
 * A dialog that collects a description, a date and an optional amount and hands them to a caller
 * as a new Task. The caller passes a callback and a decimal flag through Companion.newInstance.
 * The flag is kept in the arguments so onCreate can restore it, while the callback must be given
 * again through setListener. onCreateView wires the save button to saveAdvance and the date field
 * to a date picker that writes the chosen day back into the field. saveAdvance checks the input,
 * builds the Task, invokes the callback and dismisses the dialog.
 */
package com.galvavik.newyear.ui.advance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.galvavik.newyear.R;
import com.galvavik.newyear.databinding.DialogCreateAdvanceBinding;
import com.galvavik.newyear.model.Task;
import com.galvavik.newyear.util.AppUtilsKt;
import com.galvavik.newyear.util.DatePart;
import com.galvavik.newyear.util.ViewUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Calendar;
import java.util.HashMap;

public final class AddAdvanceDialog extends DialogFragment
    implements View.OnFocusChangeListener {

  /**
   * Used as the fragment tag when showDialog shows this dialog.
   */
  private final String tag = AddAdvanceDialog.class.getSimpleName();
  private DialogCreateAdvanceBinding mBinding;

  /**
   * Callback that receives the finished Task; it is held only on the instance, not in the
   * arguments.
   */
  private Function1<? super Task, Unit> mListener;
  /**
   * Whether the amount field is shown; stays true unless the arguments say otherwise.
   */
  private boolean allowDecimal = true;

  public AddAdvanceDialog() {}

  /**
   * Requires a non-empty description, otherwise it shows a toast and leaves the dialog open. The
   * amount field's text becomes the progress, and an empty field counts as 0.0, so a description
   * alone saves a Task with progress 0.
   */
  private void saveAdvance() {
    String advanceValue;
    // True when the description holds at least one character.
    boolean isDescriptionEmpty = mBinding.etDescription.getText().toString().length() > 0;
    if (isDescriptionEmpty) {
      // True when the amount field holds at least one character.
      boolean isProgressEmpty = mBinding.etAdvanceCounter.getText().length() > 0;
      if (isProgressEmpty) {
        advanceValue = mBinding.etAdvanceCounter.getText().toString();
      } else {
        advanceValue = "0.0";
      }
      // An amount that is no number saves nothing and keeps the dialog open.
      if (StringsKt.toFloatOrNull(advanceValue) == null) {
        Toast.makeText(requireActivity(), R.string.error_amount_not_number, Toast.LENGTH_SHORT).show();
        return;
      }
      // The text holds the description, and the note holds the date exactly as shown in the date
      // field, for example today's formatted date if no other day was picked.
      Task task = new Task();
      task.setText(mBinding.etDescription.getText().toString());
      task.setNote(mBinding.etDate.getText().toString());
      // The same string already passed toFloatOrNull above, so parsing succeeds here; for example
      // "2.5" becomes 2.5f.
      task.setProgress(Float.parseFloat(advanceValue));
      // mListener is set by Companion.newInstance, and by setListener after a recreated screen.
      mListener.invoke(task);
      // The dialog closes only after a Task was handed over; every earlier exit keeps it open with
      // the user's input.
      dismiss();

    } else {
      String descriptionRequired = getString(R.string.add_description);
      Toast.makeText(requireActivity(), descriptionRequired, Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Receives the date chosen in the picker and shows it in the date field in the medium date
   * format, which saveAdvance later stores as the note. The super(1) call gives this lambda an
   * arity of one.
   */
  class DatePickedListener extends Lambda<Unit> implements Function1<Calendar, Unit> {

    DatePickedListener() {
      super(1);
    }

    @Override
    public Unit invoke(@NotNull Calendar it) {
      Intrinsics.checkNotNullParameter(it, "it");
      mBinding.etDate.setText(AppUtilsKt.formatMediumDate(it));
      return Unit.INSTANCE;
    }
  }

  /**
   * Uses the child fragment manager, so the picker belongs to this dialog.
   */
  private void showDatePicker() {
    // Mask 3: the first two arguments take their default values
    DatePickerFragment.Companion
        .newInstance(0, DatePart.DAY,
            new AddAdvanceDialog.DatePickedListener())
        .show(getChildFragmentManager(), "DatePickerFragment");
  }

  /**
   * Gives a dialog restored with its screen the listener, which is not saved with it.
   */
  public void setListener(@NotNull Function1<? super Task, Unit> listener) {
    mListener = listener;
  }

  /**
   * Shows the dialog with the class's simple name as the fragment tag.
   */
  public void showDialog(FragmentManager fragmentManager) {
    Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
    super.show(fragmentManager, tag);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A dialog restored by the system comes back through the no-argument constructor.
    if (getArguments() != null) {
      allowDecimal = getArguments().getBoolean("allowDecimal");
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater,
      @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // Inflated without attaching to the container; the root is returned at the end of this method.
    mBinding = DialogCreateAdvanceBinding.inflate(getLayoutInflater(), container, false);
    EditText etAdvanceCounter = mBinding.etAdvanceCounter;
    Intrinsics.checkNotNullExpressionValue(etAdvanceCounter, "mBinding.etAdvanceCounter");
    // When decimals are not allowed the amount field is gone, so it stays empty and saveAdvance
    // stores 0.0.
    ViewUtilsKt.setVisibleOrGone(etAdvanceCounter, allowDecimal);
    Calendar today = Calendar.getInstance();
    // The date field starts with today's date, so a Task has a date note even if the picker is
    // never opened.
    mBinding.etDate.setText(AppUtilsKt.formatMediumDate(today));
    mBinding.etDate.setOnKeyListener(null);
    mBinding.btnSave.setOnClickListener(view -> saveAdvance());
    // The picker opens on a tap and also, through onFocusChange, when the field gains focus.
    mBinding.etDate.setOnClickListener(view -> showDatePicker());
    mBinding.etDate.setOnFocusChangeListener(this);
    return mBinding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    clearViewCache();
  }

  public void clearViewCache() {
    if (this.viewCache != null) {
      this.viewCache.clear();
    }

  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    Intrinsics.checkNotNull(view);
    switch (view.getId()) {
      case R.id.et_date:
        if (hasFocus) {
          showDatePicker();
        }
        break;
    }
  }

  public static final class Companion {

    /**
     * allowDecimal is set on the instance and also saved in the arguments, so onCreate reads the
     * same value after the system recreates the dialog. The listener cannot go in a Bundle and is
     * set only on this instance.
     */
    public AddAdvanceDialog newInstance(boolean allowDecimal,
        @NotNull Function1<? super Task, Unit> listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      AddAdvanceDialog advanceDialog = new AddAdvanceDialog();
      advanceDialog.allowDecimal = allowDecimal;
      Bundle arguments = new Bundle();
      arguments.putBoolean("allowDecimal", allowDecimal);
      advanceDialog.setArguments(arguments);
      advanceDialog.mListener = listener;
      return advanceDialog;
    }

    private Companion() {
    }
  }

  private HashMap viewCache;
  public static final AddAdvanceDialog.Companion Companion = new AddAdvanceDialog.Companion();
}
