/*
 * Groups repository bindings into Koin modules by screen area, each binding one repository
 * interface to an implementation built from a Retrofit resolved with get. Every binding is a
 * single, so the container creates one instance on first request and returns that same instance to
 * later callers. None of these modules declares a Retrofit, so one must be registered in the same
 * Koin application before any repository is resolved. JvmName exposes these top-level vals to Java
 * on a class named ModuleKt rather than the default ModuleKtKt.
 */
@file:JvmName("ModuleKt")

package com.dallevik.podcast.networkmodule.di

import com.dallevik.podcast.networkmodule.NotificationRepository
import com.dallevik.podcast.networkmodule.network.AnswerRepository
import com.dallevik.podcast.networkmodule.network.AnswerRepositoryImple
import com.dallevik.podcast.networkmodule.network.BookmarkRepository
import com.dallevik.podcast.networkmodule.network.BookmarkRepositoryImple
import com.dallevik.podcast.networkmodule.network.DetailRepository
import com.dallevik.podcast.networkmodule.network.DetailRepositoryImple
import com.dallevik.podcast.networkmodule.network.GatingRepository
import com.dallevik.podcast.networkmodule.network.GatingRepositoryImple
import com.dallevik.podcast.networkmodule.network.HarkRepository
import com.dallevik.podcast.networkmodule.network.HarkRepositoryImple
import com.dallevik.podcast.networkmodule.network.HomeRepository
import com.dallevik.podcast.networkmodule.network.HomeRepositoryImple
import com.dallevik.podcast.networkmodule.network.NotificationRepositoryImple
import com.dallevik.podcast.networkmodule.network.QuestionRepository
import com.dallevik.podcast.networkmodule.network.QuestionRepositoryImple
import com.dallevik.podcast.networkmodule.network.SearchRepository
import com.dallevik.podcast.networkmodule.network.SearchRepositoryImple
import com.dallevik.podcast.networkmodule.network.SplashRepository
import com.dallevik.podcast.networkmodule.network.SplashRepositoryImple
import com.dallevik.podcast.networkmodule.network.UserRepository
import com.dallevik.podcast.networkmodule.network.UserRepositoryImple
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Splash and gating bindings share one module, so loading it registers both.
 */
val networkSplashModule = module {
    single<SplashRepository> { SplashRepositoryImple(get<Retrofit>()) }

    single<GatingRepository> { GatingRepositoryImple(get<Retrofit>()) }
}

/**
 * Only the interface type is the bound key, so callers must ask for NotificationRepository, not
 * NotificationRepositoryImple.
 */
val networkHomeModule = module {
    single<HomeRepository> { HomeRepositoryImple(get<Retrofit>()) }

    single<NotificationRepository> { NotificationRepositoryImple(get<Retrofit>()) }

    single<BookmarkRepository> { BookmarkRepositoryImple(get<Retrofit>()) }

}

val networkSearchModule = module {
    single<SearchRepository> { SearchRepositoryImple(get<Retrofit>()) }
}

val networkDetailModule = module {
    single<DetailRepository> { DetailRepositoryImple(get<Retrofit>()) }
}

val networkHarkModule = module {
    single<HarkRepository> { HarkRepositoryImple(get<Retrofit>()) }
}

/**
 * Question and answer repositories are separate singles, each its own instance over the same
 * Retrofit.
 */
val networkQuestionAnswerModule = module {
    single<QuestionRepository> { QuestionRepositoryImple(get<Retrofit>()) }

    single<AnswerRepository> { AnswerRepositoryImple(get<Retrofit>()) }
}

val networkUserModule = module {
    single<UserRepository> { UserRepositoryImple(get<Retrofit>()) }
}
