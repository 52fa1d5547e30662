/*
 * Declares an empty final class with no members, so it holds no state.
 */
package com.brivodor.editchild;

public final class QuestEditHolder {
}
