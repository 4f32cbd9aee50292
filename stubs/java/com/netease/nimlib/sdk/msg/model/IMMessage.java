/*
 * Stand-in for the NetEase IM SDK's IMMessage (not served by a registry): a chat message, here
 * only named as the chat screen's anchor, which the app never sets (it passes null).
 */
package com.netease.nimlib.sdk.msg.model;

public interface IMMessage {
}
