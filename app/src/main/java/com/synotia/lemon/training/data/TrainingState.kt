/*
 * Phases that a training screen moves through, from loading to displaying a certificate.
 */
package com.synotia.lemon.training.data

enum class TrainingState {
    LOADING, START, QUESTIONS, RESULT, DISPLAY_CERTIFICATE
}
