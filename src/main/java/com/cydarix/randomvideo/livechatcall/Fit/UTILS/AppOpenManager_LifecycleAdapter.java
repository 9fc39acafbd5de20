package com.cydarix.randomvideo.livechatcall.Fit.UTILS;

import androidx.lifecycle.g_2;
import androidx.lifecycle.j_2;
import androidx.lifecycle.n;
import androidx.lifecycle.s;

public class AppOpenManager_LifecycleAdapter implements g_2 {

  final AppOpenManager mReceiver;

  AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
    this.mReceiver = receiver;
  }

  /**
   * Only ON_START is handled, by calling onStart; onAny calls return early. With a logger present,
   * onStart runs only when logger.a returns true.
   */
  @Override
  public void callMethods(n owner, j_2.a event, boolean onAny,
      s logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == j_2.a.ON_START) {
      if (!hasLogger || logger.a("onStart", 1)) {
        mReceiver.onStart();
      }
    }
  }
}
