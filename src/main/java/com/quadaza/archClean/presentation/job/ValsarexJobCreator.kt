/*
 * Maps the two job tags to new NetworkSyncJob or BleSyncJob instances; any other tag returns null.
 */
package com.quadaza.archClean.presentation.job

import com.evernote.android.job.Job
import com.evernote.android.job.JobCreator

class ValsarexJobCreator : JobCreator {
    override fun create(tag: String): Job? {
        if(tag == NetworkSyncJob.TAG){
            return NetworkSyncJob()
        }else if(tag == BleSyncJob.TAG){
            return BleSyncJob()
        }
        return null
    }
}
