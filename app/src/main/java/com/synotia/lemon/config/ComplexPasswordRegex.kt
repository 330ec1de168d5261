/*
 * Builds a password rule with a 16-character minimum and one entry listing character sequences
 * that are not allowed.
 */
package com.synotia.lemon.config

/**
 * The sequences are digit runs, the alphabet, the shifted number-row symbols and QWERTZ and QWERTY
 * keyboard rows, each both forwards and reversed.
 */
class ComplexPasswordRegex : PasswordRegex(
    minCharacters = 16,
    regex = listOf(
        SinglePasswordRegex(
            notAllowedCharacterSequences = listOf(
                "01234567890",
                "abcdefghijklmnopqrstuvwxyz",
                "!\"§$%&/()=?",
                "qwertzuiop",
                "qwertyuiop",
                "asdfghjkl",
                "yxcvbnm,.-",
                "09876543210",
                "zyxwvutsrqponmlkjihgfedcba",
                "?=)(/&%\$§\"!",
                "poiuztrewq",
                "poiuytrewq",
                "lkjhgfdsa",
                "-.,mnbvcxy",
                "-.,mnbvcxz"
            )
        )
    )
)
