// Stand-in for Google Play services Tasks (no Play services here): a task is complete when it is handed out.
package com.google.android.gms.tasks

/**
 * Tasks start complete; listeners run inside the add call, unlike Play services, which posts them
 * to the main thread.
 */
fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

fun interface OnFailureListener {
    fun onFailure(e: Exception)
}

abstract class Task<T> {
    abstract fun addOnSuccessListener(listener: OnSuccessListener<in T>): Task<T>
    abstract fun addOnFailureListener(listener: OnFailureListener): Task<T>
}

object Tasks {
    @JvmStatic
    fun <T> forResult(result: T): Task<T> = DoneTask(result, null)

    @JvmStatic
    fun <T> forException(e: Exception): Task<T> = DoneTask(null, e)
}

private class DoneTask<T>(private val result: T?, private val error: Exception?) : Task<T>() {
    @Suppress("UNCHECKED_CAST")
    override fun addOnSuccessListener(listener: OnSuccessListener<in T>): Task<T> {
        if (error == null) listener.onSuccess(result as T)
        return this
    }

    override fun addOnFailureListener(listener: OnFailureListener): Task<T> {
        if (error != null) listener.onFailure(error)
        return this
    }
}
