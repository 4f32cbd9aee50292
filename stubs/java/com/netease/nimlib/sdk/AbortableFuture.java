/*
 * Stand-in for the NetEase IM SDK's AbortableFuture (not served by a registry): the pending result
 * of an IM call.
 */
package com.netease.nimlib.sdk;

/**
 * This stub has no members; the NetEase SDK's AbortableFuture offers setCallback and abort.
 */
public interface AbortableFuture<T> {
}
