/*
 * Distinguishes a create-hark item from a hark-list item.
 */
package com.dallevik.podcast.feature.profile

enum class MyHarkItemType(){
    CREATE_HARK_TYPE,
    HARKLIST_TYPE
}
