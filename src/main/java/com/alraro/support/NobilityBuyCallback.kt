package com.alraro.support

/** The member center's purchase reply is the first commit's PaymentCallback. */
internal typealias NobilityBuyCallback = PaymentCallback
