package com.garrilix.housecloud;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * A device starts one Application per process; Robolectric starts one per test. ARouter keeps its
 * init in static fields, so after each test it is reset, and the next Application inits it anew.
 */
@Implements(className = "com.alibaba.android.arouter.launcher.ARouter")
public class ShadowARouter {

    @Resetter
    public static void reset() throws Exception {
        setStatic("com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
        setStatic("com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
    }

    private static void setStatic(String type, String name, Object value) throws Exception {
        Field field = Class.forName(type).getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
