/*
 * Binds one Language to a list row. It sets the title to its displayName and places a checked or
 * unchecked checkbox drawable on the right of the text, chosen by selected. Row taps go to
 * clickListener.
 */
package com.talvelor.app.ui.settings.feed_languages

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.talvelor.app.domain.entity.Language
import `fun`.tickle.app.R

abstract class LanguageModel : EpoxyModelWithHolder<LanguageViewHolder>() {

    /**
     * Must be set before bind runs, or the lateinit access throws.
     */
    lateinit var language: Language

    var clickListener: LanguageClickListener? = null

    var selected = false

    override fun bind(holder: LanguageViewHolder) {
        holder.itemView.setOnClickListener {
            clickListener?.onClick(language)
        }
        holder.title.text = language.displayName
        holder.title.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            if (selected) R.drawable.checkbox_checked
            else R.drawable.checkbox_unchecked_theme_default,
            0
        )
    }
}
