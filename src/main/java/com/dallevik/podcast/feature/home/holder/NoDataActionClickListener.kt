package com.dallevik.podcast.feature.home.holder

interface NoDataActionClickListener {

    /**
     * Default no-op, so implementers override it only when they need it.
     */
    fun onNoDataActionClick(noDataAction: String) {
        // Does nothing by default.
    }
}
