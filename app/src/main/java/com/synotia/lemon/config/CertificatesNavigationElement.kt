/*
 * Defines the certificates tab by passing its id, label string and icon drawable to
 * NavigationElement.
 */
package com.synotia.lemon.config

import com.synotia.lemon.R

class CertificatesNavigationElement : NavigationElement(
    R.id.certificates,
    R.string.navigation_bar_tab_certificates,
    R.drawable.navigation_bar_tab_certificates
)
