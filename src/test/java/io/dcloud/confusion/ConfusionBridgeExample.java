/*
 * Prints the bridge's results for the first command-line argument twice, once before and once
 * after binding a proxy manager through ConfusionBridge.init. Each print shows an encode, a
 * one-argument decode and getSecretKey. It needs at least one argument, or args[0] throws.
 */
package io.dcloud.confusion;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import io.dcloud.common.DHInterface.IConfusionMgr;

/**
 * 示例：调用方通过 init 提供自己的混淆管理器，它回答方法名和参数
 */
public class ConfusionBridgeExample {
    
    public static void main(String[] args) {
        print("before init", args[0]);
        // The proxy answers every method with its name plus its bracketed arguments, so
        // encodeString("hi", true, 1) yields encodeString[hi, true, 1] and getSK yields plain
        // getSK.
        IConfusionMgr manager = (IConfusionMgr) Proxy.newProxyInstance(IConfusionMgr.class.getClassLoader(),
                new Class<?>[] {IConfusionMgr.class},
                (proxy, method, arguments) -> method.getName() + (arguments == null ? "" : Arrays.toString(arguments)));
        ConfusionBridge.init(() -> manager);
        print("after init", args[0]);
    }
    
    private static void print(String when, String text) {
        System.out.println(when + ": " + ConfusionBridge.encodeString(text, true, 1) + ", "
                + ConfusionBridge.decodeString(text) + ", " + ConfusionBridge.getSecretKey());
    }
}
