/*
 * Empty final class with no members, state or behavior.
 */
package com.lansanex.hun;

public final class QuizHistorySchema {}
