/*
 * Shows a date picker dialog and passes the chosen date back through a callback. newInstance
 * stores the callback, offset and DatePart in companion fields that every instance shares, so it
 * must be called before the dialog is created. onCreateDialog shifts today by the offset in the
 * chosen unit to get the initial date, sets the picker's bounds and adds an optional custom title.
 */
package com.galvavik.newyear.ui.advance

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.galvavik.newyear.R
import com.galvavik.newyear.util.DatePart
import java.util.Calendar

class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

    private var title: String? = null
    private var minDate: Calendar? = null
    private var maxDate: Calendar? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val c = Calendar.getInstance()

        // Offset 2 with DatePart.MONTH moves the initial date two months ahead of today; any other
        // DatePart leaves it at today.
        when (mTimeLess) {
            DatePart.YEAR -> c.add(Calendar.YEAR, offset)
            DatePart.MONTH -> c.add(Calendar.MONTH, offset)
            DatePart.DAY -> c.add(Calendar.DAY_OF_MONTH, offset)
            else -> {
            }
        }

        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)

        val dialog = DatePickerDialog(
            requireContext(),
            R.style.DatePicker,
            this,
            year,
            month,
            day
        )
        title?.let {
            val title = View.inflate(context, R.layout.title_dialog, null) as TextView
            title.text = it
            dialog.setCustomTitle(title)
        }
        // Reuses c, so by default the latest selectable date is exactly one year after the initial
        // date.
        c.set(year + 1, month, day)
        dialog.datePicker.maxDate = maxDate?.timeInMillis ?: c.timeInMillis
        minDate?.let {
            dialog.datePicker.minDate = it.timeInMillis
        }
        return dialog
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        val calendar = Calendar.getInstance()
        // Month is zero-based, and the time of day stays at the current time because the calendar
        // starts from now.
        calendar.set(year, month, day)
        mOnDate(calendar)
    }

    companion object {
        /**
         * Lateinit, so opening the dialog without first calling newInstance throws when it is
         * read.
         */
        lateinit var mTimeLess : DatePart
        var offset: Int = 0
        lateinit var mOnDate: (Calendar) -> Unit

        fun newInstance(
            offset: Int = 0,
            time: DatePart = DatePart.DAY,
            onDate: (Calendar) -> Unit
        ): DatePickerFragment {
            val datePickerFragment = DatePickerFragment()

            mOnDate = onDate
            this.offset = offset
            mTimeLess = time

            return datePickerFragment
        }
    }
}
