// Stand-in for Firebase Storage's listener queue callback, storage task and task manager.
package com.google.firebase.storage

class TaskListenerImpl {
    fun interface OnRaise<ListenerTypeT, ResultT> {
        fun raise(listener: ListenerTypeT, snappedState: ResultT)
    }
}

open class StorageTask

/** The storage tasks in progress; [unRegister] takes a task off the list. */
class StorageTaskManager {
    @JvmField val mInProgressTasks = ArrayList<StorageTask>()

    fun unRegister(task: StorageTask) {
        synchronized(mInProgressTasks) { mInProgressTasks.remove(task) }
    }

    companion object {
        @JvmField val _instance = StorageTaskManager()
    }
}
