/*
 * Loads images into an ImageView with Glide, each helper choosing its own placeholder and error
 * drawables. The profile helpers key Glide's cache on HarkClient's profile picture signature,
 * using an empty string when that is null, so a new signature makes Glide load the image again
 * instead of serving the cached one. The rounded-corner helpers add a RoundedCorners transform
 * before loading.
 */
package com.dallevik.podcast.framework.extensions

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.signature.ObjectKey
import com.dallevik.podcast.R
import com.dallevik.podcast.networkmodule.network.HarkClient

fun ImageView.setImageWithUrl(url : String){
    Glide.with(context)
        .load(url)
        .error(R.drawable.album_art_placeholder)
        .placeholder(R.drawable.album_art_placeholder)
        .into(this)
}

fun ImageView.setProfileImageWithUrl(url : String, fromLibrary:Boolean=false, alwaysRefresh: Boolean = false){
    // Library views fall back to the profile icon, and all others use the album art placeholder,
    // for both the loading and the error state.
    val errorImage = if(fromLibrary){
        R.drawable.ic_profile
    }else R.drawable.album_art_placeholder

    // A fresh timestamp signature bypasses Glide's cache
    val signature:Any = if(alwaysRefresh){
        System.currentTimeMillis()
    }else HarkClient.getProfilePicSignature() ?: ""

    Glide.with(context)
        .load(url)
        .signature(ObjectKey(signature))
        .error(errorImage)
        .placeholder(errorImage)
        .into(this)
}



fun ImageView.setProfileImageWithUri(uri : String){

    // Shows the profile placeholder while loading but album art on error.
    Glide.with(context)
        .load(uri)
        .signature(ObjectKey(HarkClient.getProfilePicSignature()  ?: ""))
       .error(R.drawable.album_art_placeholder)
       .placeholder(R.drawable.profile_image_placeholder)
       .into(this)
}


fun ImageView.setImageWithUri(uri: String){
    Glide.with(context)
        .load(uri)
        .error(R.drawable.album_art_placeholder)
        .placeholder(R.drawable.profile_image_placeholder)
        .into(this)
}

/**
 * Accepts a null url. The radius goes to RoundedCorners, which measures it in pixels.
 */
fun ImageView.setImageRoundedCorner(url : String?, radius : Int){
    Glide.with(context)
        .load(url)
        .transform(RoundedCorners(radius))
        .error(R.drawable.album_art_placeholder)
        .placeholder(R.drawable.album_art_placeholder)
        .into(this)
}

/**
 * Runs the same chain as setImageRoundedCorner, except that the url here is non-null.
 */
fun ImageView.setImageRoundedCornerAndCenter(url : String, radius : Int) {
    Glide.with(context)
        .load(url)
        .transform(RoundedCorners(radius))
        .error(R.drawable.album_art_placeholder)
        .placeholder(R.drawable.album_art_placeholder)
        .into(this)
}
