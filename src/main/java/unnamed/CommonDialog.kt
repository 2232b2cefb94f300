/*
 * Builds dialogs from a layout. DialogBuilder collects the layout, the two cancel flags and an
 * optional binder. build then creates the dialog through the given factory, inflates and sets the
 * layout, and applies the flags. The binder runs last, so it sees the dialog fully configured.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatDialog

fun interface DialogViewBinder {
    fun onBindView(dialog: CommonDialog, root: View)
}

/**
 * A dialog showing one layout; the binder wires the layout's views once it is inflated.
 */
open class CommonDialog(context: Context) : AppCompatDialog(context) {
    class Builder(context: Context) : DialogBuilder<CommonDialog>(context, ::CommonDialog)
}

open class DialogBuilder<D : CommonDialog>(private val context: Context, private val create: (Context) -> D) {
    /**
     * This stays 0 until setLayout is called, and build inflates it as it is, so set a layout
     * before calling build.
     */
    private var layout = 0
    private var cancelable = true
    private var canceledOnTouchOutside = true
    private var binder: DialogViewBinder? = null

    fun setLayout(layout: Int) = apply { this.layout = layout }
    fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
    fun setCanceledOnTouchOutside(cancel: Boolean) = apply { canceledOnTouchOutside = cancel }
    fun setViewBinder(binder: DialogViewBinder) = apply { this.binder = binder }

    fun build(): D {
        val dialog = create(context)
        val root = LayoutInflater.from(context).inflate(layout, null)
        dialog.setContentView(root)
        // The window background is transparent, so only the layout's own background shows.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        binder?.onBindView(dialog, root)
        return dialog
    }
}
