/*
 * Two enums list the six characters each team can pick from. Each character has a label passed
 * through Lang.with, and all share the same button text.
 */
package com.lansanex.wordquiz

import com.lib.with.util.Lang

/**
 * The red team's characters in the order of their pictures: the ordinal is both the index saved
 * under RedChar and the fam_red picture's number.
 */
enum class CharacterOption(private val label: String) {
    /**
     * Reordering these constants changes every ordinal, and so which character a stored index
     * selects.
     */
    Red0("빨강 1"), Red1("빨강 2"), Red2("빨강 3"), Red3("빨강 4"), Red4("빨강 5"), Red5("빨강 6");

    fun label() = Lang.with(label)

    fun text() = Lang.with("선택")
}

/**
 * The blue team's characters, as CharacterOption for BlueChar and the fam_blue pictures.
 */
enum class BlueOption(private val label: String) {
    Blue0("파랑 1"), Blue1("파랑 2"), Blue2("파랑 3"), Blue3("파랑 4"), Blue4("파랑 5"), Blue5("파랑 6");

    fun label() = Lang.with(label)

    fun text() = Lang.with("선택")
}
