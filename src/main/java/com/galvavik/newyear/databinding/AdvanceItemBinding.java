/*
 * Inflates the item_advance layout and binds its three required TextViews (counter, date,
 * description) into one holder object. bind throws a NullPointerException that names the first
 * missing view id.
 */
package com.galvavik.newyear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvavik.newyear.R;

public final class AdvanceItemBinding

{
  private final LinearLayout root;

  public final TextView tvAdvanceCounter;

  public final TextView tvDate;

  public final TextView tvDescription;

  private AdvanceItemBinding(LinearLayout rootView,
      TextView tvAdvanceCounter, TextView tvDate,
      TextView tvDescription) {
    this.root = rootView;
    this.tvAdvanceCounter = tvAdvanceCounter;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
  }

  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with attachToParent false and adds the view by hand when asked, so bind always gets
   * the layout's own root. A non-null parent still supplies layout params, but when attachToParent
   * is true parent must not be null.
   */
  public static AdvanceItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_advance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id before the null check, so a break out of the labeled block leaves id
   * set to the view that was missing. The root is cast to LinearLayout, so the layout's root must
   * be one.
   */
  public static AdvanceItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_advance_counter;
      TextView tvAdvanceCounter = rootView.findViewById(id);
      if (tvAdvanceCounter == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      return new AdvanceItemBinding((LinearLayout) rootView, tvAdvanceCounter, tvDate,
          tvDescription);
    }
    // getResourceName turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
