/*
 * Once the dialog is shown, hands its positive button to the search fragment, since AlertDialog
 * buttons exist only after the dialog is created.
 */
package app.youtube.parser

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

class DialogShowListener(searchDialogFragment: SearchDialogFragment) : DialogInterface.OnShowListener {
    private val searchDialogFragment:SearchDialogFragment = searchDialogFragment

    override fun onShow(dialogInterface: DialogInterface) {

        this.searchDialogFragment.dialogButton = (dialogInterface as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)

    }
}
