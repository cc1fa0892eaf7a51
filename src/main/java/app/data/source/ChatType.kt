/*
 * Short codes for each chat platform, used to build remote config keys.
 */
package app.data.source

enum class ChatType(val type: String) {
    TELEGRAM("Tg"),
    WHATSAPP("Wa")
}
