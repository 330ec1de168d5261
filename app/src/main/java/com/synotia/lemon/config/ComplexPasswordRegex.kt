package com.synotia.lemon.config

class ComplexPasswordRegex : PasswordRegex(
    minLength = 16,
    regexes = listOf(
        SinglePasswordRegex(
            excludedChars = listOf(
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
