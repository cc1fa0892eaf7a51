/*
 * Builds a PageSettings message with nested header, metadata, layout and config fields, encodes it
 * and parses the bytes back. It expects equal messages, hash codes and bytes. It then appends a
 * second encoded message carrying only a header and checks that the two headers are merged field
 * by field.
 */
package app.config

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PageSettingsTest {
    @Test
    fun roundTripsThroughItsBytesAndMergesARepeatedMessageField() {
        val header = Settings.newBuilder().setEnabled(true).setName("feed").setStartTime(1_700_000_000_000L)
            .setLevel(3).setDetail(Detail.getDefaultInstance()).build()
        val metadata = Profile.newBuilder().setName("me")
            .setDetail(Attribute.newBuilder().setValue("v").setPriority(-2).build()).build()
        val page = PageSettings.newBuilder().setHeader(header).setMetadata(metadata)
            .setLayout(Toggle.newBuilder().setEnabled(true).build()).setConfig(Config.getDefaultInstance())
            .setTitle("Hot").setTimestamp(42L).build()

        val bytes = page.toByteArray()
        val back = PageSettings.getDefaultInstance().parserForType.parseFrom(bytes)
        assertEquals(page, back)
        assertEquals(page.hashCode(), back.hashCode())
        // Re-encoding gives identical bytes, so field order and defaults survive the round trip
        // unchanged.
        assertArrayEquals(bytes, back.toByteArray())
        assertEquals("me", back.metadata.name)
        assertEquals(-2, back.metadata.detail.priority)
        assertTrue(back.header.hasDetail() && back.hasConfig())
        // Source was never set, so its presence flag stays false even though other message fields
        // were set.
        assertFalse(back.hasSource())

        // A second occurrence of the header is merged into the first, not put in its place.
        val later = PageSettings.newBuilder().setHeader(Settings.newBuilder().setTitle("t").build()).build()
        // Concatenated encodings parse as one message; fields set in the later header override
        // those in the earlier one.
        val merged = PageSettings.getDefaultInstance().parserForType.parseFrom(bytes + later.toByteArray())
        assertEquals("feed", merged.header.name)
        assertEquals("t", merged.header.title)
        // Level 3 comes from the first header because the later one never sets it.
        assertEquals(3, merged.header.level)
    }
}
