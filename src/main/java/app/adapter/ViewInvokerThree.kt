/*
 * Forwards each click to the callback; either mode behaves alike, and a null view throws.
 */
package app.adapter

import android.view.View

class ViewInvokerThree(private val callback: (View) -> Unit, private val mode:Int):View.OnClickListener{
    override fun onClick(v: View?) {
        when(mode){
            0 -> callback.invoke(v!!)
            else -> callback.invoke(v!!)
        }
    }
}
