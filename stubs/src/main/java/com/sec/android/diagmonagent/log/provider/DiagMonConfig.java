// Stand-in for the DiagMon SDK's configuration class (the maker's SDK, not served): DiagMonSDK
// only names the type.
package com.sec.android.diagmonagent.log.provider;

public class DiagMonConfig {
}
