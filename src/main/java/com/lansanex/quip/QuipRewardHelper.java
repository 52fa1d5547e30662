/*
 * Declares a final class with no members; the final modifier blocks subclassing.
 */
package com.lansanex.quip;

public final class QuipRewardHelper {}
