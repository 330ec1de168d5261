/*
 * Shows a form with the current password and two new-password fields, validates each field
 * whenever its text changes, and reports whether the form is valid through the enableConfirmButton
 * callback. Each field's text watcher recomputes its own failure flags, sets or clears that
 * field's error text, and then calls updatePositiveButton, which combines all four flags. The
 * flags start as failed, so the callback can only report true once the user has edited the fields
 * into a valid state. A rules button opens a popup that describes the requirements of the
 * PasswordRegex.
 */
package com.synotia.lemon.view

import android.content.Context
import android.text.Editable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import com.synotia.lemon.R
import com.synotia.lemon.config.ClientConfig
import com.synotia.lemon.config.ComplexPasswordRegex
import com.synotia.lemon.config.PasswordRegex
import com.synotia.lemon.dialog.PopupDialog
import com.synotia.lemon.util.getInputViewBackgroundColor
import com.synotia.lemon.util.SimpleTextWatcher
import java.util.Locale

class ChangePasswordView(
    context: Context,
    private val currentPassword: String,
    private val passwordRegex: PasswordRegex,
    clientConfig: ClientConfig,
    private val dialogRoot: ViewGroup
) : FrameLayout(context) {

    /**
     * Assigned from the inflated layout in init before any other code uses them.
     */
    private lateinit var oldPassword: EditText
    private lateinit var newPassword1: EditText
    private lateinit var newPassword2: EditText
    private lateinit var passwordRules: Button

    /**
     * Called with true only when all four failure flags are false; it is re-evaluated after every
     * edit of any of the three fields.
     */
    var enableConfirmButton: ((enable: Boolean) -> Unit)? = null

    private var passwordTooShort = false
    private var passwordNotMatchingRegex = false
    private var passwordDoesNotMatch = false
    private var oldPasswordIsWrong = false

    init {
        LayoutInflater.from(context).inflate(R.layout.view_change_password, this, true)
        oldPassword = findViewById(R.id.old_password)
        newPassword1 = findViewById(R.id.new_password1)
        newPassword2 = findViewById(R.id.new_password2)
        passwordRules = findViewById(R.id.password_rules)
        initTextWatchers()

        if (clientConfig.hasHeaderAllCaps) {
            oldPassword.hint = oldPassword.hint.toString().toUpperCase(Locale.ROOT)
            newPassword1.hint = newPassword1.hint.toString().toUpperCase(Locale.ROOT)
            newPassword2.hint = newPassword2.hint.toString().toUpperCase(Locale.ROOT)
        }
        passwordRules.setOnClickListener {
            openPasswordRulesDialog()
        }
        setPasswordInputBackground()

        // all checks count as failed until the fields have been edited
        passwordTooShort = true
        passwordNotMatchingRegex = true
        passwordDoesNotMatch = true
        oldPasswordIsWrong = true
    }

    private fun setPasswordInputBackground() {
        // run on the nullable Int makes this inside run the color; the early return exits
        // setPasswordInputBackground, leaving the layout's default backgrounds when no color is
        // available.
        getInputViewBackgroundColor(context)?.toInt().run {
            if (this == null) return
            oldPassword.setBackgroundColor(this)
            newPassword1.setBackgroundColor(this)
            newPassword2.setBackgroundColor(this)
        }
    }

    /**
     * A ComplexPasswordRegex gets a fixed rules text, while any other regex has its minCharacters
     * inserted into a format string, for example "8" for a minimum of eight.
     */
    private fun openPasswordRulesDialog() {
        val description =
            if (passwordRegex is ComplexPasswordRegex) {
                context.getString(R.string.password_rules_complex)
            } else {
                context.getString(
                    R.string.password_rules_description,
                    passwordRegex.minCharacters.toString()
                )
            }
        PopupDialog.Builder(context, dialogRoot)
            .title(R.string.password_rules_title)
            .body(description)
            .primaryButton(R.string.button_ok) {}
            .isCancelable(false).show()
    }

    /**
     * Returns the first new-password field as typed, without re-checking the flags, so it reflects
     * a valid password only while the callback last reported true.
     */
    fun newPassword(): String {
        return newPassword1.text.toString()
    }

    private fun initTextWatchers() {
        oldPassword.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // A null text or any text that differs from currentPassword counts as wrong.
                oldPasswordIsWrong = s?.toString() != currentPassword
                oldPassword.error = if (oldPasswordIsWrong)
                    context.getString(R.string.alert_change_password_diff_title)
                else
                    null

                updatePositiveButton()
            }
        })

        newPassword1.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                passwordTooShort = (s?.toString() ?: "").length < passwordRegex.minCharacters
                passwordNotMatchingRegex = !matchesAllPasswordRequirements(s.toString())
                // Only the mismatch flag is refreshed here; the error text on newPassword2 changes
                // only in its own watcher.
                passwordDoesNotMatch = ((s?.toString() ?: "") != newPassword2.text.toString())

                // The too-short message takes precedence, so with minCharacters 8, "abc" shows the
                // length error even if it also fails the regex rules.
                when {
                    passwordTooShort ->
                        newPassword1.error = context.getString(R.string.alert_register_password_bad_title)
                    passwordNotMatchingRegex ->
                        newPassword1.error = context.getString(R.string.alert_register_password_not_matching_regex_title)
                    else -> newPassword1.error = null
                }

                updatePositiveButton()
            }
        })

        newPassword2.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // An empty second field is compared as "", so it only matches an empty first
                // field.
                passwordDoesNotMatch = (newPassword1.text.toString() != s?.toString() ?: "")
                newPassword2.error =
                    if (passwordDoesNotMatch)
                        context.getString(R.string.alert_register_password_diff_title)
                    else
                        null

                updatePositiveButton()
            }
        })

        // Runs once at setup, before init marks every check as failed.
        updatePositiveButton()
    }

    // a password is rejected if it contains any 5-character slice of a forbidden sequence
    fun matchesAllPasswordRequirements(password: String): Boolean {
        if (passwordRegex.regex.isEmpty()) return true
        passwordRegex.regex.forEach {
            if (it.regex != null && !it.regex.matches(password)) return false
            val notAllowedCharacterSequences = it.notAllowedCharacterSequences
            if (notAllowedCharacterSequences != null) {
                notAllowedCharacterSequences.forEach { sequence ->
                    val startIndex = sequence.length - 5
                    if (startIndex < 0) return@forEach
                    for (i in 0..startIndex) {
                        val startSequence = sequence.subSequence(i, i + 5)
                        if (password.contains(startSequence)) return false
                    }
                }
            }
        }
        return true
    }

    /**
     * Any single failing check keeps the confirm action disabled.
     */
    private fun updatePositiveButton() {
        val hasNoError = !passwordDoesNotMatch && !passwordTooShort && !oldPasswordIsWrong && !passwordNotMatchingRegex
        enableConfirmButton?.invoke(hasNoError)
    }
}
