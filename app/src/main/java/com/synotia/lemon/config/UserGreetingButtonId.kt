/*
 * Button ids that fromValue decodes from integer codes.
 */
package com.synotia.lemon.config

enum class UserGreetingButtonId {
    REDEEM_POINTS,
    REGISTER;

    companion object {
        fun fromValue(value: Int): UserGreetingButtonId? {
            return when (value) {
                // Codes start at 1, not at the 0-based ordinal, so 3 or 0 gives null.
                1 -> UserGreetingButtonId.REDEEM_POINTS
                2 -> UserGreetingButtonId.REGISTER
                else -> null
            }
        }
    }
}
