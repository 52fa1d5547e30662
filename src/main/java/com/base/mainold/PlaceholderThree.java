package com.base.mainold;

/**
 * No members. It holds no state or behavior.
 */
public final class PlaceholderThree {
}
