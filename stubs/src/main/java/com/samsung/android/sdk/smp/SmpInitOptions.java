// Stand-in for com.samsung.android.sdk.smp.SmpInitOptions (the maker's push SDK, not served): the
// options the app hands to the push SDK's init. A plain stand-in: built files only name the type
// (gethelp.common.smp.PushStrategy.initOptions); add members as built callers use them.
package com.samsung.android.sdk.smp;

public class SmpInitOptions {
}
