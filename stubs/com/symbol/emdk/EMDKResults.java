// Stand-in for com.symbol.emdk.EMDKResults of Zebra's EMDK: the outcome of an EMDK request.
package com.symbol.emdk;

public class EMDKResults {

    public enum STATUS_CODE {
        SUCCESS
    }

    public STATUS_CODE statusCode;

    EMDKResults(STATUS_CODE statusCode) {
        this.statusCode = statusCode;
    }
}
