/*
 * Stores Orientation as its constant name; an unknown stored name makes valueOf throw
 * IllegalArgumentException.
 */
package app.data.source

import app.data.store.EnumSerializer
import com.talvelor.app.ui.Orientation

class FeedOrientationSerializer : EnumSerializer<Orientation> {
    override fun deserialize(serialized: String): Orientation {
        return Orientation.valueOf(serialized)
    }

    override fun serialize(value: Orientation): String {
        return value.name
    }
}
