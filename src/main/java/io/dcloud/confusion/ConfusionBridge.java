package io.dcloud.confusion;

import android.content.Context;

import io.dcloud.common.DHInterface.IConfusionMgr;
import io.dcloud.common.DHInterface.INativeAppInfo;

/**
 * IConfusionMgr 的静态代理类，未初始化时各方法返回 null
 */
public class ConfusionBridge {
    
    /**
     * Set only by init; stays null until init gets a non-null appInfo, and every method below
     * returns null while it is null.
     */
    private static IConfusionMgr manager;
    
    /**
     * 从应用信息中获取混淆管理器
     * 
     * @param appInfo 应用信息接口，为 null 时不做任何处理
     */
    public static void init(INativeAppInfo appInfo) {
        // A null appInfo keeps the current manager, so a later null call never clears one already
        // set.
        if (appInfo != null) {
            // Replaces any earlier manager; if getCofusionMgr returns null, the bridge goes back
            // to returning null everywhere.
            manager = appInfo.getCofusionMgr();
        }
    }
    
    /**
     * 编码字符串
     * 
     * @param data 要编码的数据
     * @param flag 传给管理器的标志
     * @param mode 传给管理器的参数
     * @return 编码结果
     */
    public static String encodeString(String data, boolean flag, int mode) {
        if (manager != null) {
            return manager.encodeString(data, flag, mode);
        }
        // Callers cannot tell this null (no manager) from a null returned by the manager itself.
        return null;
    }
    
    /**
     * 获取 SK
     * 
     * @return 管理器提供的 SK
     */
    public static String getSecretKey() {
        if (manager != null) {
            return manager.getSK();
        }
        return null;
    }
    
    /**
     * 获取 SPK
     * 
     * @return 管理器提供的 SPK
     */
    public static String getSignPublicKey() {
        if (manager != null) {
            return manager.getSPK();
        }
        return null;
    }
    
    /**
     * 获取 SQK
     * 
     * @return 管理器提供的 SQK
     */
    public static String getSecretQueryKey() {
        if (manager != null) {
            return manager.getSQK();
        }
        return null;
    }
    
    /**
     * 解码字符串
     * 
     * @param encoded 已编码的字符串
     * @param flag 传给管理器的标志
     * @param mode 传给管理器的参数
     * @return 解码结果
     */
    public static String decodeStringWithFlags(String encoded, boolean flag, int mode) {
        if (manager != null) {
            return manager.decodeString(encoded, flag, mode);
        }
        return null;
    }
    
    
    /**
     * 解密字符串
     * 
     * @param encrypted 已加密的字符串
     * @return 解密结果
     */
    public static String decryptString(String encrypted) {
        if (manager != null) {
            return manager.decryptStr(encrypted);
        }
        return null;
    }
    
    /**
     * 处理加密
     * 
     * @param context 上下文
     * @param data 要处理的数据
     * @return 处理结果
     */
    public static String handleEncryption(Context context, byte[] data) {
        if (manager != null) {
            return manager.handleEncryption(context, data);
        }
        return null;
    }
    
    /**
     * 获取 SIV
     * 
     * @return 管理器提供的 SIV
     */
    public static String getSessionIv() {
        if (manager != null) {
            return manager.getSIV();
        }
        return null;
    }
    
    /**
     * 解码字符串
     * 
     * @param encoded 已编码的字符串
     * @return 解码结果
     */
    public static String decodeString(String encoded) {
        if (manager != null) {
            // Calls the one-argument decodeString overload, not the flag and mode form used by
            // decodeStringWithFlags.
            return manager.decodeString(encoded);
        }
        return null;
    }
    
    /**
     * 获取 S5DS
     * 
     * @return 管理器提供的 S5DS
     */
    public static String getS5DataSecret() {
        if (manager != null) {
            return manager.getS5DS();
        }
        return null;
    }
}
