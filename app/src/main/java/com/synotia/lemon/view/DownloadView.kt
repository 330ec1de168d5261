/*
 * Shows download progress as a percentage, a size text and a progress bar inflated from a layout,
 * and setProgress refreshes them at most about once per second using a shared timestamp field.
 */
package com.synotia.lemon.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.synotia.lemon.R
import com.synotia.lemon.generic.Simple

class DownloadView(context: Context) : FrameLayout(context) {
    private val percentTxt:TextView by lazy { findViewById(R.id.downloadPercentTxt) }
    private val sizeTxt:TextView by lazy { findViewById(R.id.downloadSizeTxt) }
    private val progress:ProgressBar by lazy { findViewById(R.id.downloadProgress) }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_download,this,true)
    }

    /**
     * Time in milliseconds before which further setProgress calls are ignored; starting at 0 lets
     * the first call through.
     */
    private var nextUpdate = 0L
    fun setProgress(current:Long,total:Long) {
        val curr = System.currentTimeMillis()
        if(curr>nextUpdate) {
            if(total>0) {
                // Multiplying before dividing keeps integer precision: 512 of 2048 gives
                // 51200/2048 = 25, while dividing first would give 0.
                val percent = 100*current/total
                percentTxt.text = "$percent %"
                val currentStr = Simple.formatBytes(current)
                val totalStr = Simple.formatBytes(total)
                val size = Simple.getTrans(context,R.string.download_size,currentStr,totalStr)
                sizeTxt.text = size
                progress.progress = percent.toInt()
            }
            // Set even when total is not positive, so those calls also start a new one-second
            // wait.
            nextUpdate = curr+1000
        }
    }
}
