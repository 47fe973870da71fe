/*
 * Makes a proxy for an interface whose handler records the last method called on it in field a.
 */
package com.facebook.ads.internal.dynamicloading;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class j {
  public final i b;
  public Method a;

  public final Object a(Class cls) {
    return cls.cast(Proxy.newProxyInstance(DynamicLoaderFallback.class.getClassLoader(), new Class[]{cls}, this.b));
  }

  public j() {
    this.b = new i(this);
  }
}
