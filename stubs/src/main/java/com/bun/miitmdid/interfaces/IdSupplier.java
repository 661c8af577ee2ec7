// Stand-in for the MSA OAID SDK's com.bun.miitmdid.interfaces.IdSupplier (not served): the
// supplier of the device's advertising identifier.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
