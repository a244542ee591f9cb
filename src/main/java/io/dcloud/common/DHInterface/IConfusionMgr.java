/*
 * Declares what an application-supplied manager must answer: encoding and decoding strings, with
 * or without a flag and mode, decrypting a string, turning a Context plus bytes into a string, and
 * five string getters.
 */
package io.dcloud.common.DHInterface;

import android.content.Context;

/**
 * 混淆管理器，由调用方（应用）实现并通过 INativeAppInfo 提供
 */
public interface IConfusionMgr {
    
    String encodeString(String data, boolean flag, int mode);
    
    String decodeString(String encoded, boolean flag, int mode);
    
    String decodeString(String encoded);
    
    String decryptStr(String encrypted);
    
    String handleEncryption(Context context, byte[] data);
    
    String getSK();
    
    String getSPK();
    
    String getSQK();
    
    String getSIV();
    
    String getS5DS();
}
