// Stand-in for the keep-alive library's background job (com.coke.newyork, not served here):
// schedules one periodic JobScheduler job that does nothing; not the real library.
package com.coke.newyork.sjob

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context

class MasterJobWork : JobService() {
    override fun onStartJob(params: JobParameters?) = false

    override fun onStopJob(params: JobParameters?) = false

    companion object {
        private const val JOB_ID = 7301

        @JvmStatic
        fun startJob(context: Context) {
            val job = JobInfo.Builder(JOB_ID, ComponentName(context, MasterJobWork::class.java))
                .setPeriodic(15 * 60 * 1000L)
                .build()
            context.getSystemService(JobScheduler::class.java).schedule(job)
        }
    }
}
