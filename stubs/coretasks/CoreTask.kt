// Stand-in for the crash reporter's core task: sets a custom key on the core.
package coretasks

import reporting.AppInstance

class CoreTask(val core: AppInstance.Core, val key: String, val value: String, kind: Int) : Runnable {
    override fun run() {
        core.customKeys[key] = value
    }
}
