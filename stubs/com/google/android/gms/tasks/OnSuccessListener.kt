// Stand-in for the Play services task success listener.
package com.google.android.gms.tasks

fun interface OnSuccessListener<TResult> {
    fun onSuccess(result: TResult)
}
