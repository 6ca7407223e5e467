// Stand-in for the transport runtime's job service: a plain JobService (jobFinished is the framework's).
package com.google.android.datatransport.runtime.scheduling.jobscheduling

import android.app.job.JobParameters
import android.app.job.JobService

class JobInfoSchedulerService : JobService() {
    /**
     * Does nothing and returns false, whereas the real service starts an upload and returns true.
     */
    override fun onStartJob(params: JobParameters) = false

    override fun onStopJob(params: JobParameters) = false
}
