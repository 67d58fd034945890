package com.fenletix.logbook.feature.messaging.realm;

import io.realm.kotlin.UpdatePolicy;
import io.realm.kotlin.internal.RealmMapInternalKt;
import io.realm.kotlin.internal.RealmObjectReference;
import io.realm.kotlin.internal.interop.NativePointer;
import io.realm.kotlin.internal.interop.RealmInterop;
import io.realm.kotlin.internal.interop.RealmMapT;
import io.realm.kotlin.types.RealmAny;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback that writes a dictionary-typed RealmAny into the property identified by key, resolving
 * nested values with the captured update policy and cache.
 */
public final class Conversation$special$$inlined$setValue$io_realm_kotlin_library$4 implements Function1 {
  final RealmObjectReference obj;

  final long key;

  final Object value;

  final UpdatePolicy updatePolicy;

  final Map cache;

  public Conversation$special$$inlined$setValue$io_realm_kotlin_library$4(final RealmObjectReference obj, final long key,
      final Object value, final UpdatePolicy updatePolicy, final Map cache) {
    this.obj = obj;
    this.key = key;
    this.value = value;
    this.updatePolicy = updatePolicy;
    this.cache = cache;
  }

  @Override
  public Object invoke(Object o) {
    invoke((RealmAny) o);
    return Unit.INSTANCE;
  }

  public final void invoke(final RealmAny realmValue) {
    // Replaces the stored dictionary with the entries of the assigned value
    NativePointer<RealmMapT> nativePointer = RealmInterop.INSTANCE.realm_set_dictionary_zFBQ1b0(this.obj.getObjectPointer(), this.key);
    // Clearing first means entries absent from the new value do not survive; an empty dictionary
    // leaves the property empty.
    RealmInterop.INSTANCE.realm_dictionary_clear(nativePointer);
    // The value is cast to RealmAny and read as a dictionary, so a value of another type fails
    // here after the clear has run.
    RealmMapInternalKt.realmAnyMapOperator(this.obj.getMediator(), this.obj.getOwner(), nativePointer, false, false)
        .putAll((Map) ((RealmAny) this.value).asDictionary(), this.updatePolicy, this.cache);
  }
}
