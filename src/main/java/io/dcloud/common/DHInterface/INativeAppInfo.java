package io.dcloud.common.DHInterface;

/**
 * 应用信息，由调用方（应用）实现
 */
public interface INativeAppInfo {
    
    /**
     * @return 应用的混淆管理器，可为 null
     */
    IConfusionMgr getCofusionMgr();
}
