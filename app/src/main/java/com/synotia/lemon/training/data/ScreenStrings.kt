/*
 * Holds ten Android string resource IDs that together supply the text for one start screen, result
 * screen and abort dialog.
 */
package com.synotia.lemon.training.data

data class ScreenStrings(val trainingMode: Int,
                         val startTitle: Int,
                         val startText: Int,
                         val startCta: Int,
                         val resultAction: Int,
                         val resultSubTitle: Int,
                         val resultTitle: Int,
                         val resultText: Int,
                         val abortDialogTitle: Int,
                         val abortDialogMessage: Int)
