/*
 * Holds the package name, app name and version of another app as a value that can be serialized
 * and cloned. Equality and hash code use all three fields, so two instances match only when
 * package, name and version all agree. localFileName derives an image file name from the app name
 * alone.
 */
package com.samsung.android.voc.report.feedback.gate.interline.adapter

import java.io.Serializable

class ThirdAppInfo(
    packageName: String,
    appName: String,
    var versionName: String
) : Serializable, Cloneable {

    var packageName: String = packageName
        private set

    var appName: String = appName
        private set

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        val clone = super.clone() as ThirdAppInfo
        clone.packageName = packageName
        clone.appName = appName
        clone.versionName = versionName
        return clone
    }


    /**
     * Apps with the same name map to the same file: any appName "Mail" gives the hash of "Mail"
     * followed by .jpg. String.hashCode can be negative, so the name may start with a minus sign.
     */
    val localFileName
        get() = "${appName.hashCode()}.jpg"

    override fun equals(other: Any?): Boolean {
        if (other !is ThirdAppInfo) {
            return false
        }

        if (packageName != other.packageName) {
            return false
        }

        if (appName != other.appName) {
            return false
        }

        if (versionName != other.versionName) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = packageName.hashCode()
        result = 31 * result + appName.hashCode()
        result = 31 * result + versionName.hashCode()
        return result
    }

    override fun toString(): String {
        return "ThirdAppInfo(packageName=$packageName, appName=$appName, versionName=$versionName)"
    }
}
