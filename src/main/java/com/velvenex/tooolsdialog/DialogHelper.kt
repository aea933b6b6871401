package com.velvenex.tooolsdialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.velvenex.tooolsdialog.databinding.DialogBaseBinding

/**
 * Shows the app's alerts on the dialog_base layout: a title, a description, an optional image and
 * the group of two or three buttons asked for. Every button runs its action and closes the dialog.
 */
class DialogHelper {

    companion object {
        private var mInstance: DialogHelper? = null

        fun getInstance(): DialogHelper {
            if (mInstance == null) mInstance = DialogHelper()
            return mInstance!!
        }
    }

    /**
     * Same as the form below, with the description given as a string resource.
     */
    fun showTwoButtonsAlert(
        activity: AppCompatActivity,
        title: Int,
        description: Int,
        image: Int?,
        successText: Int,
        successAction: () -> Unit,
        cancelText: Int,
        cancelAction: () -> Unit = {}
    ): AlertDialog = showTwoButtonsAlert(
        activity, title, activity.getString(description), image,
        successText, successAction, cancelText, cancelAction
    )

    /**
     * The first button is the success one and the second the cancel one. A cancel button given no
     * action only closes the dialog. A null image hides the image card.
     */
    fun showTwoButtonsAlert(
        activity: AppCompatActivity,
        title: Int,
        description: String,
        image: Int?,
        successText: Int,
        successAction: () -> Unit,
        cancelText: Int,
        cancelAction: () -> Unit = {}
    ): AlertDialog {
        val binding = DialogBaseBinding.inflate(activity.layoutInflater)
        val dialog = createDialog(activity, binding, activity.getString(title), description, image)
        binding.twoButtonsConstraintLayout.visibility = View.VISIBLE
        setButton(dialog, binding.twoButtonSuccessCardView, binding.twoButtonSuccessTextView, activity.getString(successText), successAction)
        setButton(dialog, binding.twoButtonCancelCardView, binding.twoButtonCancelTextView, activity.getString(cancelText), cancelAction)
        dialog.show()
        return dialog
    }

    /**
     * Three stacked buttons, top to bottom in the order given.
     */
    fun showThreeButtonsAlert(
        activity: AppCompatActivity,
        title: String,
        description: String,
        image: Int?,
        topText: String,
        topAction: () -> Unit,
        middleText: String,
        middleAction: () -> Unit,
        bottomText: String,
        bottomAction: () -> Unit
    ): AlertDialog {
        val binding = DialogBaseBinding.inflate(activity.layoutInflater)
        val dialog = createDialog(activity, binding, title, description, image)
        binding.threeButtonsConstraintLayout.visibility = View.VISIBLE
        setButton(dialog, binding.threeButtonTopCardView, binding.threeButtonTopTextView, topText, topAction)
        setButton(dialog, binding.threeButtonMiddleCardView, binding.threeButtonMiddleTextView, middleText, middleAction)
        setButton(dialog, binding.threeButtonBottomCardView, binding.threeButtonBottomTextView, bottomText, bottomAction)
        dialog.show()
        return dialog
    }

    /**
     * Fills the header and hides every button group; the caller then shows the one it uses.
     */
    private fun createDialog(
        activity: AppCompatActivity,
        binding: DialogBaseBinding,
        title: String,
        description: String,
        image: Int?
    ): AlertDialog {
        binding.tituloTextView.text = title
        binding.descripcionTextView.text = description
        if (image != null) {
            binding.dialogImageView.setImageResource(image)
            binding.iconCardView.visibility = View.VISIBLE
        } else {
            binding.iconCardView.visibility = View.GONE
        }
        binding.oneButtonCardView.visibility = View.GONE
        binding.twoButtonsConstraintLayout.visibility = View.GONE
        binding.threeButtonsConstraintLayout.visibility = View.GONE

        val dialog = AlertDialog.Builder(activity)
            .setView(binding.root)
            .create()
        // The layout draws its own card, so the window behind it is left transparent.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    private fun setButton(dialog: AlertDialog, button: CardView, label: TextView, text: String, action: () -> Unit) {
        label.text = text
        button.setOnClickListener {
            action()
            dialog.dismiss()
        }
    }
}
