/*
 * Wraps a value of type T with a Status, an optional message and an optional code. Callers use the
 * companion factories to build the success, error and loading states.
 */
package com.dallevik.podcast.networkmodule.network.responses

data class Resource<out T>(
    val status: Status,
    val data: T?,
    val message: String?,
    val code: Int? = null
) {
    companion object {

        /**
         * Success always carries code 200 and no message, even when data is null.
         */
        fun <T> success(data: T?): Resource<T> {
            return Resource(
                Status.SUCCESS,
                data,
                null,
                200
            )
        }

        /**
         * The code stays null unless the caller passes one.
         */
        fun <T> error(msg: String, data: T?, code: Int? = null): Resource<T> {
            return Resource(
                Status.ERROR,
                data,
                msg,
                code
            )
        }

        fun <T> loading(data: T?): Resource<T> {
            return Resource(
                Status.LOADING,
                data,
                null,
                null
            )
        }

    }
}
