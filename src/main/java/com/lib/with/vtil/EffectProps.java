/*
 * Mutable per-effect values grouped in one object, with links to two other builders and grid
 * arithmetic on index and span.
 */
package com.lib.with.vtil;

/**
 * Plain values an EffectBuilder carries for its callers. The fields are read and written
 * directly.
 */
public class EffectProps {
    public int group;
    public int size;
    public int color;
    public int index;
    public int section;
    public int span;
    public int frame;
    /** Offset that startOffsetMove moves the root by, in pixels. */
    public float moveX;
    public float moveY;
    public String tag;
    public String key;
    public String versionText;
    public String stateText;
    public String unitText;
    public String textTag;
    public boolean noteFlag;
    public boolean mediaFlag;
    public ViewEffects.EffectBuilder linked;
    public ViewEffects.EffectBuilder partner;

    /**
     * Links the builder back from its partner, so each reaches the other.
     */
    public void register(ViewEffects.EffectBuilder builder) {
        // Does nothing until partner is set; the builder passed in becomes the partner's linked
        // one.
        if (partner != null) {
            partner.props.linked = builder;
        }
    }

    /**
     * Row of index in a grid span cells wide; 0 when no span is set.
     */
    public int getRow() {
        // Index 7 in a span of 3 sits in row 2, column 1; with span 0 everything is row 0 and the
        // column is the index itself.
        return span > 0 ? index / span : 0;
    }

    public int getColumn() {
        return span > 0 ? index % span : index;
    }
}
