/*
 * Declares eleven named game phases; the enum has no fields or logic.
 */
package com.lansanex.wordquiz;

public enum GamePhase {
    CREATE, START, USER, RESUME, FAIL, CLEAR, RESULT, END_RETRY, END_NEXT, END, RECREATE
}
