/** Real drawing, so that screenshots, JPEGs and decoded pictures hold real pixels. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.open.likehelper;

import org.robolectric.annotation.GraphicsMode;
