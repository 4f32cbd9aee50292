/**
 * Every test runs with Robolectric's native graphics, so that all share one sandbox, and so one
 * stand-in server, and the screens can be drawn.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.alrirel.zhikang;

import org.robolectric.annotation.GraphicsMode;
