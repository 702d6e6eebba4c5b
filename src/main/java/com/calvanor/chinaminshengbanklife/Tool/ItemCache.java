package com.calvanor.chinaminshengbanklife.Tool;

/**
 * Per-adapter cache holder of the merchant list; the adapter keeps one and stores nothing in it.
 */
public final class ItemCache {
}
