/*
 * Inflates dialog_create_advance and binds its save button and three EditTexts (counter, date,
 * description). bind requires all four and throws a NullPointerException naming the first one
 * missing.
 */
package com.galvavik.newyear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.galvavik.newyear.R;

public final class DialogCreateAdvanceBinding

{
  private final RelativeLayout root;

  public final Button btnSave;

  public final EditText etAdvanceCounter;

  public final EditText etDate;

  public final EditText etDescription;

  /**
   * dialogCreateAdvance is the same object as rootView and is not stored.
   */
  private DialogCreateAdvanceBinding(RelativeLayout rootView,
      RelativeLayout  dialogCreateAdvance, Button btnSave,
      EditText etAdvanceCounter, EditText etDate,
      EditText etDescription) {
    this.root = rootView;
    this.btnSave = btnSave;
    this.etAdvanceCounter = etAdvanceCounter;
    this.etDate = etDate;
    this.etDescription = etDescription;
  }

  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * parent must be non-null when attachToParent is true; otherwise it only supplies layout params
   * to the inflated root.
   */
  public static DialogCreateAdvanceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_create_advance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCreateAdvanceBinding bind(View rootView) {
    int id;
    missingId: {
      // The root itself needs no lookup. A root that is not a RelativeLayout fails here with a
      // ClassCastException rather than the missing-id NullPointerException.
      RelativeLayout dialogCreateAdvance = (RelativeLayout) rootView;

      // The lookup is scoped to this dialog's root, so the btn_save id does not collide with views
      // of the same id in other layouts.
      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_advance_counter;
      EditText etAdvanceCounter = rootView.findViewById(id);
      if (etAdvanceCounter == null) {
        break missingId;
      }

      id = R.id.et_date;
      EditText etDate = rootView.findViewById(id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.et_description;
      EditText etDescription = rootView.findViewById(id);
      if (etDescription == null) {
        break missingId;
      }

      return new DialogCreateAdvanceBinding((RelativeLayout) rootView,
          dialogCreateAdvance, btnSave, etAdvanceCounter, etDate, etDescription);
    }
    // By this point id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
