package com.melvonex.runworker.ui.activity

import android.os.Bundle
import android.view.View
import app.binding.FragmentBinding
import app.coroutines.AgreementActionListener
import app.coroutines.AgreementConsentListener
import app.coroutines.ToggleEnableListener
import base.BaseActivity

/**
 * Asks for consent to the cooperation agreement and the privacy policy; the agree button is
 * enabled only while the box is checked.
 */
class AgreementActivity : BaseActivity() {
    lateinit var binding: FragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The layout is shared with the list screens: this screen shows only its agreement part.
        binding.swipeRefresh.visibility = View.GONE
        binding.layoutAgreement.visibility = View.VISIBLE

        binding.textAgreement.setOnClickListener(AgreementActionListener(this, 0))
        binding.btnDisagree.setOnClickListener(AgreementActionListener(this, 1))
        binding.textPrivacy.setOnClickListener(AgreementConsentListener(this, 0))
        binding.agreeButton.setOnClickListener(AgreementConsentListener(this, 1))
        binding.cbAgree.setOnCheckedChangeListener(ToggleEnableListener(this, 0))
    }
}
