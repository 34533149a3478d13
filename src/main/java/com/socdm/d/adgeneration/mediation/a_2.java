/*
 * Initializes the Audience Network SDK entirely through reflection, so none of its types are
 * referenced directly. a() first initializes the SDK if it is present and not yet initialized,
 * passing a proxied InitListener backed by b_2. It then applies the child-directed value from
 * ADGSettings when one was set. Finally it tags AdSettings with a mediation service name. b_2 only
 * logs the listener calls it receives.
 */
package com.socdm.d.adgeneration.mediation;

import android.content.Context;

import com.socdm.d.adgeneration.ADGSettings;
import com.socdm.d.adgeneration.utils.LogUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

abstract class a_2 {
    /**
     * isDebug switches on the SDK debugger and debug-build mode before initialization. Reflection
     * failures in the child-directed and mediation steps propagate to the caller.
     */
    static void a(Context context, boolean isDebug) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class audienceNetworkAds;
        try {
            audienceNetworkAds = Class.forName("com.facebook.ads.AudienceNetworkAds");
        } catch (ClassNotFoundException e) {
            audienceNetworkAds = null;
            // A missing class is logged as a warning and skips initialization, but the later
            // AdSettings lookups still run.
            LogUtils.w("Failed to initialize the audience network. If the version is lower than 5.3, please upgrade it.");
        }
        if (audienceNetworkAds != null) {
            try {
                // The whole block is skipped when isInitialized reports true, so repeated calls do
                // not initialize the SDK again.
                if (!((Boolean) audienceNetworkAds.getMethod("isInitialized", Context.class).invoke(null, context)).booleanValue()) {
                    if (isDebug) {
                        Class<?> adSettings = Class.forName("com.facebook.ads.AdSettings");
                        adSettings.getMethod("turnOnSDKDebugger", Context.class).invoke(null, context);
                        adSettings.getMethod("setDebugBuild", Boolean.TYPE).invoke(null, true);
                    }
                    Class initListenerClass = Class.forName("com.facebook.ads.AudienceNetworkAds$InitListener");
                    // A dynamic proxy implements the SDK's InitListener interface and routes every
                    // call to b_2.
                    Object initListener = Proxy.newProxyInstance(initListenerClass.getClassLoader(), new Class[]{initListenerClass}, new b_2());
                    Object initSettings = audienceNetworkAds.getMethod("buildInitSettings", Context.class).invoke(null, context);
                    // Each step of the buildInitSettings, withInitListener, initialize chain is
                    // looked up on the runtime class of the previous step's result.
                    Object settingsWithListener = initSettings.getClass().getMethod("withInitListener", initListenerClass).invoke(initSettings, initListener);
                    settingsWithListener.getClass().getMethod("initialize").invoke(settingsWithListener);
                }
            } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
                // Fall back to the static AudienceNetworkAds.initialize(Context)
                try {
                    // Reached when any step of the builder path fails, including an exception
                    // thrown inside the SDK. A failure here is only printed, not thrown.
                    audienceNetworkAds.getMethod("initialize", Context.class).invoke(null, context);
                } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException e1) {
                    e1.printStackTrace();
                }
            }
        }
        // Applied only when the app explicitly set a child-directed value, which is then passed as
        // the flag.
        if (ADGSettings.isSetChildDirected()) {
            Class adSettings = Class.forName("com.facebook.ads.AdSettings");
            try {
                adSettings.getMethod("setMixedAudience", Boolean.TYPE).invoke(null, Boolean.valueOf(ADGSettings.isChildDirectedEnabled()));
                Object isMixedAudience = adSettings.getMethod("isMixedAudience", new Class[0]).invoke(null, new Object[0]);
                LogUtils.d("AdSettings.isMixedAudience = " + isMixedAudience);
            } catch (NoSuchMethodException e) {
                // Only NoSuchMethodException leads to this setIsChildDirected path. Any other
                // error from setMixedAudience, or any error here, is thrown to the caller.
                adSettings.getMethod("setIsChildDirected", Boolean.TYPE).invoke(null, Boolean.valueOf(ADGSettings.isChildDirectedEnabled()));
                Object isChildDirected = adSettings.getMethod("isChildDirected", new Class[0]).invoke(null, new Object[0]);
                LogUtils.d("AdSettings.isChildDirected() = " + isChildDirected);
            }
        }
        // Runs regardless of the outcome above. If AdSettings is absent, Class.forName throws
        // ClassNotFoundException out of a().
        Class<?> adSettings = Class.forName("com.facebook.ads.AdSettings");
        try {
            adSettings.getMethod("setMediationService", String.class).invoke(null, "SUPERSHIP_2.22.0");
            LogUtils.d("AdSettings.setMediationService = SUPERSHIP_2.22.0");
        } catch (NoSuchMethodException e) {
            // A missing setMediationService is logged as an error instead of being thrown.
            LogUtils.e("AdSettings.setMediationService = ", e);
        }
    }

    /**
     * Receives every call made on the InitListener proxy, logs the method name and returns null.
     */
    private static class b_2 implements InvocationHandler {
        private b_2() {
        }

        @Override // java.lang.reflect.InvocationHandler
        public Object invoke(Object proxy, Method method, Object[] args) {
            try {
                LogUtils.d(String.format("%s called.", method.getName()));
                if (method.getName().equals("onInitialized")) {
                    // For onInitialized, each argument is treated as an InitResult and its
                    // getMessage text is logged. Reflection failures are printed and the method
                    // still returns null.
                    for (Object obj : args) {
                        LogUtils.d((String) Class.forName("com.facebook.ads.AudienceNetworkAds$InitResult").getMethod("getMessage", new Class[0]).invoke(obj, new Object[0]));
                    }
                    return null;
                }
                return null;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (IllegalAccessException e2) {
                e2.printStackTrace();
                return null;
            } catch (InvocationTargetException e3) {
                e3.printStackTrace();
                return null;
            } catch (NoSuchMethodException e4) {
                e4.printStackTrace();
                return null;
            }
        }
    }
}
