/*
 * Extension functions that wrap the receiving Koin Module in a SplashModuleDefinition or a
 * HarkModuleBlock.
 */
package com.dallevik.podcast.di

import org.koin.core.module.Module

fun Module.splashModuleDeclaration() = SplashModuleDefinition(this)

fun Module.harkModuleDeclaration() = HarkModuleBlock(this)
