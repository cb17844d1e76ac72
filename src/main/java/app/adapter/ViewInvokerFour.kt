/*
 * Passes every click to the callback whatever the mode, since both branches match; a null view
 * fails the non-null assertion.
 */
package app.adapter

import android.view.View

class ViewInvokerFour(private val callback: (View) -> Unit,
                      private val mode:Int):View.OnClickListener{
    override fun onClick(p0: View?) {
        when(mode){
            0 -> callback.invoke(p0!!)
            else -> callback.invoke(p0!!)
        }
    }
}
