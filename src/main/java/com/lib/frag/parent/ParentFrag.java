/*
 * Holds only the marker interface for the host screen; the private constructor means it is never
 * instantiated.
 */
package com.lib.frag.parent;

/**
 * A part shown inside a host screen.
 */
public class ParentFrag {

    private ParentFrag() {
    }

    /**
     * The screen that holds the parts.
     */
    public interface ParentHost {
    }
}
