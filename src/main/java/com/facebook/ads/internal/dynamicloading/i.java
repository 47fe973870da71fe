package com.facebook.ads.internal.dynamicloading;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

// Records every method invoked on the proxy, except toString.
public final class i implements InvocationHandler {

  public final j a;

  public i(j recorder) {
    this.a = recorder;
  }

  public final Object invoke(Object proxy, Method method, Object[] args) {
    if (!"toString".equals(method.getName())) {
      // Each call overwrites the recorded method, so only the latest one is kept.
      this.a.a = method;
    }
    return null;
  }
}
