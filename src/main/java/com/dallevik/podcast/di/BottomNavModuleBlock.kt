/*
 * Registers fourteen view models with a Koin module's root scope, each as a factory, so every
 * lookup builds a new instance. For each view model, invoke takes the matching definition object,
 * builds options from the module and makes an empty list of secondary types. It then wraps these
 * in a BeanDefinition keyed by the view model class and saves that into the root scope. All
 * fourteen entries land in the same root scope, so invoke must run on the module before anything
 * asks Koin for one of these view models.
 */
package com.dallevik.podcast.di

import com.dallevik.podcast.feature.UserRegLoginViewModel
import com.dallevik.podcast.feature.profile.ActivityViewModel
import com.dallevik.podcast.feature.profile.ClaimPodSearchViewModel
import com.dallevik.podcast.feature.profile.ClaimPodcastViewModel
import com.dallevik.podcast.feature.profile.FollowingHarklistViewModel
import com.dallevik.podcast.feature.profile.FollowingProfileViewModel
import com.dallevik.podcast.feature.profile.LogoutViewModel
import com.dallevik.podcast.feature.profile.MyClipViewModel
import com.dallevik.podcast.feature.profile.MyHarklistViewModel
import com.dallevik.podcast.feature.profile.NotificationSettingViewModel
import com.dallevik.podcast.feature.profile.UserProfileViewModel
import com.dallevik.podcast.feature.share.ShareViewModel
import com.dallevik.podcast.feature.signup.ResetPasswordViewModel
import com.dallevik.podcast.feature.signup.UpdatePasswordViewModel

import kotlin.reflect.KClass

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definitions
import org.koin.core.definition.Kind
import org.koin.core.module.Module

/**
 * Implementing Function1<Module, Unit> lets this object stand in wherever a module-building lambda
 * is expected; calling it with a Module adds the definitions below to that module.
 */
