package com.synotia.lemon.di
