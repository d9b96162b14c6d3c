package com.zhihu.matisse.engine.impl;

/**
 * Stand-in for Matisse's Glide image engine: the system chooser draws its own thumbnails.
 */
public class GlideEngine {
}
