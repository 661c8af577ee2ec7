/*
 * Creates PROD and STG https URL holders, each with active preset to its own built URL.
 */
@file:JvmName("UsAuthApiConfigKt")

package com.samsung.android.voc.common.libnetwork.v2.network.config

private val US_SERVER_API_SERVER = UsApiServerUrl("https", UsServer.PROD)  // for api
    .apply { active = url }

val STG_US_SERVER_API_SERVER = UsApiServerUrl("https", UsServer.STG)    // for api
    .apply { active = url }
