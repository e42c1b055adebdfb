// Stand-in for com.seuic.scanner.DecodeInfoCallBack of Seuic's scanner SDK: receives decoded codes.
package com.seuic.scanner;

public interface DecodeInfoCallBack {
    void onDecodeComplete(DecodeInfo decodeInfo);
}
