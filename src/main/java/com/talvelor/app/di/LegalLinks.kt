package com.talvelor.app.di

import android.content.Context
import `fun`.tickle.app.R

/**
 * The legal pages' addresses, read from the context's resources so that each app language can
 * have its own.
 */
object LegalLinks {

    fun termsUrl(context: Context): String = context.getString(R.string.legal_terms_url)

    fun privacyUrl(context: Context): String = context.getString(R.string.legal_privacy_url)

    fun dmcaUrl(context: Context): String = context.getString(R.string.legal_dmca_url)
}
