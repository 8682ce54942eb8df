/*
 * Holds a publisher record that Gson reads from JSON and that Android can pass between components
 * as a Parcelable.
 */
package com.dallevik.podcast.networkmodule.network.responses

import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The image field also reads the JSON key publisherImage. Only _id, title and publisherSlug are
 * non-null; the other fields default to null in the constructor.
 */
@kotlinx.parcelize.Parcelize
data class Publisher(
	@SerializedName("_id")
	val _id: Int,
	@SerializedName("title")
	val title: String,
	@SerializedName("description")
	val description: String? = null,
	@SerializedName("link")
	val link: String? = null,
	@SerializedName("_type")
	val _type: String? = null,
	@SerializedName(value = "image", alternate = ["publisherImage"])
	val image: String? = null,
	@SerializedName("publisherSlug")
	val publisherSlug: String,
	@SerializedName("articles")
	val articles: List<Article>? = null
) : Parcelable
