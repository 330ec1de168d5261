package com.synotia.lemon.certificate

import com.synotia.lemon.persistence.Certificate
import java.util.Date

/** Fills an empty place in the certificate overview's grid. */
class PlaceholderCertificate : Certificate(-1, 0, null, null, null, null, null, null, null, Date(), null, isUploaded = false)
