package ch.mnc.zvv.oneapp.business.home.views.main

import kotlinx.coroutines.Job

/**
 * Posted on every resume (see HomeEventHandler): starts the repeating home state refresh and keeps
 * its job, which is cancelled on pause.
 */
class HomeResumeTask(private val viewModel: HomeViewModel, private val kind: Int) : Runnable {
    override fun run() {
        viewModel.job = viewModel.loadAction(this) as Job?
    }
}
