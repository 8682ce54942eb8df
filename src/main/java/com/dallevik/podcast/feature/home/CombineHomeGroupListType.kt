package com.dallevik.podcast.feature.home

import com.google.gson.reflect.TypeToken
import com.dallevik.podcast.networkmodule.network.responses.CombineHomeItem

/**
 * Internal class to get the CombineHome list type.
 */
internal class CombineHomeGroupListType : TypeToken<ArrayList<CombineHomeItem>>()
