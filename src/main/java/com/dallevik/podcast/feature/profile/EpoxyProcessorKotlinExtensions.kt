/*
 * Lets Epoxy model-building code add user-info and activity holder models by creating each model,
 * running the caller's initializer on it, then adding it.
 */
package com.dallevik.podcast.feature.profile

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.userInfoItemHolder(modelInitializer: UserInfoItemHolderBuilder.() -> Unit) {
    add(UserInfoItemHolder_().apply { modelInitializer() })
}

fun ModelCollector.activityItemHolder(modelInitializer: ActivityItemHolderBuilder.() -> Unit) {
    add(ActivityItemHolder_().apply { modelInitializer() })
}
