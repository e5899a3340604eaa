/*
 * Registry mapping manager interfaces to implementation class names, with lazily built instances
 * cached per interface. registerManager must run before the first getManager for that interface; a
 * later registration does not replace an instance already built. Both methods share the class
 * lock, so lookups and registrations never interleave.
 */
package com.pdragon.common.managers;

import com.pdragon.common.utils.DBTLogger;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/** Finds each manager's implementation by the class name registered for its interface. */
public class DBTClient {
    private static final String TAG = "DBTClient";
    private static final Map<Class<?>, String> implNames = new HashMap<>();
    private static final Map<Class<?>, Object> managers = new HashMap<>();

    public static synchronized void registerManager(Class<?> cls, String implName) {
        implNames.put(cls, implName);
    }

    /**
     * The registered implementation, made once. A module the game does not include gives an
     * object that does nothing and returns false, 0 or null.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T getManager(Class<T> cls) {
        Object manager = managers.get(cls);
        if (manager == null) {
            String implName = implNames.get(cls);
            try {
                // Any failure here, such as a null or unknown name or a class without a usable
                // no-argument constructor, ends in the catch.
                manager = Class.forName(implName).getDeclaredConstructor().newInstance();
                managers.put(cls, manager);
            } catch (Exception e) {
                DBTLogger.LogE(TAG, cls.getSimpleName() + ": module " + implName + " is absent");
                // The proxy is not cached, so each call for an absent module logs again and builds
                // a new proxy.
                manager = Proxy.newProxyInstance(cls.getClassLoader(), new Class<?>[]{cls}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        Class<?> type = method.getReturnType();
                        // A one-element array of the return type holds its default: boolean gives
                        // false and int gives 0, while void and object types give null.
                        return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
                    }
                });
            }
        }
        return (T) manager;
    }
}
