/*
 * Builds a plain Dialog from the DialogCtlBinding layout and routes its two items to the listener,
 * dismissing the dialog before each callback. A null activity shows nothing.
 */
package com.zalbevo.newnovel.ui

import android.app.Activity
import android.app.Dialog
import com.zalbevo.newnovel.databinding.DialogCtlBinding

/** The shelf row's "more" dialog: remove the book, or open its detail. */
class ConfirmDialog {

    interface OnDialogClickListener {
        fun onDelete()
        fun onGotoDetail()
    }

    fun show(activity: Activity?, listener: OnDialogClickListener) {
        activity ?: return
        val binding = DialogCtlBinding.inflate(activity.layoutInflater)
        val dialog = Dialog(activity)
        dialog.setContentView(binding.root)
        binding.delTv.setOnClickListener {
            // Dismissed before the callback, so the dialog is gone even if the callback throws.
            dialog.dismiss()
            listener.onDelete()
        }
        binding.lookDetailTv.setOnClickListener {
            dialog.dismiss()
            listener.onGotoDetail()
        }
        dialog.show()
    }
}
