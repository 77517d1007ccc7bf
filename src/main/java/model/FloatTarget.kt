package model

/** What security.CryptoFactory.setValues writes three floats into; the callers use no member of it. */
interface FloatTarget
