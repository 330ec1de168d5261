/*
 * Shows the legal screen layout with a toolbar whose back button finishes the activity and whose
 * user and search buttons are hidden.
 */
package com.synotia.lemon.profile

import android.os.Bundle
import android.view.View
import com.synotia.lemon.BaseActivity
import com.synotia.lemon.databinding.LegalActivityBinding

class LegalActivity : BaseActivity() {

    private lateinit var binding: LegalActivityBinding

    /**
     * Opts into the base activity's slide transition.
     */
    override val showSlideTransition: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LegalActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbarInclude.toolbarBack.setOnClickListener { finish() }
        binding.toolbarInclude.toolbarUser.visibility = View.GONE
        binding.toolbarInclude.toolbarSearch.visibility = View.GONE
    }
}
