/*
 * Two orientations, each carrying a lowercase string key.
 */
package com.talvelor.app.ui

enum class Orientation (val key: String) {
    VERTICAL("vertical"),
    HORIZONTAL("horizontal");

    companion object
}
