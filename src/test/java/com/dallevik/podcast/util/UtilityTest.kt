/*
 * Pins the text formats of three Utility helpers at their boundary values.
 */
package com.dallevik.podcast.util

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UtilityTest {

    @Test
    fun durationsShowAsClockTimeWithHoursOnlyWhenThereAreAny() {
        // 3725 seconds is 1 h 2 min 5 s, so 1:02:05; below an hour there is no hour field, so 125
        // gives 2:05.
        assertEquals("1:02:05", Utility.convertSecondsToMinHour(3725))
        assertEquals("2:05", Utility.convertSecondsToMinHour(125))
        assertEquals("0:00", Utility.convertSecondsToMinHour(0))
    }

    @Test
    fun durationsRoundToTheNearestMinute() {
        assertEquals("1H 2 MINS", Utility.convertSecondsToMinsH(3725))
        // 7170 seconds is 1 h 59.5 min, which rounds up to 2H with no minutes part.
        assertEquals("2H", Utility.convertSecondsToMinsH(3600 + 59 * 60 + 30))
        assertEquals("1H", Utility.convertSecondsToMinsH(3600))
        // 105 seconds is 1.75 min and shows 2 MINS; 10 seconds shows the singular 1 MIN, while 0
        // shows 0 MINS.
        assertEquals("2 MINS", Utility.convertSecondsToMinsH(105))
        assertEquals("1 MIN", Utility.convertSecondsToMinsH(10))
        assertEquals("0 MINS", Utility.convertSecondsToMinsH(0))
    }

    @Test
    fun clipCountLabelAppearsOnlyAboveThreeClips() {
        // The label appears only above three clips; with expanded true it reads VIEW LESS even at
        // three.
        assertEquals("VIEW ALL 4 CLIPS", Utility.viewAllClipsText(4, false))
        assertEquals("", Utility.viewAllClipsText(3, false))
        assertEquals("VIEW LESS", Utility.viewAllClipsText(3, true))
    }
}
