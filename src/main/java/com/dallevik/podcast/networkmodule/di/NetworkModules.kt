/*
 * Exposes each network Koin module through a function, one per feature area, returning the module
 * value its name refers to for callers to load into Koin.
 */
package com.dallevik.podcast.networkmodule.di

import org.koin.core.module.Module

fun getNetworkRetrofitModule(): Module = networkRetrofitModule

fun getNetworkSplashModule(): Module = networkSplashModule

fun getNetworkHomeModule(): Module = networkHomeModule

fun getNetworkSearchModule(): Module = networkSearchModule

fun getNetworkUserModule(): Module = networkUserModule

fun getNetworkDetailModule(): Module = networkDetailModule

fun getNetworkQuestionAnswerModule(): Module = networkQuestionAnswerModule

fun getNetworkHarkModule(): Module = networkHarkModule
