/*
 * Position of an item within a sequence: first, middle, last or unknown.
 */
package com.talvelor.app.domain.entity

enum class ItemPosition{

    FIRST, MIDDLE, LAST, UNKNOWN
}
