/*
 * Root component contract exposing a builder for the resource-provider subcomponent.
 */
package com.samsung.android.rewards.common.di

interface RewardsComponent {
    fun resourceProviderComponent(): RewardsResourceProviderComponent.Builder
}
