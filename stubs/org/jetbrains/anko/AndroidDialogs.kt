/*
 * Stand-in for Anko's alert dialogs (org.jetbrains.anko), which no registry here serves: alert
 * builds a real android AlertDialog through an AlertBuilder. Only the members that the app calls.
 */
package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

class AlertBuilder<out D : DialogInterface>(context: Context) {
    internal val builder = AlertDialog.Builder(context)

    fun positiveButton(buttonText: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonText) { dialog, _ -> onClicked(dialog) }
    }

    fun negativeButton(buttonText: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setNegativeButton(buttonText) { dialog, _ -> onClicked(dialog) }
    }

    @Suppress("UNCHECKED_CAST")
    fun show(): D = builder.show() as D
}

fun Context.alert(
    message: CharSequence,
    title: CharSequence,
    init: AlertBuilder<DialogInterface>.() -> Unit
): AlertBuilder<DialogInterface> {
    val alertBuilder = AlertBuilder<DialogInterface>(this)
    alertBuilder.builder.setMessage(message).setTitle(title)
    alertBuilder.init()
    return alertBuilder
}

fun Context.alert(
    message: Int,
    title: Int,
    init: AlertBuilder<DialogInterface>.() -> Unit
): AlertBuilder<DialogInterface> = alert(getText(message), getText(title), init)
