/*
 * Implements the line-manager factory interface and adds no members of its own.
 */
package com.samsung.android.voc.club.common.base.binding.viewadapter.recyclerview;

class LineManagers$4 implements LineManagers.LineManagerFactory {
}
