/*
 * Empty interface with no members, which DevelopConfigViewModel implements.
 */
package com.samsung.android.voc.common.hidden

interface ConfigGroupProvide
