package com.fenletix.logbook.feature.messaging.realm;

import io.realm.kotlin.UpdatePolicy;
import io.realm.kotlin.internal.Mediator;
import io.realm.kotlin.internal.RealmObjectHelper;
import io.realm.kotlin.internal.RealmObjectReference;
import io.realm.kotlin.internal.RealmObjectUtilKt;
import io.realm.kotlin.internal.RealmReference;
import io.realm.kotlin.internal.RealmUtilsKt;
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator;
import io.realm.kotlin.internal.interop.MemTrackingAllocator;
import io.realm.kotlin.internal.interop.RealmObjectInterop;
import io.realm.kotlin.types.BaseRealmObject;
import io.realm.kotlin.types.RealmAny;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Callback that stores a RealmAny holding an object as a link in the property identified by key,
 * importing unmanaged objects first.
 */
public final class Conversation$special$$inlined$setValue$io_realm_kotlin_library$6 implements Function1 {
  final RealmObjectReference obj;

  final long key;

  final UpdatePolicy updatePolicy;

  final Map cache;

  public Conversation$special$$inlined$setValue$io_realm_kotlin_library$6(final RealmObjectReference obj, final long key,
      final UpdatePolicy updatePolicy, final Map cache) {
    this.obj = obj;
    this.key = key;
    this.updatePolicy = updatePolicy;
    this.cache = cache;
  }

  @Override
  public Object invoke(Object o) {
    invoke((RealmAny) o);
    return Unit.INSTANCE;
  }

  public final void invoke(final RealmAny realmValue) {
    RealmObjectReference reference = this.obj;
    long propertyKey = this.key;
    BaseRealmObject value = realmValue.asRealmObject(Reflection.getOrCreateKotlinClass(BaseRealmObject.class));
    UpdatePolicy updatePolicy = this.updatePolicy;
    Map cache = this.cache;
    // Fails before any write when the owning object is no longer valid, so nothing is linked from
    // a stale reference.
    reference.checkValid$io_realm_kotlin_library();
    Mediator mediator = reference.getMediator();
    RealmReference realmReference = reference.getOwner();
    if (value != null) {
      RealmObjectReference valueReference = RealmObjectUtilKt.getRealmObjectReference(value);
      if (valueReference != null) {
        // Managed objects may only be linked when they belong to the same realm version
        if (!Intrinsics.areEqual(valueReference.getOwner(), realmReference)) {
          throw new IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.");
        }
      } else {
        // An unmanaged value is copied into this realm first; the cache lets an object reached
        // twice during one copy be imported only once.
        value = RealmUtilsKt.copyToRealm(mediator, realmReference.asValidLiveRealmReference(), value, updatePolicy, cache);
      }
    }

    // A null value yields a null target, which clears the link.
    RealmObjectReference target = value != null ? RealmObjectUtilKt.getRealmObjectReference(value) : null;
    MemTrackingAllocator allocator = new JvmMemTrackingAllocator();
    RealmObjectHelper.INSTANCE.setValueTransportByKey_WQPMd18$io_realm_kotlin_library(reference, propertyKey,
        allocator.realmObjectTransport_ajuLxiE((RealmObjectInterop) target));
    // The transport memory is released only after the setter returns, because the transport refers
    // to it. It is not released if the setter throws.
    allocator.free();
  }
}
