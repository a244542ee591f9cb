/*
 * Checks that ConfusionBridge forwards each call to the manager its init supplier yields, with
 * arguments unchanged, and that every call returns null while the supplier yields null. Each proxy
 * manager replies with its name, the method called and the arguments, so one assertion pins both
 * the target method and the argument order. Robolectric supplies a real application Context.
 */
package io.dcloud.confusion;

import static io.dcloud.confusion.ConfusionBridge.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.dcloud.common.DHInterface.IConfusionMgr;

@RunWith(RobolectricTestRunner.class)
public class ConfusionBridgeTest {
    
    /**
     * Overwritten by the proxy on every call; it is null for no-argument methods.
     */
    private Object[] lastArgs;
    
    /** 测试管理器：每次调用都回答名字、方法名和参数 */
    private IConfusionMgr manager(String name) {
        return (IConfusionMgr) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IConfusionMgr.class}, (proxy, method, args) -> {
                    lastArgs = args;
                    // deepToString expands nested arrays, so new byte[]{1, 2} prints as [1, 2]
                    // rather than an array identity string.
                    return name + "." + method.getName() + (args == null ? "" : Arrays.deepToString(args));
                });
    }
    
    @Before
    public void unbind() {
        // Binding a supplier that yields null before each test keeps a manager bound by one test
        // from answering in the next.
        init(() -> null);
    }
    
    @Test
    public void initBindsKeepsReplacesAndUnbinds() {
        init(() -> manager("a"));
        // The next assertion shows that init(null) keeps the previous binding.
        init(null);
        assertEquals("a.getSK", getSecretKey());
        init(() -> manager("b"));
        assertEquals("b.getSK", getSecretKey());
        init(() -> null);
        assertNull(getSecretKey());
    }
    
    @Test
    public void encodeAndDecodeReachTheirOwnMethods() {
        init(() -> manager("m"));
        assertEquals("m.encodeString[x, true, 3]", encodeString("x", true, 3));
        // The three-argument decode is reached through decodeStringWithFlags, and the one-argument
        // decodeString reaches the one-argument method.
        assertEquals("m.decodeString[y, false, 7]", decodeStringWithFlags("y", false, 7));
        assertEquals("m.decodeString[z]", decodeString("z"));
    }
    
    @Test
    public void decryptAndHandleEncryptionPassTheirArguments() {
        init(() -> manager("m"));
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("m.decryptStr[e]", decryptString("e"));
        assertEquals("m.handleEncryption[" + context + ", [1, 2]]", handleEncryption(context, new byte[] {1, 2}));
        // Checks identity, so the very same Context reaches the manager.
        assertSame(context, lastArgs[0]);
    }
    
    @Test
    public void keysComeFromTheirOwnGetters() {
        init(() -> manager("m"));
        assertEquals("m.getSK", getSecretKey());
        assertEquals("m.getSPK", getSignPublicKey());
        assertEquals("m.getSQK", getSecretQueryKey());
        assertEquals("m.getSIV", getSessionIv());
        assertEquals("m.getS5DS", getS5DataSecret());
    }
    
    @Test
    public void everyMethodReturnsNullWhileNoManagerIsBound() {
        assertNull(encodeString("x", true, 3));
        assertNull(decodeStringWithFlags("x", true, 3));
        assertNull(decodeString("x"));
        assertNull(decryptString("x"));
        assertNull(handleEncryption(RuntimeEnvironment.getApplication(), new byte[0]));
        assertNull(getSecretKey());
        assertNull(getSignPublicKey());
        assertNull(getSecretQueryKey());
        assertNull(getSessionIv());
        assertNull(getS5DataSecret());
    }
}
