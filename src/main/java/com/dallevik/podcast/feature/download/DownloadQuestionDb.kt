/*
 * A singleton that can be called like a function. Each call builds a new
 * DownloadQuestionHelperImple over DatabaseBuilder's instance and needs a non-null app context.
 */
package com.dallevik.podcast.feature.download

import com.dallevik.podcast.HarkApplication
import com.dallevik.podcast.networkmodule.db.DatabaseBuilder
import com.dallevik.podcast.networkmodule.db.helper.DownloadQuestionHelperImple

object DownloadQuestionDb  : () -> DownloadQuestionHelperImple {
    override fun invoke(): DownloadQuestionHelperImple {
        return DownloadQuestionHelperImple( DatabaseBuilder.getInstance(HarkApplication.harkAppContext!!))
    }
}
