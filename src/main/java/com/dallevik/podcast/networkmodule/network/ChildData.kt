/*
 * Contract for items that expose a child title and a child image string.
 */
package com.dallevik.podcast.networkmodule.network

interface ChildData {
   val childTitle: String
   val childImage: String
}
