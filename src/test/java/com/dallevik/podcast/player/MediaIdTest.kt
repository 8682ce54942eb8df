/*
 * Checks the media id format: getIdWithParentId joins its parts with HARK_SEPARATOR and
 * getParentIdWithQuestionType puts the type before an id. AutoTypeId splits the last part back
 * into type and id, and gives empty type and id when the part has extra pieces.
 */
package com.dallevik.podcast.player

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The media id form the browse tree and playFromMediaId share. */
@RunWith(RobolectricTestRunner::class)
class MediaIdTest {

    @Test
    fun mediaIdsJoinParentsAndTypedIds() {
        val child = MusicService.getIdWithParentId(
            MusicService.getIdWithParentId(MusicService.HARK_ROOT, MusicService.MY_HARKLISTS_ROOT),
            MusicService.getParentIdWithQuestionType("10")
        )
        assertEquals("__ROOT__^*/*^__HARKLISTS__^*/*^question^+^10", child)
        val typeId = AutoTypeId(child.split(MusicService.HARK_SEPARATOR).last())
        assertEquals("question" to "10", typeId.type to typeId.id)
        val malformed = AutoTypeId("question^+^10^+^2")
        assertEquals("" to "", malformed.type to malformed.id)
    }
}
