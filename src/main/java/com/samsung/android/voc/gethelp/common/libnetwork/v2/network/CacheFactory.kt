/*
 * Declares CacheFactory, a member-less interface that MembersApiCaches.DefaultCache implements.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network

interface CacheFactory
