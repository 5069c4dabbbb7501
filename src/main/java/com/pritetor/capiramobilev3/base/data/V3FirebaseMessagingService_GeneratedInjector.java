/*
 * Declares the hook Hilt calls to inject fields into a V3FirebaseMessagingService instance.
 */
package com.pritetor.capiramobilev3.base.data;

public interface V3FirebaseMessagingService_GeneratedInjector {
  void injectV3FirebaseMessagingService(V3FirebaseMessagingService v3FirebaseMessagingService);
}
