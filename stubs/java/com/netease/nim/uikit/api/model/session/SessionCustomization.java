/*
 * Stand-in for the NetEase IM UIKit's SessionCustomization (not served by a registry): the chat
 * screen's customisation, which the app never sets (it passes null).
 */
package com.netease.nim.uikit.api.model.session;

public class SessionCustomization {
}
