/*
 * The two alignments that StyledEditText.setTextAlignment turns into gravity flags.
 */
package com.synotia.lemon.view

enum class StyledEditTextAlignment {
    TOP_START, CENTERED
}
