package com.synotia.lemon.pdf
