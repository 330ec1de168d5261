/*
 * Builds ScreenStrings sets of string resource IDs for training, certification and test flows,
 * including failed-result variants. Each builder fills the ten fields by position, so the argument
 * order must match the constructor. The flags each change only certain slots: hasTimeRestraint
 * picks the start text, isClassificationTest replaces the three result texts, and interval picks
 * the failure explanation.
 */
@file:JvmName("ScreenStringsKt")

package com.synotia.lemon.training.data

import com.synotia.lemon.R

/**
 * When isClassificationTest is true, all three result-text slots use the shared
 * classification-test resources, while the result action stays mail_results.
 */
fun trainingStrings(hasTimeRestraint: Boolean,
                    isClassificationTest: Boolean): ScreenStrings =
    ScreenStrings(
        R.string.training_title,
        R.string.training_info_1,
        if (hasTimeRestraint) R.string.training_info_2_with_time_restraint else R.string.training_info_2,
        R.string.training_action,
        R.string.mail_results,
        if (isClassificationTest) R.string.finished_classification_test_top_header_text else R.string.results_title,
        if (isClassificationTest) R.string.finished_classification_test_header_text else R.string.results_info_1,
        if (isClassificationTest) R.string.finished_classification_test_description_text else R.string.results_info_2,
        R.string.results_training_abort_title,
        R.string.results_training_abort_message
    )

/**
 * No flag affects the result slots, so a passed certification always shows the same result texts;
 * only the start text varies.
 */
fun certificationStrings(hasTimeRestraint: Boolean): ScreenStrings =
    ScreenStrings(
        R.string.certification_title,
        R.string.certification_info_1,
        if (hasTimeRestraint) R.string.certification_info_2_with_time_restraint else R.string.certification_info_2,
        R.string.certification_action,
        R.string.results_cert_action,
        R.string.results_cert_title,
        R.string.results_cert_info_1,
        R.string.results_cert_info_2,
        R.string.results_cert_abort_title,
        R.string.results_cert_abort_message
    )

/**
 * Uses the same start slots as certificationStrings but failed result texts. Only an interval
 * above zero selects the constrained explanation: (true, 0) gives the time-restrained start text
 * with the plain failed text, and so does a negative interval.
 */
fun certificationFailedStrings(hasTimeRestraint: Boolean, interval: Int):
        ScreenStrings =
    ScreenStrings(
        R.string.certification_title,
        R.string.certification_info_1,
        if (hasTimeRestraint) R.string.certification_info_2_with_time_restraint else R.string.certification_info_2,
        R.string.certification_action,
        R.string.results_cert_failed_action,
        R.string.results_cert_failed_title,
        R.string.results_cert_failed_info_1,
        if (interval > 0) R.string.results_cert_failed_info_2_with_constraint else R.string.results_cert_failed_info_2,
        R.string.results_cert_abort_title,
        R.string.results_cert_abort_message
    )

/**
 * Mirrors trainingStrings with test-specific start, result and abort texts, and it reuses the same
 * classification-test result resources.
 */
fun testStrings(hasTimeRestraint: Boolean,
                isClassificationTest: Boolean): ScreenStrings =
    ScreenStrings(
        R.string.training_title_test,
        R.string.training_info_1_test,
        if (hasTimeRestraint) R.string.training_info_2_test_with_time_restraint else R.string.training_info_2_test,
        R.string.training_action,
        R.string.mail_results,
        if (isClassificationTest) R.string.finished_classification_test_top_header_text else R.string.results_title_test,
        if (isClassificationTest) R.string.finished_classification_test_header_text else R.string.results_info_1_test,
        if (isClassificationTest) R.string.finished_classification_test_description_text else R.string.results_info_2_test,
        R.string.results_test_abort_title,
        R.string.results_test_abort_message
    )

/**
 * Unlike certificationFailedStrings, the result action stays mail_results; an interval of 3
 * selects the constrained failed text, and 0 selects the plain one.
 */
fun testFailedStrings(hasTimeRestraint: Boolean,
                      interval: Int): ScreenStrings =
    ScreenStrings(
        R.string.training_title_test,
        R.string.training_info_1_test,
        if (hasTimeRestraint) R.string.training_info_2_test_with_time_restraint else R.string.training_info_2_test,
        R.string.training_action,
        R.string.mail_results,
        R.string.results_title_test_failed,
        R.string.results_info_1_test_failed,
        if (interval > 0) R.string.results_info_2_test_failed_with_constraint else R.string.results_info_2_test_failed,
        R.string.results_test_abort_title,
        R.string.results_test_abort_message
    )
