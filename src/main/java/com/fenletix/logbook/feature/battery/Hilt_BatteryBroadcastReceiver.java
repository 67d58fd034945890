/*
 * Base of BatteryBroadcastReceiver that injects its fields on the first broadcast, reaching the
 * component through the received context. A subclass must call super.onReceive before it touches
 * any injected field.
 */
package com.fenletix.logbook.feature.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.OnReceiveBytecodeInjectionMarker;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import java.lang.Object;
import java.lang.Override;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated class. If using the Gradle plugin, this is swapped as the base class via bytecode transformation.
 */
@OnReceiveBytecodeInjectionMarker
public abstract class Hilt_BatteryBroadcastReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @Override
  @CallSuper
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        // Double-checked on a volatile flag under a lock. The flag is set only after injection
        // succeeds, so a failed attempt is retried on the next broadcast.
        if (!injected) {
          ((BatteryBroadcastReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectBatteryBroadcastReceiver(UnsafeCasts.<BatteryBroadcastReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