internal  object BottomNavModuleBlock: Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // The definition object is the function Koin calls to build the view model on each
        // request; here it is only stored in the BeanDefinition, not run.
        val definition_1 = UpdatePasswordDefinition
        val definitions = Definitions
        val rootScope = module.rootScope
        // Neither flag is set here, so the entry gets override or eager creation only if the
        // module itself already carries that setting.
        val options = module.makeOptions(false, false)
        // An empty list of secondary types means the view model can be found only by its own
        // class, not by a supertype or interface.
        val emptyList = emptyList<KClass<*>>()
        // The null qualifier keys the entry by class alone. Kind.Factory makes Koin call the
        // definition on every get. With the false flag on save, override stays off, so a second
        // registration of UpdatePasswordViewModel in this scope is rejected rather than replacing
        // this one.
        rootScope.save(BeanDefinition(rootScope, UpdatePasswordViewModel::class, null, definition_1, Kind.Factory, emptyList, options), false)
        val definition_2 = ResetPasswordDefinition
        val definitions2 = Definitions
        val rootScope2 = module.rootScope
        val options2 = module.makeOptions(false, false)
        val emptyList2 = emptyList<KClass<*>>()
        // Same steps for ResetPasswordViewModel; each block reads rootScope again and builds its
        // own options, so no block depends on another block's locals.
        rootScope2.save(BeanDefinition(rootScope2, ResetPasswordViewModel::class, null, definition_2, Kind.Factory, emptyList2, options2), false)
        val definition_3 = UserRegLoginDefinition
        val definitions3 = Definitions
        val rootScope3 = module.rootScope
        val options3 = module.makeOptions(false, false)
        val emptyList3 = emptyList<KClass<*>>()
        rootScope3.save(BeanDefinition(rootScope3, UserRegLoginViewModel::class, null, definition_3, Kind.Factory, emptyList3, options3), false)
        val definition_4 = UserProfileDefinition
        val definitions4 = Definitions
        val rootScope4 = module.rootScope
        val options4 = module.makeOptions(false, false)
        val emptyList4 = emptyList<KClass<*>>()
        rootScope4.save(BeanDefinition(rootScope4, UserProfileViewModel::class, null, definition_4, Kind.Factory, emptyList4, options4), false)
        val definition_5 = MyHarklistDefinition
        val definitions5 = Definitions
        val rootScope5 = module.rootScope
        val options5 = module.makeOptions(false, false)
        val emptyList5 = emptyList<KClass<*>>()
        // MyHarklistViewModel is keyed by class with no qualifier, so this scope can hold only one
        // unqualified definition for it.
        rootScope5.save(BeanDefinition(rootScope5, MyHarklistViewModel::class, null, definition_5, Kind.Factory, emptyList5, options5), false)
        val definition_6 = MyClipDefinition
        val definitions6 = Definitions
        val rootScope6 = module.rootScope
        val options6 = module.makeOptions(false, false)
        val emptyList6 = emptyList<KClass<*>>()
        rootScope6.save(BeanDefinition(rootScope6, MyClipViewModel::class, null, definition_6, Kind.Factory, emptyList6, options6), false)
        val definition_7 = FollowingHarklistDefinition
        val definitions7 = Definitions
        val rootScope7 = module.rootScope
        val options7 = module.makeOptions(false, false)
        val emptyList7 = emptyList<KClass<*>>()
        rootScope7.save(BeanDefinition(rootScope7, FollowingHarklistViewModel::class, null, definition_7, Kind.Factory, emptyList7, options7), false)
        val definition_8 = FollowingProfileDefinition
        val definitions8 = Definitions
        val rootScope8 = module.rootScope
        val options8 = module.makeOptions(false, false)
        val emptyList8 = emptyList<KClass<*>>()
        rootScope8.save(BeanDefinition(rootScope8, FollowingProfileViewModel::class, null, definition_8, Kind.Factory, emptyList8, options8), false)
        val definition_9 = ClaimPodSearchDefinition
        val definitions9 = Definitions
        val rootScope9 = module.rootScope
        val options9 = module.makeOptions(false, false)
        val emptyList9 = emptyList<KClass<*>>()
        rootScope9.save(BeanDefinition(rootScope9, ClaimPodSearchViewModel::class, null, definition_9, Kind.Factory, emptyList9, options9), false)
        val definition_10 = ClaimPodcastDefinition
        val definitions10 = Definitions
        val rootScope10 = module.rootScope
        val options10 = module.makeOptions(false, false)
        val emptyList10 = emptyList<KClass<*>>()
        // ClaimPodcastViewModel is a factory like the rest, so two screens that request it get
        // separate instances with no shared state.
        rootScope10.save(BeanDefinition(rootScope10, ClaimPodcastViewModel::class, null, definition_10, Kind.Factory, emptyList10, options10), false)
        val definition_11 = LogoutDefinition
        val definitions11 = Definitions
        val rootScope11 = module.rootScope
        val options11 = module.makeOptions(false, false)
        val emptyList11 = emptyList<KClass<*>>()
        rootScope11.save(BeanDefinition(rootScope11, LogoutViewModel::class, null, definition_11, Kind.Factory, emptyList11, options11), false)
        val definition_12 = NotificationSettingDefinition
        val definitions12 = Definitions
        val rootScope12 = module.rootScope
        val options12 = module.makeOptions(false, false)
        val emptyList12 = emptyList<KClass<*>>()
        rootScope12.save(BeanDefinition(rootScope12, NotificationSettingViewModel::class, null, definition_12, Kind.Factory, emptyList12, options12), false)
        val definition_13 = ActivityDefinition
        val definitions13 = Definitions
        val rootScope13 = module.rootScope
        val options13 = module.makeOptions(false, false)
        val emptyList13 = emptyList<KClass<*>>()
        rootScope13.save(BeanDefinition(rootScope13, ActivityViewModel::class, null, definition_13, Kind.Factory, emptyList13, options13), false)
        val definition_14 = ShareDefinition
        val definitions14 = Definitions
        val rootScope14 = module.rootScope
        val options14 = module.makeOptions(false, false)
        val emptyList14 = emptyList<KClass<*>>()
        // This is the last save; if any earlier save throws, invoke stops there and the view
        // models after it in this sequence stay unregistered.
        rootScope14.save(BeanDefinition(rootScope14, ShareViewModel::class, null, definition_14, Kind.Factory, emptyList14, options14), false)
    }
}
