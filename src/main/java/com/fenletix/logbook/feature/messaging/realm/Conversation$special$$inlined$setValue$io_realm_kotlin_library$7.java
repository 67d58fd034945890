package com.fenletix.logbook.feature.messaging.realm;

import io.realm.kotlin.UpdatePolicy;
import io.realm.kotlin.internal.RealmListInternalKt;
import io.realm.kotlin.internal.RealmObjectReference;
import io.realm.kotlin.internal.interop.NativePointer;
import io.realm.kotlin.internal.interop.RealmInterop;
import io.realm.kotlin.internal.interop.RealmListT;
import io.realm.kotlin.types.RealmAny;

import java.util.Collection;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Callback that writes a list-typed RealmAny into the property identified by key. It returns the
 * result of the insert.
 */
public final class Conversation$special$$inlined$setValue$io_realm_kotlin_library$7 implements Function1<RealmAny, Object> {
  final RealmObjectReference obj;

  final long key;

  final Object value;

  final UpdatePolicy updatePolicy;

  final Map cache;

  public Conversation$special$$inlined$setValue$io_realm_kotlin_library$7(final RealmObjectReference obj, final long key,
      final Object value, final UpdatePolicy updatePolicy, final Map cache) {
    this.obj = obj;
    this.key = key;
    this.value = value;
    this.updatePolicy = updatePolicy;
    this.cache = cache;
  }

  @Override
  public final Object invoke(final RealmAny realmValue) {
    // Replaces the stored list with the elements of the assigned value
    NativePointer<RealmListT> nativePointer = RealmInterop.INSTANCE.realm_set_list_zFBQ1b0(this.obj.getObjectPointer(), this.key);
    // Clearing first makes the assignment a full replacement, not an append.
    RealmInterop.INSTANCE.realm_list_clear(nativePointer);
    // Inserting at index 0 into the emptied list keeps the source order. A value that is not a
    // list fails after the clear has run.
    return RealmListInternalKt.realmAnyListOperator(this.obj.getMediator(), this.obj.getOwner(), nativePointer, false, false)
        .insertAll(0, (Collection) ((RealmAny) this.value).asList(), this.updatePolicy, this.cache);
  }
}
